/*
 * Attaches DietFragment's mPullRefreshList field to the pull_refresh_list view and nulls it on
 * unbind. Binding fails when the id is missing or the view is not a PullToRefreshListView.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class DietFragment$$ViewBinder<T extends DietFragment> implements ButterKnife.ViewBinder<T> {
    

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
        target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshList = null;
    }
}
