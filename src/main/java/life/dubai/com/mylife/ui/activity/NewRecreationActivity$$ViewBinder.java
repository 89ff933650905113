/*
 * Binds the fifteen category rows of NewRecreationActivity to its fields and releases them again.
 * bind looks up each row by its layout id in the given source, casts it to the field's type and
 * stores it on the target. unbind clears the same fields in the same order. bind must run after
 * the layout is inflated, or the lookups fail; unbind only works on a target that bind has filled.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class NewRecreationActivity$$ViewBinder<T extends NewRecreationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view and then casts it. The quoted string names the field,
   * so a failure message says which field could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null: when no view has this id in the source, ButterKnife
    // throws an exception and bind stops there. So every id below must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.iv_recreation_ssp, "field 'iv_recreation_ssp'");
    target.iv_recreation_ssp = finder.castView(view, R.id.iv_recreation_ssp, "field 'iv_recreation_ssp'");
    view = finder.findRequiredView(source, R.id.iv_recreation_azp, "field 'iv_recreation_azp'");
    target.iv_recreation_azp = finder.castView(view, R.id.iv_recreation_azp, "field 'iv_recreation_azp'");
    view = finder.findRequiredView(source, R.id.iv_recreation_cyx, "field 'iv_recreation_cyx'");
    target.iv_recreation_cyx = finder.castView(view, R.id.iv_recreation_cyx, "field 'iv_recreation_cyx'");
    view = finder.findRequiredView(source, R.id.iv_recreation_theme, "field 'iv_recreation_theme'");
    target.iv_recreation_theme = finder.castView(view, R.id.iv_recreation_theme, "field 'iv_recreation_theme'");
    view = finder.findRequiredView(source, R.id.iv_recreation_game, "field 'iv_recreation_game'");
    target.iv_recreation_game = finder.castView(view, R.id.iv_recreation_game, "field 'iv_recreation_game'");
    view = finder.findRequiredView(source, R.id.iv_recreation_azrj, "field 'iv_recreation_azrj'");
    target.iv_recreation_azrj = finder.castView(view, R.id.iv_recreation_azrj, "field 'iv_recreation_azrj'");
    view = finder.findRequiredView(source, R.id.iv_recreation_sjyjclub, "field 'iv_recreation_sjyjclub'");
    target.iv_recreation_sjyjclub = finder.castView(view, R.id.iv_recreation_sjyjclub, "field 'iv_recreation_sjyjclub'");
    view = finder.findRequiredView(source, R.id.iv_recreation_wjjq, "field 'iv_recreation_wjjq'");
    target.iv_recreation_wjjq = finder.castView(view, R.id.iv_recreation_wjjq, "field 'iv_recreation_wjjq'");
    view = finder.findRequiredView(source, R.id.iv_recreation_school_club, "field 'iv_recreation_school_club'");
    target.iv_recreation_school_club = finder.castView(view, R.id.iv_recreation_school_club, "field 'iv_recreation_school_club'");
    view = finder.findRequiredView(source, R.id.iv_recreation_flea_market, "field 'iv_recreation_flea_market'");
    target.iv_recreation_flea_market = finder.castView(view, R.id.iv_recreation_flea_market, "field 'iv_recreation_flea_market'");
    view = finder.findRequiredView(source, R.id.iv_recreation_collector, "field 'iv_recreation_collector'");
    target.iv_recreation_collector = finder.castView(view, R.id.iv_recreation_collector, "field 'iv_recreation_collector'");
    view = finder.findRequiredView(source, R.id.iv_recreation_play_fans, "field 'iv_recreation_play_fans'");
    target.iv_recreation_play_fans = finder.castView(view, R.id.iv_recreation_play_fans, "field 'iv_recreation_play_fans'");
    view = finder.findRequiredView(source, R.id.iv_recreation_wftch, "field 'iv_recreation_wftch'");
    target.iv_recreation_wftch = finder.castView(view, R.id.iv_recreation_wftch, "field 'iv_recreation_wftch'");
    view = finder.findRequiredView(source, R.id.iv_recreation_popcorn, "field 'iv_recreation_popcorn'");
    target.iv_recreation_popcorn = finder.castView(view, R.id.iv_recreation_popcorn, "field 'iv_recreation_popcorn'");
    view = finder.findRequiredView(source, R.id.iv_recreation_kwb, "field 'iv_recreation_kwb'");
    target.iv_recreation_kwb = finder.castView(view, R.id.iv_recreation_kwb, "field 'iv_recreation_kwb'");
  }

  /**
   * Setting each field to null drops the activity's references to its views once it is unbound.
   * Any later use of these fields, such as a click handler touching them, would then see null.
   */
  @Override public void unbind(T target) {
    target.iv_recreation_ssp = null;
    target.iv_recreation_azp = null;
    target.iv_recreation_cyx = null;
    target.iv_recreation_theme = null;
    target.iv_recreation_game = null;
    target.iv_recreation_azrj = null;
    target.iv_recreation_sjyjclub = null;
    target.iv_recreation_wjjq = null;
    target.iv_recreation_school_club = null;
    target.iv_recreation_flea_market = null;
    target.iv_recreation_collector = null;
    target.iv_recreation_play_fans = null;
    target.iv_recreation_wftch = null;
    target.iv_recreation_popcorn = null;
    target.iv_recreation_kwb = null;
  }
}
