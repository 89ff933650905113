/*
 * Binds the ViewPager field by its id from the source and fails with the field name if the layout
 * lacks it. unbind clears the reference.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class TestActivity2$$ViewBinder<T extends TestActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
