/*
 * Connects the settings screen's views to the activity's fields and releases them again. bind
 * looks up each of the six views by resource id in the given source, casts it to the field's type
 * and stores it on the target. unbind sets the same six fields back to null. bind has to run
 * before the activity touches any of these fields, because they stay null until then.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SettingActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the quoted field name is the text
    // that failure reports. castView then checks the found view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd'");
    target.rl_update_pwd = (RelativeLayout) finder.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'");
    view = (View) finder.findRequiredView(source, R.id.rl_update_tel, "field 'rl_update_tel'");
    target.rl_update_tel = (RelativeLayout) finder.castView(view, R.id.rl_update_tel, "field 'rl_update_tel'");
    view = (View) finder.findRequiredView(source, R.id.rl_logout, "field 'rl_logout'");
    target.rl_logout = (RelativeLayout) finder.castView(view, R.id.rl_logout, "field 'rl_logout'");
    view = (View) finder.findRequiredView(source, R.id.rl_bind_tel, "field 'rl_bind_tel'");
    target.rl_bind_tel = (RelativeLayout) finder.castView(view, R.id.rl_bind_tel, "field 'rl_bind_tel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound reference means the activity no longer holds its views once unbinding
    // has run.
    target.toolBar = null;
    target.title = null;
    target.rl_update_pwd = null;
    target.rl_update_tel = null;
    target.rl_logout = null;
    target.rl_bind_tel = null;
  }
}
