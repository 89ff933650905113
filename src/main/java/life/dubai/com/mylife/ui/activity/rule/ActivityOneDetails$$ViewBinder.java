/*
 * Looks up the toolbar and its title text view by id in source and stores them in
 * ActivityOneDetails' fields, then nulls both on unbind. A missing id makes findRequiredView fail
 * with the quoted field description.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ActivityOneDetails$$ViewBinder<T extends ActivityOneDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
  }
}
