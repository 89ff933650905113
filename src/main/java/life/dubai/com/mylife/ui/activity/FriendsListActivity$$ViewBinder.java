/*
 * Binds the activity's list view from layout id R.id.listview onto its listview field, and clears
 * that field again on unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class FriendsListActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.FriendsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference keeps the target from holding the view after unbinding.
    target.listview = null;
  }
}
