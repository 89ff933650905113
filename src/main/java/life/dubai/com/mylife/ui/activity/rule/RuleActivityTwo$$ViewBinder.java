/*
 * Looks up the toolbar and the title view in a source and assigns them to a RuleActivityTwo, then
 * clears both fields again on unbind.
 */
package life.dubai.com.mylife.ui.activity.rule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class RuleActivityTwo$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.rule.RuleActivityTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error;
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the target from holding its views after unbind.
    target.toolBar = null;
    target.title = null;
  }
}
