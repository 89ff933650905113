/*
 * Fills the seven view fields of GetJdActivity from its layout and clears them in unbind: the
 * toolbar, the title, two ImageView buttons and three TextViews. Each view is found by resource id
 * with a required lookup that fails, naming the field, when the view is absent, then cast to the
 * field's type. bind must run before GetJdActivity.initView, which reads these fields at once.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class GetJdActivity$$ViewBinder<T extends GetJdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast so a type mismatch is reported with the same field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.get_coffers_sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.get_coffers_sign, "field 'sign'");
    view = finder.findRequiredView(source, R.id.invitation, "field 'invitation'");
    target.invitation = finder.castView(view, R.id.invitation, "field 'invitation'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view = finder.findRequiredView(source, R.id.turn, "field 'turn'");
    target.turn = finder.castView(view, R.id.turn, "field 'turn'");
    view = finder.findRequiredView(source, R.id.release, "field 'release'");
    target.release = finder.castView(view, R.id.release, "field 'release'");
  }

  /**
   * Nulls the same seven fields so the activity stops referencing the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.sign = null;
    target.invitation = null;
    target.look = null;
    target.turn = null;
    target.release = null;
  }
}
