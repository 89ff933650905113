/*
 * Binds the activity's six view fields from its layout and clears them again. bind looks up each
 * view by resource id through the finder, then casts it into the matching field of the target.
 * unbind sets the same six fields back to null, so the target holds no views after it runs.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class UpdateHeaderActivity$$ViewBinder<T extends UpdateHeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same pair of steps: a required lookup by id, then a cast to the
    // field's declared type. The quoted text names the field in the finder's failure message.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.photograph, "field 'photograph'");
    target.photograph = finder.castView(view, R.id.photograph, "field 'photograph'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.save_data, "field 'save'");
    target.save = finder.castView(view, R.id.save_data, "field 'save'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.gallery = null;
    target.photograph = null;
    target.header = null;
    target.save = null;
  }
}
