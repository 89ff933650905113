/*
 * Binds the fragment's pull-to-refresh list. bind finds the required view with id
 * pull_refresh_list in source and stores it, cast, in mPullRefreshList. unbind sets that field
 * back to null.
 */
package life.dubai.com.mylife.ui.fragment.show.club;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class PicturesFragment$$ViewBinder<T extends PicturesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
