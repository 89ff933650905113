/*
 * Connects AllGroupActivity's tab strip, pager, search row and close icon to views in its layout.
 * bind fetches each id as a required view and casts it to the field's type, so a missing or
 * mistyped view fails at bind time. unbind clears the same four fields again.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class AllGroupActivity$$ViewBinder<T extends AllGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.search_group, "field 'searchGroup'");
    target.searchGroup = finder.castView(view, R.id.search_group, "field 'searchGroup'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.searchGroup = null;
    target.finish = null;
  }
}
