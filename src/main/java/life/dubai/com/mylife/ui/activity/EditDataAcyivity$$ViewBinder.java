/*
 * Connects the edit-profile screen's annotated fields to the views in its layout, and later
 * releases them. bind looks up each of the thirteen ids in source through the finder, casts the
 * found view to the field's type and assigns it to the target. unbind nulls the same thirteen
 * fields, so both methods must be kept in step whenever a field is added or removed.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EditDataAcyivity$$ViewBinder<T extends EditDataAcyivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field text when an id is absent from
   * source, and castView reports the same text if the view is not of the field's type. The local
   * view is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'back'");
    target.back = finder.castView(view, R.id.tv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_editdata_pictrue, "field 'pictrue'");
    target.pictrue = finder.castView(view, R.id.iv_editdata_pictrue, "field 'pictrue'");
    view = finder.findRequiredView(source, R.id.rl_chagepicture, "field 'rlChagepicture'");
    target.rlChagepicture = finder.castView(view, R.id.rl_chagepicture, "field 'rlChagepicture'");
    view = finder.findRequiredView(source, R.id.et_editdata_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_editdata_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.rl_editdata_nickname, "field 'rlEditdataNickname'");
    target.rlEditdataNickname = finder.castView(view, R.id.rl_editdata_nickname, "field 'rlEditdataNickname'");
    view = finder.findRequiredView(source, R.id.tv_editdata_number, "field 'tv_dbNumber'");
    target.tv_dbNumber = finder.castView(view, R.id.tv_editdata_number, "field 'tv_dbNumber'");
    view = finder.findRequiredView(source, R.id.rl_editdata_dbnumber, "field 'rlEditdataDbnumber'");
    target.rlEditdataDbnumber = finder.castView(view, R.id.rl_editdata_dbnumber, "field 'rlEditdataDbnumber'");
    view = finder.findRequiredView(source, R.id.tv_editdata_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_editdata_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.rl_editdata_sex, "field 'rlEditdataSex'");
    target.rlEditdataSex = finder.castView(view, R.id.rl_editdata_sex, "field 'rlEditdataSex'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.tv_editdata_phone, "field 'tv_editdata_phone'");
    target.tv_editdata_phone = finder.castView(view, R.id.tv_editdata_phone, "field 'tv_editdata_phone'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no references to
   * its views after unbinding and any later read of a field yields null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.pictrue = null;
    target.rlChagepicture = null;
    target.et_nickname = null;
    target.rlEditdataNickname = null;
    target.tv_dbNumber = null;
    target.rlEditdataDbnumber = null;
    target.tv_sex = null;
    target.rlEditdataSex = null;
    target.save = null;
    target.rootView = null;
    target.tv_editdata_phone = null;
  }
}
