/*
 * Binds the fragment's pull-to-refresh list to the view with id pull_refresh_list and clears it on
 * unbind. ButterKnife fails with a message naming the field if the view is absent.
 */
package life.dubai.com.mylife.ui.fragment.zwsx;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ZwsxFragment5$$ViewBinder<T extends life.dubai.com.mylife.ui.fragment.zwsx.ZwsxFragment5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's response callbacks test this field for null because a reply can arrive after
    // this runs.
    target.mPullRefreshList = null;
  }
}
