/*
 * Binds the toolbar, title, finish text and signature input of the signature screen by their ids,
 * casting each to its field type. unbind nulls every field again.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The finish field is a TextView bound to R.id.finish. A missing id or a view of the wrong
    // type stops binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view = finder.findRequiredView(source, R.id.input_edit_sign, "field 'inputSign'");
    target.inputSign = finder.castView(view, R.id.input_edit_sign, "field 'inputSign'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.finish = null;
    target.inputSign = null;
  }
}
