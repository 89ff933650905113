/*
 * Looks up ForgetPwdActivity's phone input, code input, next button and send-code button by id,
 * casts them into its fields, and nulls those fields in unbind. Every lookup is required, so a
 * layout lacking any of these ids fails during bind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_number, "field 'inputNumber'");
    target.inputNumber = finder.castView(view, R.id.input_number, "field 'inputNumber'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
  }

  @Override public void unbind(T target) {
    target.inputNumber = null;
    target.inputCode = null;
    target.next = null;
    target.sendCode = null;
  }
}
