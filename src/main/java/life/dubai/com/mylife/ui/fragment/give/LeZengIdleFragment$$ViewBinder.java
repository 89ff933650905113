/*
 * Attaches LeZengIdleFragment's three clickable rows and their three count labels to views in the
 * inflated layout, and nulls all six fields on unbind. Each field goes through the same two steps:
 * find the required view by id, then cast it to the field's type.
 */
package life.dubai.com.mylife.ui.fragment.give;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class LeZengIdleFragment$$ViewBinder<T extends LeZengIdleFragment> implements ButterKnife.ViewBinder<T> {
    

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error naming the quoted field when an id is
        // missing from the layout. castView does the same when the view has another class.
        view = finder.findRequiredView(source, R.id.idle_all_share, "field 'allShare'");
        target.allShare = (LinearLayout) finder.castView(view, R.id.idle_all_share, "field 'allShare'");
        view = finder.findRequiredView(source, R.id.idle_all_share_num, "field 'allShareNum'");
        target.allShareNum = (TextView) finder.castView(view, R.id.idle_all_share_num, "field 'allShareNum'");
        view = finder.findRequiredView(source, R.id.idle_shared, "field 'shared'");
        target.shared = (LinearLayout) finder.castView(view, R.id.idle_shared, "field 'shared'");
        view = finder.findRequiredView(source, R.id.idle_shared_num, "field 'sharedNum'");
        target.sharedNum = (TextView) finder.castView(view, R.id.idle_shared_num, "field 'sharedNum'");
        view = finder.findRequiredView(source, R.id.idle_sharing, "field 'sharing'");
        target.sharing = (LinearLayout) finder.castView(view, R.id.idle_sharing, "field 'sharing'");
        view = finder.findRequiredView(source, R.id.idle_sharing_num, "field 'sharingNum'");
        target.sharingNum = (TextView) finder.castView(view, R.id.idle_sharing_num, "field 'sharingNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the six fields drops the fragment's references to the old view tree.
        target.allShare = null;
        target.allShareNum = null;
        target.shared = null;
        target.sharedNum = null;
        target.sharing = null;
        target.sharingNum = null;
    }
}
