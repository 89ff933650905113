/*
 * Connects the search screen's input, submit button, toolbar, title, refresh layout and list to
 * the fields of a `SearchActivity`, and clears them again. `bind` finds each required view by id
 * and casts it to the field's type. `unbind` nulls the same six fields, which the activity's own
 * callbacks check before use.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import life.dubai.com.mylife.R;

public class SearchActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` raises an error naming the field if `source` has no view with this id.
    view = finder.findRequiredView(source, R.id.search_input, "field 'search_input'");
    target.search_input = finder.castView(view, R.id.search_input, "field 'search_input'");
    view = finder.findRequiredView(source, R.id.search_submit, "field 'search_submit'");
    target.search_submit = finder.castView(view, R.id.search_submit, "field 'search_submit'");
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    // The refresh layout and the list are bound together with the input, so all six fields are set
    // before `initView` uses them.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After this, `smartRefresh` is null, which the activity's network callbacks guard against.
    target.search_input = null;
    target.search_submit = null;
    target.toolBar = null;
    target.title = null;
    target.smartRefresh = null;
    target.recyclerView = null;
  }
}
