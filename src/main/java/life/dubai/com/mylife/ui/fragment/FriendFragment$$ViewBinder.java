/*
 * Looks up the four views of FriendFragment by resource id in bind and stores each in its field,
 * then sets the same four fields back to null in unbind.
 */
package life.dubai.com.mylife.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, with the quoted field name in the
   * error; castView then casts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.community_add, "field 'addFriend'");
    target.addFriend = finder.castView(view, R.id.community_add, "field 'addFriend'");
  }

  /**
   * Must clear the same fields bind sets, so the fragment keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.addFriend = null;
  }
}
