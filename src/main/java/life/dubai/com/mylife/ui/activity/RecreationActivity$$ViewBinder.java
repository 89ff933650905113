/*
 * Fills the pull-to-refresh list and the title view of RecreationActivity from the inflated layout
 * by id. unbind clears both fields again.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class RecreationActivity$$ViewBinder<T extends RecreationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the id, so the message names the field mPullRefreshList, not
    // pull_refresh_list.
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
