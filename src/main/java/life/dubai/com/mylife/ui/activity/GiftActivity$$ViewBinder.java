/*
 * Copies views from the inflated gift layout into GiftActivity's annotated fields and clears them
 * again. bind looks up each of the five ids and casts the view to the field's declared type.
 * unbind nulls the same five fields so the activity no longer holds those views.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class GiftActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.GiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding outright when the id is absent from the layout, so every
    // bound id must exist in activity_gift.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.week_gift, "field 'weekGift'");
    target.weekGift = finder.castView(view, R.id.week_gift, "field 'weekGift'");
    view = finder.findRequiredView(source, R.id.novice_gift, "field 'noviceGift'");
    target.noviceGift = finder.castView(view, R.id.novice_gift, "field 'noviceGift'");
    view = finder.findRequiredView(source, R.id.year_gift1, "field 'yearGift1'");
    target.yearGift1 = finder.castView(view, R.id.year_gift1, "field 'yearGift1'");
    view = finder.findRequiredView(source, R.id.year_gift2, "field 'yearGift2'");
    target.yearGift2 = finder.castView(view, R.id.year_gift2, "field 'yearGift2'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.weekGift = null;
    target.noviceGift = null;
    target.yearGift1 = null;
    target.yearGift2 = null;
  }
}
