/*
 * Connects the fragment's pull-to-refresh list field to its layout: bind looks up the view with id
 * pull_refresh_list and casts it into the field, and unbind clears it.
 */
package life.dubai.com.mylife.ui.fragment.show.club;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class CollectorFragment$$ViewBinder<T extends CollectorFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override 
  public void unbind(T target) {
    // Once this is null, the fragment's network callbacks skip closing the refresh indicator,
    // because they check the field first.
    target.mPullRefreshList = null;
  }
}
