/*
 * Attaches a SleepFragment to its layout: bind finds the view with id pull_refresh_list in source
 * and casts it into the target's mPullRefreshList field, and unbind sets that field back to null.
 */
package life.dubai.com.mylife.ui.fragment.physiology;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SleepFragment$$ViewBinder<T extends SleepFragment> implements ButterKnife.ViewBinder<T> {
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
