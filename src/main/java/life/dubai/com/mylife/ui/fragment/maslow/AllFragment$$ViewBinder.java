/*
 * Fills AllFragment's smartRefresh and recyclerView fields with the views of the given ids; a
 * missing view makes the bind fail, naming the field.
 */
package life.dubai.com.mylife.ui.fragment.maslow;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Drops both references, so the fields no longer hold views of the unbound layout.
   */
  @Override public void unbind(T target) {
    target.smartRefresh = null;
    target.recyclerView = null;
  }
}
