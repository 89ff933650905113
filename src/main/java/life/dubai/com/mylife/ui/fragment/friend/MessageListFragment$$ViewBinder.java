/*
 * Binds MessageListFragment's recyclerView and messageEmpty by id from the source, and each lookup
 * fails if the view is absent. unbind sets both fields to null.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.message_empty, "field 'messageEmpty'");
    target.messageEmpty = finder.castView(view, R.id.message_empty, "field 'messageEmpty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.messageEmpty = null;
  }
}
