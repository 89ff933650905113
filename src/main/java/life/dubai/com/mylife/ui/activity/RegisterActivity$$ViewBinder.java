/*
 * Connects RegisterActivity's four annotated view fields to the views in its layout, and
 * disconnects them again. bind looks up each id in source and casts the view to the field's type.
 * The quoted string names the field in the error raised when a required view is missing. unbind
 * sets the same four fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'passWord'");
    target.passWord = finder.castView(view, R.id.password, "field 'passWord'");
    view = finder.findRequiredView(source, R.id.tb_password_visibility, "field 'tbPasswordVisibility'");
    target.tbPasswordVisibility = finder.castView(view, R.id.tb_password_visibility, "field 'tbPasswordVisibility'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once unbinding runs.
    target.userName = null;
    target.passWord = null;
    target.tbPasswordVisibility = null;
    target.next = null;
  }
}
