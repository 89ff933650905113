/*
 * Looks up the six views of the friend-details screen by ID in the source and stores each, cast to
 * its field's type, into FriendsDetailsActivity. These are the nickname and number texts, the
 * add-friend and chat buttons, the portrait image and the title. findRequiredView rejects a
 * missing ID and reports the quoted field description.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class FriendsDetailsActivity$$ViewBinder<T extends FriendsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_details_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_details_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.bt_request_addFriend, "field 'requestAddFriend'");
    target.requestAddFriend = finder.castView(view, R.id.bt_request_addFriend, "field 'requestAddFriend'");
    view = finder.findRequiredView(source, R.id.bt_dialogue, "field 'dialogue'");
    target.dialogue = finder.castView(view, R.id.bt_dialogue, "field 'dialogue'");
    view = finder.findRequiredView(source, R.id.iv_friend_details_photo, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.iv_friend_details_photo, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.db_number, "field 'db_number'");
    target.db_number = finder.castView(view, R.id.db_number, "field 'db_number'");
  }

  /**
   * Clears the same six fields that bind set, so the activity no longer holds references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.nickName = null;
    target.requestAddFriend = null;
    target.dialogue = null;
    target.headImg = null;
    target.title = null;
    target.db_number = null;
  }
}
