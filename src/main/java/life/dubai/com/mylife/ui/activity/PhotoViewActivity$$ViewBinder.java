/*
 * Wires four views of a PhotoViewActivity to its fields. bind looks each one up by resource id in
 * the given source and casts it to the field's type, and unbind sets the same four fields back to
 * null so the activity no longer holds those views.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.view.ViewPagerFixed;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, so the layout must contain all four ids;
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // The field named delete is bound to the submit id, which the activity uses as its delete
    // button.
    view = finder.findRequiredView(source, R.id.submit, "field 'delete'");
    target.delete = finder.castView(view, R.id.submit, "field 'delete'");
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.delete = null;
    target.toolBar = null;
    target.title = null;
  }
}
