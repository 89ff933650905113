/*
 * Binds the close icon on the source to the activity's close_share_one field by its id and casts
 * it to the field's type. unbind clears the reference so the activity no longer holds the view.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ShareOneActivity$$ViewBinder<T extends ShareOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the field when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.close_share_one, "field 'close_share_one'");
    target.close_share_one = finder.castView(view, R.id.close_share_one, "field 'close_share_one'");
  }

  @Override public void unbind(T target) {
    target.close_share_one = null;
  }
}
