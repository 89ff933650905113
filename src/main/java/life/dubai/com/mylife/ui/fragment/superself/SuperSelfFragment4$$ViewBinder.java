/*
 * ButterKnife binder that looks up the required pull_refresh_list view in source and casts it into
 * the fragment's mPullRefreshList field; unbind clears that field again.
 */
package life.dubai.com.mylife.ui.fragment.superself;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SuperSelfFragment4$$ViewBinder<T extends SuperSelfFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    // SuperSelfFragment4's network callbacks test this field for null, so replies that arrive
    // after unbinding skip the view.
    target.mPullRefreshList = null;
  }
}
