/*
 * Connects the phone-binding screen's seven views to the activity's fields and lets go of them
 * again. bind finds each required view by resource id in the given source, casts it to the field's
 * type and assigns it. unbind sets the same seven fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class BindTelNumActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.BindTelNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-then-cast pair fills one field. The quoted text names that field in the error
   * ButterKnife raises when a required view is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_bind_input, "field 'bindInput'");
    target.bindInput = finder.castView(view, R.id.et_bind_input, "field 'bindInput'");
    view = finder.findRequiredView(source, R.id.btn_bind_requestcode, "field 'btnRequestCode'");
    target.btnRequestCode = finder.castView(view, R.id.btn_bind_requestcode, "field 'btnRequestCode'");
    view = finder.findRequiredView(source, R.id.et_bind_code, "field 'codeInput'");
    target.codeInput = finder.castView(view, R.id.et_bind_code, "field 'codeInput'");
    view = finder.findRequiredView(source, R.id.btn_bind_number, "field 'btnBindNumber'");
    target.btnBindNumber = finder.castView(view, R.id.btn_bind_number, "field 'btnBindNumber'");
    view = finder.findRequiredView(source, R.id.ll_bind_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_bind_rootview, "field 'rootView'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.bindInput = null;
    target.btnRequestCode = null;
    target.codeInput = null;
    target.btnBindNumber = null;
    target.rootView = null;
  }
}
