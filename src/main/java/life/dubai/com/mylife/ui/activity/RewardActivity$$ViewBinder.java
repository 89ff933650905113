/*
 * Connects the reward screen's layout views to the matching fields of a `RewardActivity` and
 * releases them again. `bind` looks up each view by resource id through the finder and casts it to
 * the field's declared type; `unbind` sets the same eleven fields back to null. `bind` has to run
 * after the activity's layout is in place, because every lookup is required. Once `unbind` has
 * run, the fields are empty until `bind` runs again.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import life.dubai.com.mylife.R;

public class RewardActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.RewardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` raises an error if `source` has no view with this id, and the description
    // string names the field in that error. `castView` then converts the view to the type of
    // `target.one`.
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.four, "field 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    view = finder.findRequiredView(source, R.id.six, "field 'six'");
    target.six = finder.castView(view, R.id.six, "field 'six'");
    view = finder.findRequiredView(source, R.id.seven, "field 'seven'");
    target.seven = finder.castView(view, R.id.seven, "field 'seven'");
    view = finder.findRequiredView(source, R.id.eight, "field 'eight'");
    target.eight = finder.castView(view, R.id.eight, "field 'eight'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // The toolbar and title fields use the shared `base_toolbar` and `toolbar_title` ids, so their
    // field names differ from their ids.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity stop holding its views once they are released.
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;
    target.eight = null;
    target.more = null;
    target.toolBar = null;
    target.title = null;
  }
}
