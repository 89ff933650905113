/*
 * Finds the view with id pull_refresh_list in the source and stores it, cast, in the fragment's
 * mPullRefreshList field; unbind sets that field back to null.
 */
package life.dubai.com.mylife.ui.fragment.show.idle;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ShoesFragment$$ViewBinder<T extends ShoesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no such view exists, naming this field in the message.
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
        target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshList = null;
    }
}
