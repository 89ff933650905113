/*
 * ButterKnife binder for StudyActivity: bind finds the pull-to-refresh list and the title in the
 * source by resource id, casts each one and assigns it to the activity's field, and unbind clears
 * both fields.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class StudyActivity$$ViewBinder<T extends StudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the layout has no view with this id, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity holding the views after unbinding.
    target.mPullRefreshList = null;
    target.title = null;
  }
}
