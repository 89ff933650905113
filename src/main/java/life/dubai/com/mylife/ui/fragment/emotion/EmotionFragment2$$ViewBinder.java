/*
 * Stores the required pull_refresh_list view from the source into EmotionFragment2's
 * mPullRefreshList, failing if it is missing, and sets the field to null on unbind.
 */
package life.dubai.com.mylife.ui.fragment.emotion;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import life.dubai.com.mylife.R;

public class EmotionFragment2$$ViewBinder<T extends EmotionFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field description only appears in the failure raised for a missing or mistyped
    // view.
    View view = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
