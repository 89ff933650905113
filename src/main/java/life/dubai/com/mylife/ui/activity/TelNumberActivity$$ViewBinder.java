/*
 * Binds the toolbar, the title, the change button, the phone number text and its hint text by
 * their ids, casting each to its field type. unbind nulls all five fields.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class TelNumberActivity$$ViewBinder<T extends TelNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The change button must be a Button at bt_change_phone. A missing view or a view of the wrong
    // type stops binding with an error that names btnChangeTel.
    view = finder.findRequiredView(source, R.id.bt_change_phone, "field 'btnChangeTel'");
    target.btnChangeTel = finder.castView(view, R.id.bt_change_phone, "field 'btnChangeTel'");
    view = finder.findRequiredView(source, R.id.tv_tel_number, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.tv_tel_number, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.tv_telnum_hint, "field 'telNumHint'");
    target.telNumHint = finder.castView(view, R.id.tv_telnum_hint, "field 'telNumHint'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.btnChangeTel = null;
    target.telNum = null;
    target.telNumHint = null;
  }
}
