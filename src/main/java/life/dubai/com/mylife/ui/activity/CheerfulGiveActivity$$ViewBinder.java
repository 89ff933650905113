/*
 * Attaches the five required views of the item-list screen to the activity's fields and clears
 * them on unbind. The field names differ from the layout ids. For example, give_listview fills
 * listView and give_back fills back, so the quoted description is the field name.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class CheerfulGiveActivity$$ViewBinder<T extends CheerfulGiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // stopping binding at the first missing view.
    view = finder.findRequiredView(source, R.id.give_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.give_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.give_back, "field 'back'");
    target.back = finder.castView(view, R.id.give_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.give_menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.give_menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    // The title-bar container is bound here even though the activity does not otherwise use it.
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field so the activity stops referencing the destroyed views.
    target.listView = null;
    target.smartRefresh = null;
    target.back = null;
    target.menu = null;
    target.rlTitleBar = null;
  }
}
