/*
 * Binds the nine views that FriendInfoActivity shows to its fields by resource id: toolbar, title,
 * name, sex icon, signature, avatar, delete button, chat button and number text. unbind nulls the
 * same fields. Field names such as iv_sex, del_friend and db_number are kept as they stand, with
 * iv_sex tied to R.id.sex.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class FriendInfoActivity$$ViewBinder<T extends FriendInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and cast to the field's declared type, so a missing id or a view of
   * the wrong class fails here rather than when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pet_name, "field 'petName'");
    target.petName = finder.castView(view, R.id.pet_name, "field 'petName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.del_friend, "field 'del_friend'");
    target.del_friend = finder.castView(view, R.id.del_friend, "field 'del_friend'");
    view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.db_number, "field 'db_number'");
    target.db_number = finder.castView(view, R.id.db_number, "field 'db_number'");
  }

  /**
   * After this the activity's view fields are null, so code that runs later must not assume they
   * are still set.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.petName = null;
    target.iv_sex = null;
    target.signature = null;
    target.header = null;
    target.del_friend = null;
    target.chat = null;
    target.db_number = null;
  }
}
