/*
 * Fills the button and the three text views of PhoneNumberActivity from the inflated layout by id,
 * casting each view to its field's type. If any id is missing, an exception is thrown.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class PhoneNumberActivity$$ViewBinder<T extends PhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_change_phone, "field 'bt_change_phone'");
    target.bt_change_phone = finder.castView(view, R.id.bt_change_phone, "field 'bt_change_phone'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_tel_number, "field 'tv_tel_number'");
    target.tv_tel_number = finder.castView(view, R.id.tv_tel_number, "field 'tv_tel_number'");
    view = finder.findRequiredView(source, R.id.tv_telnum_hint, "field 'tv_telnum_hint'");
    target.tv_telnum_hint = finder.castView(view, R.id.tv_telnum_hint, "field 'tv_telnum_hint'");
  }

  /**
   * Clears all four view fields, so the activity holds no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.bt_change_phone = null;
    target.title = null;
    target.tv_tel_number = null;
    target.tv_telnum_hint = null;
  }
}
