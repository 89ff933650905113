/*
 * Looks up the view with id pull_refresh_list in the source and stores it in the fragment's
 * mPullRefreshList field on bind, then sets that field back to null on unbind.
 */
package life.dubai.com.mylife.ui.fragment.zwsx;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ZwsxAllFragment$$ViewBinder<T extends ZwsxAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, citing the quoted field, when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
