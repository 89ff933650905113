/*
 * Binds NewPassWordActivity's three view fields: for each id, bind finds the required view in the
 * source and casts it to the field's type (EditText, Button or TextView), failing with the quoted
 * field description if the view is missing. unbind sets all three fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class NewPassWordActivity$$ViewBinder<T extends NewPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd_confirm, "field 'new_pwd_confirm'");
    target.new_pwd_confirm = finder.castView(view, R.id.new_pwd_confirm, "field 'new_pwd_confirm'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.et_new_pwd = null;
    target.new_pwd_confirm = null;
    target.title = null;
  }
}
