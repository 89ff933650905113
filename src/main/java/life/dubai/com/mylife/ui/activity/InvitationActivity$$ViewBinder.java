/*
 * Binds InvitationActivity's toolbar, title text, share image and code text from the inflated
 * layout, each cast to its field's type. unbind sets the same four fields back to null so the
 * activity stops referencing those views after teardown.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class InvitationActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share'");
    target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'");
    view = finder.findRequiredView(source, R.id.invitation_code, "field 'invitation_code'");
    target.invitation_code = finder.castView(view, R.id.invitation_code, "field 'invitation_code'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.btn_share = null;
    target.invitation_code = null;
  }
}
