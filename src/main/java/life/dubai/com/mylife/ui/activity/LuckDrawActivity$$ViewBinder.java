/*
 * Wires LuckDrawActivity's two annotated view fields to their views: bind looks up each id in the
 * source, fails with the quoted field description if a view is missing, and casts it to the
 * field's type, while unbind clears both fields.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class LuckDrawActivity$$ViewBinder<T extends LuckDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lucy_zs_num, "field 'zs_num'");
    target.zs_num = finder.castView(view, R.id.lucy_zs_num, "field 'zs_num'");
    view = finder.findRequiredView(source, R.id.tv_draw_rules, "field 'tv_draw_rules'");
    target.tv_draw_rules = finder.castView(view, R.id.tv_draw_rules, "field 'tv_draw_rules'");
  }

  @Override public void unbind(T target) {
    target.zs_num = null;
    target.tv_draw_rules = null;
  }
}
