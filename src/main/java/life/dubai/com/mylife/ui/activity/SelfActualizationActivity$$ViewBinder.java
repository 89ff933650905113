/*
 * Connects SelfActualizationActivity's title, grid, image and scroll view fields to their layout
 * views. bind looks up each id, requires the view to exist and casts it to the field's type.
 * unbind resets all four fields to null. The grid field has the app's CustomGrideView type, so the
 * cast only succeeds when the layout view is of that type.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.view.CustomGrideView;

public class SelfActualizationActivity$$ViewBinder<T extends SelfActualizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gv_self, "field 'gvSelf'");
    target.gvSelf = finder.castView(view, R.id.gv_self, "field 'gvSelf'");
    view = finder.findRequiredView(source, R.id.iv_selfrealization_zonghe, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_selfrealization_zonghe, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.gvSelf = null;
    target.imageView = null;
    target.scrollView = null;
  }
}
