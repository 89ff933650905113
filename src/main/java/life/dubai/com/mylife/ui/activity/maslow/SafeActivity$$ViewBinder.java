/*
 * Wires SafeActivity's toolbar, title, tab and pager fields to views found in the source by
 * resource id, casting each to its field type. unbind sets the same four fields back to null, so
 * the activity keeps no view references afterward.
 */
package life.dubai.com.mylife.ui.activity.maslow;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SafeActivity$$ViewBinder<T extends SafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any one of these four ids fails during bind
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
