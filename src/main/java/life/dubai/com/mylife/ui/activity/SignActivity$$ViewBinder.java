/*
 * Fills the four view fields of the sign-in screen from the layout by their ids, and nulls them
 * all again in unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error that names the field.
    // castView converts the view to the field's declared type, so the layout must hold an
    // ImageView, a Toolbar and two TextViews at these ids.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'");
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
  }

  @Override public void unbind(T target) {
    target.btn_sign = null;
    target.toolBar = null;
    target.title = null;
    target.hint = null;
  }
}
