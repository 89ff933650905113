/*
 * Copies the views of a SearchGroupActivity layout into the activity's fields and clears them
 * again. bind looks up each required view by resource id in the source and casts it to the type of
 * its field. unbind sets the same five fields back to null, so the activity no longer holds the
 * views.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SearchGroupActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SearchGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted description only names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.input_search_group, "field 'inputSearch'");
    target.inputSearch = finder.castView(view, R.id.input_search_group, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.create_group, "field 'createGroup'");
    target.createGroup = finder.castView(view, R.id.create_group, "field 'createGroup'");
  }

  @Override public void unbind(T target) {
    target.inputSearch = null;
    target.recyclerView = null;
    target.btn_search = null;
    target.smartRefresh = null;
    target.createGroup = null;
  }
}
