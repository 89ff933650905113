/*
 * Casts the required club_indicator and club_viewpager views into the fragment's indicator and
 * viewPager fields on bind. On unbind it sets both fields to null, so the fragment keeps no view
 * references afterward.
 */
package life.dubai.com.mylife.ui.fragment.show;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.TabPageIndicator;

import life.dubai.com.mylife.R;

public class IdleFragment$$ViewBinder<T extends IdleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.club_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.club_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.club_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
