/*
 * Looks up four required views in the given source and assigns them, cast to each field's declared
 * type, to the SelectHobbyActivity's recyclerView, toolBar, title and finish fields; unbind sets
 * the same four fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SelectHobbyActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SelectHobbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once binding is undone.
    target.recyclerView = null;
    target.toolBar = null;
    target.title = null;
    target.finish = null;
  }
}
