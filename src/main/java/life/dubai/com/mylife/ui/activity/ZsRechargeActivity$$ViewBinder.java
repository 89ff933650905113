/*
 * Connects the recharge screen's layout views to the fields of ZsRechargeActivity and releases
 * them again. bind looks up each view by its resource id and casts it to the type of the matching
 * field. It fills the toolbar, the title, six diamond-amount TextViews, six K-coin LinearLayouts
 * and the two balance TextViews. unbind clears the same sixteen fields. The activity's fields stay
 * null until bind has run, so it must be bound before any of its code touches them.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ZsRechargeActivity$$ViewBinder<T extends ZsRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. For each field, findRequiredView fails with
    // the quoted field description when the id is not in the layout. castView then converts the
    // view to the declared type of the target field.
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.zs_1, "field 'zs_1'");
    target.zs_1 = finder.castView(view, R.id.zs_1, "field 'zs_1'");
    view = finder.findRequiredView(source, R.id.zs_2, "field 'zs_2'");
    target.zs_2 = finder.castView(view, R.id.zs_2, "field 'zs_2'");
    view = finder.findRequiredView(source, R.id.zs_5, "field 'zs_5'");
    target.zs_5 = finder.castView(view, R.id.zs_5, "field 'zs_5'");
    view = finder.findRequiredView(source, R.id.zs_10, "field 'zs_10'");
    target.zs_10 = finder.castView(view, R.id.zs_10, "field 'zs_10'");
    view = finder.findRequiredView(source, R.id.zs_50, "field 'zs_50'");
    target.zs_50 = finder.castView(view, R.id.zs_50, "field 'zs_50'");
    view = finder.findRequiredView(source, R.id.zs_100, "field 'zs_100'");
    target.zs_100 = finder.castView(view, R.id.zs_100, "field 'zs_100'");
    view = finder.findRequiredView(source, R.id.kb1, "field 'kb1'");
    target.kb1 = finder.castView(view, R.id.kb1, "field 'kb1'");
    view = finder.findRequiredView(source, R.id.kb2, "field 'kb2'");
    target.kb2 = finder.castView(view, R.id.kb2, "field 'kb2'");
    view = finder.findRequiredView(source, R.id.kb3, "field 'kb3'");
    target.kb3 = finder.castView(view, R.id.kb3, "field 'kb3'");
    view = finder.findRequiredView(source, R.id.kb4, "field 'kb4'");
    target.kb4 = finder.castView(view, R.id.kb4, "field 'kb4'");
    view = finder.findRequiredView(source, R.id.kb5, "field 'kb5'");
    target.kb5 = finder.castView(view, R.id.kb5, "field 'kb5'");
    view = finder.findRequiredView(source, R.id.kb6, "field 'kb6'");
    target.kb6 = finder.castView(view, R.id.kb6, "field 'kb6'");
    view = finder.findRequiredView(source, R.id.recharge_zs_balance, "field 'zs_balance'");
    target.zs_balance = finder.castView(view, R.id.recharge_zs_balance, "field 'zs_balance'");
    view = finder.findRequiredView(source, R.id.recharge_kb_balance, "field 'kb_balance'");
    target.kb_balance = finder.castView(view, R.id.recharge_kb_balance, "field 'kb_balance'");
  }

  /**
   * Sets back to null exactly the fields that bind filled, so the activity stops holding its
   * views. Any code that reads these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.zs_1 = null;
    target.zs_2 = null;
    target.zs_5 = null;
    target.zs_10 = null;
    target.zs_50 = null;
    target.zs_100 = null;
    target.kb1 = null;
    target.kb2 = null;
    target.kb3 = null;
    target.kb4 = null;
    target.kb5 = null;
    target.kb6 = null;
    target.zs_balance = null;
    target.kb_balance = null;
  }
}
