/*
 * Binds ForgetPassword's username and phone input fields and its request-code button by view ID,
 * casting each found view to its field's type. findRequiredView rejects an absent ID and names the
 * field in the message. unbind clears all three references.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ForgetPassword$$ViewBinder<T extends ForgetPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.et_forget_username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.et_forget_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.et_forget_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.btn_forget_requestcode, "field 'requestCode'");
    target.requestCode = finder.castView(view, R.id.btn_forget_requestcode, "field 'requestCode'");
  }

  @Override public void unbind(T target) {
    target.userName = null;
    target.tel = null;
    target.requestCode = null;
  }
}
