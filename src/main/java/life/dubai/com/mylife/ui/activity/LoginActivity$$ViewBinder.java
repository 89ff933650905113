/*
 * Connects the five view fields of LoginActivity to views found by resource id: the register and
 * forgot-password links, the two input fields and the login button. unbind sets every field back
 * to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing. castView
   * checks that the view fits the declared type: EditText for the two inputs and TextView for the
   * rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_register, "field 'register'");
    target.register = (TextView) finder.castView(view, R.id.go_register, "field 'register'");
    view = finder.findRequiredView(source, R.id.username, "field 'etUserName'");
    target.etUserName = (EditText) finder.castView(view, R.id.username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd'");
    target.forgetPwd = (TextView) finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (TextView) finder.castView(view, R.id.login, "field 'login'");
  }

  /**
   * After this, the fields are null, so no handler can reach the views.
   */
  @Override public void unbind(T target) {
    target.register = null;
    target.etUserName = null;
    target.etPassword = null;
    target.forgetPwd = null;
    target.login = null;
  }
}
