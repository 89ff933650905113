/*
 * Wires AddFriendActivity's seven view fields to layout ids with ButterKnife, and clears them
 * again on unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source and then cast to the field's type. findRequiredView
   * throws if the id is missing, and the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    // The message quotes the field name bt_Search, not the id bt_search.
    view = finder.findRequiredView(source, R.id.bt_search, "field 'bt_Search'");
    target.bt_Search = finder.castView(view, R.id.bt_search, "field 'bt_Search'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.ll_friendInfo, "field 'friendInfo'");
    target.friendInfo = finder.castView(view, R.id.ll_friendInfo, "field 'friendInfo'");
    view = finder.findRequiredView(source, R.id.tv_user_notFind, "field 'userNotFind'");
    target.userNotFind = finder.castView(view, R.id.tv_user_notFind, "field 'userNotFind'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.iv_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the target's references to its views, so bind must run again
    // before any of them is used.
    target.et_input = null;
    target.bt_Search = null;
    target.nickName = null;
    target.friendInfo = null;
    target.userNotFind = null;
    target.photo = null;
    target.title = null;
  }
}
