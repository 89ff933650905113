/*
 * Connects the ten views of the coffers screen to its activity: the toolbar, title, four clickable
 * entries (earn, three record lists), three balance labels and a recharge entry. bind looks up
 * each view by resource id in the source, casts it to the target field's type and assigns it.
 * unbind clears all ten fields. After unbind, the activity holds no view references, so any code
 * that touches these fields must run only between bind and unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class CoffersActivity$$ViewBinder<T extends CoffersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name when the layout lacks that id, so the
   * layout must define all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.get_jinDou, "field 'get_jinDou'");
    target.get_jinDou = finder.castView(view, R.id.get_jinDou, "field 'get_jinDou'");
    view = finder.findRequiredView(source, R.id.jd_record, "field 'jdRecord'");
    target.jdRecord = finder.castView(view, R.id.jd_record, "field 'jdRecord'");
    view = finder.findRequiredView(source, R.id.diamonds_record, "field 'diamonds_record'");
    target.diamonds_record = finder.castView(view, R.id.diamonds_record, "field 'diamonds_record'");
    view = finder.findRequiredView(source, R.id.currency_record, "field 'currency_record'");
    target.currency_record = finder.castView(view, R.id.currency_record, "field 'currency_record'");
    view = finder.findRequiredView(source, R.id.jd_balance, "field 'jd_balance'");
    target.jd_balance = finder.castView(view, R.id.jd_balance, "field 'jd_balance'");
    view = finder.findRequiredView(source, R.id.zs_balance, "field 'zs_balance'");
    target.zs_balance = finder.castView(view, R.id.zs_balance, "field 'zs_balance'");
    view = finder.findRequiredView(source, R.id.kb_balance, "field 'kb_balance'");
    target.kb_balance = finder.castView(view, R.id.kb_balance, "field 'kb_balance'");
    view = finder.findRequiredView(source, R.id.zs_recharge, "field 'zs_recharge'");
    target.zs_recharge = finder.castView(view, R.id.zs_recharge, "field 'zs_recharge'");
  }

  /**
   * Clears the same fields in the same order that bind assigned them.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.get_jinDou = null;
    target.jdRecord = null;
    target.diamonds_record = null;
    target.currency_record = null;
    target.jd_balance = null;
    target.zs_balance = null;
    target.kb_balance = null;
    target.zs_recharge = null;
  }
}
