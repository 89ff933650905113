/*
 * Connects the birthday screen's four views to the activity's fields by resource id, casting each
 * to the field's type, and unbind sets those fields back to null. The quoted text names the field
 * in the error ButterKnife raises when a required view is missing.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class BirthDayActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.BirthDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.constellation, "field 'constellation'");
    target.constellation = finder.castView(view, R.id.constellation, "field 'constellation'");
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  /**
   * Undoes every assignment made in bind.
   */
  @Override public void unbind(T target) {
    target.tvAge = null;
    target.constellation = null;
    target.toolBar = null;
    target.title = null;
  }
}
