/*
 * Binds ContactFragment's three views by id: the new-friend row, its count badge and the friend
 * list. Binding fails if any of them is missing. unbind nulls all three, and ContactFragment's
 * event handler tests newFriendNum for null to know that the view is gone.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_friend, "field 'newFriend'");
    target.newFriend = finder.castView(view, R.id.new_friend, "field 'newFriend'");
    view = finder.findRequiredView(source, R.id.new_friend_num, "field 'newFriendNum'");
    target.newFriendNum = finder.castView(view, R.id.new_friend_num, "field 'newFriendNum'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.newFriend = null;
    target.newFriendNum = null;
    target.recyclerView = null;
  }
}
