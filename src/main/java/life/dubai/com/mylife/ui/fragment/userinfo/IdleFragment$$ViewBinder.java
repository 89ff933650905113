/*
 * Binds the seven views of IdleFragment by id: three clickable share rows, their three count
 * labels and the heading text. Each lookup requires the id to exist in the inflated layout, and
 * each cast must match the field's declared type, LinearLayout or TextView. unbind sets every
 * field back to null, so the fragment keeps no references to the old view tree.
 */
package life.dubai.com.mylife.ui.fragment.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class IdleFragment$$ViewBinder<T extends IdleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Rows and count labels come in pairs for all shares, shared and sharing; the rows receive
        // clicks and the labels receive the numbers.
        view = finder.findRequiredView(source, R.id.idle_all_share, "field 'allShare'");
        target.allShare = finder.castView(view, R.id.idle_all_share, "field 'allShare'");
        view = finder.findRequiredView(source, R.id.idle_all_share_num, "field 'allShareNum'");
        target.allShareNum = finder.castView(view, R.id.idle_all_share_num, "field 'allShareNum'");
        view = finder.findRequiredView(source, R.id.idle_shared, "field 'shared'");
        target.shared = finder.castView(view, R.id.idle_shared, "field 'shared'");
        view = finder.findRequiredView(source, R.id.idle_shared_num, "field 'sharedNum'");
        target.sharedNum = finder.castView(view, R.id.idle_shared_num, "field 'sharedNum'");
        view = finder.findRequiredView(source, R.id.idle_sharing, "field 'sharing'");
        target.sharing = finder.castView(view, R.id.idle_sharing, "field 'sharing'");
        view = finder.findRequiredView(source, R.id.idle_sharing_num, "field 'sharingNum'");
        target.sharingNum = finder.castView(view, R.id.idle_sharing_num, "field 'sharingNum'");
        // The heading is bound last; IdleFragment chooses its text by comparing the shown user
        // with the cached one.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    }

    @Override
    public void unbind(T target) {
        target.allShare = null;
        target.allShareNum = null;
        target.shared = null;
        target.sharedNum = null;
        target.sharing = null;
        target.sharingNum = null;
        target.tv_share = null;
    }
}
