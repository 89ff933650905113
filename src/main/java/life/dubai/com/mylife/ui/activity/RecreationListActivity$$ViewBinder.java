/*
 * Connects RecreationListActivity's pull-to-refresh list and title fields to their layout views.
 * bind looks each one up by id, requires it to be present and casts it to the field's type. unbind
 * sets both fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class RecreationListActivity$$ViewBinder<T extends RecreationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
    target.title = null;
  }
}
