/*
 * Butter Knife binder that connects EditGroupActivity's annotated view fields to views in a
 * layout. bind looks up each of the nine ids in source through the finder, casts the found view to
 * the field's declared type and stores it on the target. unbind clears those same nine fields. The
 * Finder works out whether source is an activity, a view or a dialog, so this one binder serves
 * each of them.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EditGroupActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.EditGroupActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted field description, when the id is missing. A
        // layout that lacks any of these ids therefore fails at bind time rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.create_group_bg, "field 'groupBg'");
        // castView takes its target type from the field being assigned. If the layout holds a view
        // of some other class under this id, it fails here with the same description.
        target.groupBg = finder.castView(view, R.id.create_group_bg, "field 'groupBg'");
        view = finder.findRequiredView(source, R.id.create_group_header, "field 'createGroupHeader'");
        target.createGroupHeader = finder.castView(view, R.id.create_group_header, "field 'createGroupHeader'");
        view = finder.findRequiredView(source, R.id.input_rootview, "field 'inputLayout'");
        target.inputLayout = finder.castView(view, R.id.input_rootview, "field 'inputLayout'");
        view = finder.findRequiredView(source, R.id.change_bg, "field 'changeBg'");
        target.changeBg = finder.castView(view, R.id.change_bg, "field 'changeBg'");
        view = finder.findRequiredView(source, R.id.input_group_name, "field 'inputGroupName'");
        target.inputGroupName = finder.castView(view, R.id.input_group_name, "field 'inputGroupName'");
        view = finder.findRequiredView(source, R.id.input_group_plan, "field 'inputGroupPlan'");
        target.inputGroupPlan = finder.castView(view, R.id.input_group_plan, "field 'inputGroupPlan'");
        view = finder.findRequiredView(source, R.id.create, "field 'create'");
        target.create = finder.castView(view, R.id.create, "field 'create'");
        view = finder.findRequiredView(source, R.id.edit_name, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.edit_name, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
    }

    /**
     * Nulls every field that bind set, so the activity drops its view references. None of these
     * fields may be used after this runs.
     */
    @Override
    public void unbind(T target) {
        target.groupBg = null;
        target.createGroupHeader = null;
        target.inputLayout = null;
        target.changeBg = null;
        target.inputGroupName = null;
        target.inputGroupPlan = null;
        target.create = null;
        target.groupName = null;
        target.save = null;
    }
}
