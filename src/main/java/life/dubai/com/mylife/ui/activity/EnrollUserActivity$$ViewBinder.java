/*
 * Connects EnrollUserActivity's toolbar, title, tab layout and view pager fields to views looked
 * up by resource id in the source, and clears those four fields again in unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EnrollUserActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.EnrollUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView fail, with the
    // field named in the message.
    view = (View) finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.enroll_tablayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.enroll_tablayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.enroll_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.enroll_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity no longer holds any of these views.
    target.toolBar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
