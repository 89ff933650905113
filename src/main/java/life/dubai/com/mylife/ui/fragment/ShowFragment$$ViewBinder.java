/*
 * Binds ShowFragment's five annotated view fields to views found by id in the source, and clears
 * them again on unbind. Each lookup pairs a required find with a cast to the field's type and
 * passes a field description.
 */
package life.dubai.com.mylife.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups reuse one local and run field by field; findRequiredView fails with the given
   * description when an id is absent, so every bound view must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.community_add, "field 'add'");
    target.add = finder.castView(view, R.id.community_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.coffee_bar, "field 'coffeeBar'");
    target.coffeeBar = finder.castView(view, R.id.coffee_bar, "field 'coffeeBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  /**
   * Nulls the same five fields so the fragment drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.add = null;
    target.coffeeBar = null;
    target.progress_bar = null;
  }
}
