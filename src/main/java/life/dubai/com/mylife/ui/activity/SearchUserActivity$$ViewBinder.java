/*
 * Copies the views of a SearchUserActivity layout into the activity's fields and clears them
 * again. bind finds each required view by resource id in the source and casts it to the field's
 * type: the toolbar, title, account input, find button, nickname, avatar, hint, user-info row and
 * sex icon. unbind sets all nine fields back to null. A missing id makes findRequiredView fail
 * with the quoted field description.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class SearchUserActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.SearchUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.input_number, "field 'input_number'");
    target.input_number = finder.castView(view, R.id.input_number, "field 'input_number'");
    view = finder.findRequiredView(source, R.id.pet_name, "field 'petName'");
    target.petName = finder.castView(view, R.id.pet_name, "field 'petName'");
    view = finder.findRequiredView(source, R.id.find, "field 'find'");
    target.find = finder.castView(view, R.id.find, "field 'find'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.ll_user_info = finder.castView(view, R.id.ll_user_info, "field 'll_user_info'");
    // The layout id sex fills the field iv_sex, and the description quotes the field name, not the
    // id.
    view = finder.findRequiredView(source, R.id.sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.sex, "field 'iv_sex'");
  }

  /**
   * Clears exactly the nine fields set in bind, so the activity keeps no references to its views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.input_number = null;
    target.petName = null;
    target.find = null;
    target.header = null;
    target.tv_hint = null;
    target.ll_user_info = null;
    target.iv_sex = null;
  }
}
