/*
 * Wires CreateGroupActivity's six view fields to their layout views and releases them again. bind
 * looks up each view by id in source through the Finder, which requires the view to exist, then
 * casts it to the field's type, passing the field name for any error message. unbind nulls the
 * same six fields so the views can be let go. bind must run before the activity touches these
 * fields.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CreateGroupActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern, so a missing id or a view of the wrong type fails
   * here, at bind time, rather than at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_group_bg, "field 'groupBg'");
    target.groupBg = (ImageView) finder.castView(view, R.id.create_group_bg, "field 'groupBg'");
    view = finder.findRequiredView(source, R.id.create_group_header, "field 'createGroupHeader'");
    target.createGroupHeader = (ImageView) finder.castView(view, R.id.create_group_header, "field 'createGroupHeader'");
    view = finder.findRequiredView(source, R.id.change_bg, "field 'changeBg'");
    target.changeBg = (TextView) finder.castView(view, R.id.change_bg, "field 'changeBg'");
    view = finder.findRequiredView(source, R.id.input_group_name, "field 'inputGroupName'");
    target.inputGroupName = (EditText) finder.castView(view, R.id.input_group_name, "field 'inputGroupName'");
    view = finder.findRequiredView(source, R.id.input_group_plan, "field 'inputGroupPlan'");
    target.inputGroupPlan = (EditText) finder.castView(view, R.id.input_group_plan, "field 'inputGroupPlan'");
    view = finder.findRequiredView(source, R.id.create, "field 'create'");
    target.create = (ImageView) finder.castView(view, R.id.create, "field 'create'");
  }

  /**
   * Clears exactly the fields bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.groupBg = null;
    target.createGroupHeader = null;
    target.changeBg = null;
    target.inputGroupName = null;
    target.inputGroupPlan = null;
    target.create = null;
  }
}
