/*
 * Binds seven views of the coin-earning screen onto GetCoffersActivity's fields: the title plus
 * the look, turn and release text views, and the join, sign and invitation image views, with join
 * and sign taken from ids btn_join and get_coffers_sign. Each lookup is required, so a layout
 * lacking any of these ids fails binding with a message naming the field. Each cast must match the
 * view type in the layout.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class GetCoffersActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.GetCoffersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.btn_join, "field 'join'");
    target.join = (ImageView) finder.castView(view, R.id.btn_join, "field 'join'");
    view = (View) finder.findRequiredView(source, R.id.get_coffers_sign, "field 'sign'");
    target.sign = (ImageView) finder.castView(view, R.id.get_coffers_sign, "field 'sign'");
    view = (View) finder.findRequiredView(source, R.id.invitation, "field 'invitation'");
    target.invitation = (ImageView) finder.castView(view, R.id.invitation, "field 'invitation'");
    view = (View) finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = (TextView) finder.castView(view, R.id.look, "field 'look'");
    view = (View) finder.findRequiredView(source, R.id.turn, "field 'turn'");
    target.turn = (TextView) finder.castView(view, R.id.turn, "field 'turn'");
    view = (View) finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = (TextView) finder.castView(view, R.id.release, "field 'release'");
  }

  @Override
  public void unbind(T target) {
    // All seven references are cleared so the unbound activity holds no views.
    target.title = null;
    target.join = null;
    target.sign = null;
    target.invitation = null;
    target.look = null;
    target.turn = null;
    target.release = null;
  }
}
