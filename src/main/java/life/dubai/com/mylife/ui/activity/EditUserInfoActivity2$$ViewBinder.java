/*
 * Wires every view field of the profile-editing activity to its layout widget and clears them
 * again. bind looks up each widget by resource id in the source, casts it to the field's declared
 * type and stores it on the target; unbind sets the same twenty-five fields back to null. The id
 * and field pairs here mirror the @Bind annotations on the activity, so the two must change
 * together.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EditUserInfoActivity2$$ViewBinder<T extends EditUserInfoActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView throws an exception naming the quoted
   * field when the id is absent, then castView converts the View to the field's type. One reused
   * local holds the current lookup. Call this only once the layout holding every one of these ids
   * is in place, since none of them is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_age, "field 'll_age'");
    target.ll_age = finder.castView(view, R.id.ll_age, "field 'll_age'");
    view = finder.findRequiredView(source, R.id.ll_pet_name, "field 'll_pet_name'");
    target.ll_pet_name = finder.castView(view, R.id.ll_pet_name, "field 'll_pet_name'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'll_header'");
    target.ll_header = finder.castView(view, R.id.ll_header, "field 'll_header'");
    view = finder.findRequiredView(source, R.id.ll_constellation, "field 'll_constellation'");
    target.ll_constellation = finder.castView(view, R.id.ll_constellation, "field 'll_constellation'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = finder.findRequiredView(source, R.id.ll_stature, "field 'll_stature'");
    target.ll_stature = finder.castView(view, R.id.ll_stature, "field 'll_stature'");
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'll_weight'");
    target.ll_weight = finder.castView(view, R.id.ll_weight, "field 'll_weight'");
    view = finder.findRequiredView(source, R.id.ll_emotion, "field 'll_emotion'");
    target.ll_emotion = finder.castView(view, R.id.ll_emotion, "field 'll_emotion'");
    // Here the id and field names differ: save_data feeds the save image and, just below,
    // iv_editdata_pictrue feeds header; keep these pairs as they are when renaming either side.
    view = finder.findRequiredView(source, R.id.save_data, "field 'save'");
    target.save = finder.castView(view, R.id.save_data, "field 'save'");
    view = finder.findRequiredView(source, R.id.iv_editdata_pictrue, "field 'header'");
    target.header = finder.castView(view, R.id.iv_editdata_pictrue, "field 'header'");
    // The bare ids age, pet_name, constellation, sex, stature, weight and emotion are the TextView
    // value labels, while the ll_ ids are the LinearLayout rows around them that the activity
    // makes clickable.
    view = finder.findRequiredView(source, R.id.age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.pet_name, "field 'tv_petName'");
    target.tv_petName = finder.castView(view, R.id.pet_name, "field 'tv_petName'");
    view = finder.findRequiredView(source, R.id.constellation, "field 'tv_constellation'");
    target.tv_constellation = finder.castView(view, R.id.constellation, "field 'tv_constellation'");
    view = finder.findRequiredView(source, R.id.sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.stature, "field 'tv_stature'");
    target.tv_stature = finder.castView(view, R.id.stature, "field 'tv_stature'");
    view = finder.findRequiredView(source, R.id.weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.emotion, "field 'tv_emotion'");
    target.tv_emotion = finder.castView(view, R.id.emotion, "field 'tv_emotion'");
    view = finder.findRequiredView(source, R.id.ll_signature, "field 'll_signature'");
    target.ll_signature = finder.castView(view, R.id.ll_signature, "field 'll_signature'");
    view = finder.findRequiredView(source, R.id.signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.ll_job, "field 'll_job'");
    target.ll_job = finder.castView(view, R.id.ll_job, "field 'll_job'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
    target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
    view = finder.findRequiredView(source, R.id.ll_hobby, "field 'll_hobby'");
    target.ll_hobby = finder.castView(view, R.id.ll_hobby, "field 'll_hobby'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.tv_hobby, "field 'tv_hobby'");
  }

  /**
   * Clears the same fields bind filled, in the same order, so the target keeps no reference to the
   * views afterwards; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.ll_age = null;
    target.ll_pet_name = null;
    target.ll_header = null;
    target.ll_constellation = null;
    target.ll_sex = null;
    target.ll_stature = null;
    target.ll_weight = null;
    target.ll_emotion = null;
    target.save = null;
    target.header = null;
    target.tv_age = null;
    target.tv_petName = null;
    target.tv_constellation = null;
    target.tv_sex = null;
    target.tv_stature = null;
    target.tv_weight = null;
    target.tv_emotion = null;
    target.ll_signature = null;
    target.tv_signature = null;
    target.ll_job = null;
    target.tv_job = null;
    target.ll_hobby = null;
    target.tv_hobby = null;
  }
}
