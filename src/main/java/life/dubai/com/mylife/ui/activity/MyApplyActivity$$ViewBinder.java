/*
 * Looks up the four views that MyApplyActivity's @Bind fields name and assigns each to the target,
 * then clears them on unbind. bind must run before the activity uses toolBar, title, tabLayout or
 * viewPager; findRequiredView stops the bind when a view ID is absent from the source, and
 * castView casts each found view to its field's type.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class MyApplyActivity$$ViewBinder<T extends MyApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.enroll_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.enroll_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.enroll_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.enroll_viewpager, "field 'viewPager'");
  }

  /**
   * Nulls every field that bind set so the activity stops holding its views; they stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
