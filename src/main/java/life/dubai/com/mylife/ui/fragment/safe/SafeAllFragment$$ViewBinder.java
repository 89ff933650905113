/*
 * Binds the fragment's pull_refresh_list view to mPullRefreshList. bind looks it up as a required
 * view and casts it, and unbind sets the field back to null.
 */
package life.dubai.com.mylife.ui.fragment.safe;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SafeAllFragment$$ViewBinder<T extends SafeAllFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
		target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
	}

	@Override public void unbind(T target) {
		target.mPullRefreshList = null;
	}
}
