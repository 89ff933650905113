/*
 * Binds the view with id pull_refresh_list to the mPullRefreshList field of BabyFragment, and sets
 * that field back to null on unbind so the fragment's callbacks see null.
 */
package life.dubai.com.mylife.ui.fragment.show.idle;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class BabyFragment$$ViewBinder<T extends BabyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is missing, and the description text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
