/*
 * Looks up sixteen views of HomeFragment by resource id and stores each in the matching field,
 * then sets all sixteen back to null in unbind. Each lookup is followed by a cast to the field's
 * declared type, so a layout view of another type fails at bind time, not later on first use. The
 * id, the quoted name and the assigned field must stay in step for each pair of lines.
 */
package life.dubai.com.mylife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is missing from source, naming the quoted field in the
   * error, so the layout must hold all sixteen ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The id shengli fills the field physiology; ids and field names need not match.
    view = finder.findRequiredView(source, R.id.shengli, "field 'physiology'");
    target.physiology = finder.castView(view, R.id.shengli, "field 'physiology'");
    // The quoted name 'life' appears only in error text; the view is stored in life_2.
    view = finder.findRequiredView(source, R.id.ll_home_life, "field 'life'");
    target.life_2 = finder.castView(view, R.id.ll_home_life, "field 'life'");
    view = finder.findRequiredView(source, R.id.tv_home_self_actualization, "field 'selfActualization'");
    target.selfActualization = finder.castView(view, R.id.tv_home_self_actualization, "field 'selfActualization'");
    view = finder.findRequiredView(source, R.id.tv_home_emotional, "field 'emotional'");
    target.emotional = finder.castView(view, R.id.tv_home_emotional, "field 'emotional'");
    view = finder.findRequiredView(source, R.id.tv_home_safe, "field 'safe'");
    target.safe = finder.castView(view, R.id.tv_home_safe, "field 'safe'");
    view = finder.findRequiredView(source, R.id.tv_home_respect, "field 'respect'");
    target.respect = finder.castView(view, R.id.tv_home_respect, "field 'respect'");
    view = finder.findRequiredView(source, R.id.iv_home_all, "field 'all'");
    target.all = finder.castView(view, R.id.iv_home_all, "field 'all'");
    view = finder.findRequiredView(source, R.id.tv_home_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_home_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_home_superego, "field 'superego'");
    target.superego = finder.castView(view, R.id.tv_home_superego, "field 'superego'");
    // castView turns the fl_home_rootview view into the LinearLayout that rootView is declared as.
    view = finder.findRequiredView(source, R.id.fl_home_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.fl_home_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.iv_home_recreation, "field 'recreation'");
    target.recreation = finder.castView(view, R.id.iv_home_recreation, "field 'recreation'");
    view = finder.findRequiredView(source, R.id.iv_home_work, "field 'work'");
    target.work = finder.castView(view, R.id.iv_home_work, "field 'work'");
    view = finder.findRequiredView(source, R.id.iv_home_xuni, "field 'xuni'");
    target.xuni = finder.castView(view, R.id.iv_home_xuni, "field 'xuni'");
    view = finder.findRequiredView(source, R.id.iv_home_study, "field 'study'");
    target.study = finder.castView(view, R.id.iv_home_study, "field 'study'");
    // searchView is an ImageView field, so this id must point to an ImageView in the layout.
    view = finder.findRequiredView(source, R.id.fragment_home_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_home_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_home_worldkey, "field 'worldKey'");
    target.worldKey = finder.castView(view, R.id.fragment_home_worldkey, "field 'worldKey'");
  }

  /**
   * Mirrors bind field by field; a field set in bind but not cleared here would keep its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.physiology = null;
    target.life_2 = null;
    target.selfActualization = null;
    target.emotional = null;
    target.safe = null;
    target.respect = null;
    target.all = null;
    target.tv_all = null;
    target.superego = null;
    target.rootView = null;
    target.recreation = null;
    target.work = null;
    target.xuni = null;
    target.study = null;
    target.searchView = null;
    target.worldKey = null;
  }
}
