/*
 * Binds the required buy ImageView from the source to SelfBrandActivity.buy and clears it to null
 * on unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SelfBrandActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SelfBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
  }

  @Override
  public void unbind(T target) {
    target.buy = null;
  }
}
