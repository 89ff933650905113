/*
 * Binds the code-entry screen's four required views onto the activity's fields and clears them
 * again. bind runs each lookup then cast by resource id. unbind drops the references so the views
 * are no longer reachable through the activity.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ChangePhoneCodeActivity$$ViewBinder<T extends ChangePhoneCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the inflated
    // layout, so a missing view surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'et_input_code'");
    // castView converts the found View to the field's declared type, here the EditText for the
    // code.
    target.et_input_code = finder.castView(view, R.id.et_input_code, "field 'et_input_code'");
    view = finder.findRequiredView(source, R.id.bt_confirm_change, "field 'bt_confirm_change'");
    target.bt_confirm_change = finder.castView(view, R.id.bt_confirm_change, "field 'bt_confirm_change'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_send_telnumber, "field 'tv_send_telnumber'");
    target.tv_send_telnumber = finder.castView(view, R.id.tv_send_telnumber, "field 'tv_send_telnumber'");
  }

  @Override
  public void unbind(T target) {
    // Each field nulled here is one assigned in bind; a field added to one method needs the
    // matching line in the other.
    target.et_input_code = null;
    target.bt_confirm_change = null;
    target.title = null;
    target.tv_send_telnumber = null;
  }
}
