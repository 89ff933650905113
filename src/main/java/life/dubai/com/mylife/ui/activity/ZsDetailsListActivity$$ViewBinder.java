/*
 * ButterKnife binder for a ZsDetailsListActivity. It looks up the title text view and the
 * pull-to-refresh list by id in the given source, casts each one and stores it in the activity's
 * fields. unbind sets both fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class ZsDetailsListActivity$$ViewBinder<T extends ZsDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    View view1 = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view1, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mPullRefreshList = null;
  }
}
