/*
 * Lets ButterKnife fill the fragment's mPullRefreshList field: bind finds the required view with
 * id pull_refresh_list in the source and casts it into the field, and unbind sets the field back
 * to null.
 */
package life.dubai.com.mylife.ui.fragment.respect;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class RespectAllFragment$$ViewBinder<T extends RespectAllFragment> implements ButterKnife.ViewBinder<T> {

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
