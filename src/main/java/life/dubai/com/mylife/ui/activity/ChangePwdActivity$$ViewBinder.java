/*
 * Binds the activity's five view fields to views looked up by resource ID in the given source, and
 * clears them again on unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast under the same ID; the quoted field name only labels the
   * error ButterKnife raises when a required view is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.et_input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.next, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.send_tel_number, "field 'tvTelNumber'");
    target.tvTelNumber = finder.castView(view, R.id.send_tel_number, "field 'tvTelNumber'");
  }

  /**
   * Nulls every bound field so the target no longer holds its views; the fields must not be used
   * after this runs.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.inputCode = null;
    target.btNext = null;
    target.tvTelNumber = null;
  }
}
