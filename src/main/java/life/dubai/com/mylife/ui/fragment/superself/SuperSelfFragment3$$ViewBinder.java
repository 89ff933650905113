/*
 * Ties the fragment's pull_refresh_list view to its mPullRefreshList field. bind finds the
 * required view in source and casts it to PullToRefreshListView.
 */
package life.dubai.com.mylife.ui.fragment.superself;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class SuperSelfFragment3$$ViewBinder<T extends SuperSelfFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  /**
   * Clearing the field makes the fragment's HTTP callbacks find null, so their null checks skip
   * the released view.
   */
  @Override
  public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
