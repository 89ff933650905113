/*
 * Binds and releases the fragment's list view. bind finds the required view with id
 * pull_refresh_list in source and casts it into mPullRefreshList. unbind sets that field back to
 * null.
 */
package life.dubai.com.mylife.ui.fragment.safe;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SafeFragment3$$ViewBinder<T extends life.dubai.com.mylife.ui.fragment.safe.SafeFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
