/*
 * Binds the title and pull-to-refresh list views of JdDetailsListActivity by resource id, casting
 * each to its field type. unbind clears both fields, so the activity stops referencing the views.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class JdDetailsListActivity$$ViewBinder<T extends JdDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mPullRefreshList = null;
  }
}
