/*
 * Binds NewFriendsActivity's list and title fields by looking up each required id in the source
 * and casting it to the field's type, with the field description used when a lookup fails. unbind
 * sets both fields back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class NewFriendsActivity$$ViewBinder<T extends NewFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newfriend_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.newfriend_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}
