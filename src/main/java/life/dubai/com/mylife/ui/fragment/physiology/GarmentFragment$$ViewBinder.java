/*
 * Looks up the required view with id pull_refresh_list in the source, casts it and stores it in
 * the fragment's mPullRefreshList; unbind sets that field back to null.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class GarmentFragment$$ViewBinder<T extends GarmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  /**
   * Once this runs, the fragment's null checks skip onRefreshComplete in late responses.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
