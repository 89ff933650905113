/*
 * Connects the share panel's three image buttons to the activity's fields. bind finds each one by
 * id, casts it to ImageView and assigns it, and unbind nulls the same three fields. The activity
 * registers click listeners on these fields, so bind must run first.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ShareActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.share_weChatMoments, "field 'share_weChatMoments'");
    target.share_weChatMoments = (ImageView) finder.castView(view, R.id.share_weChatMoments, "field 'share_weChatMoments'");
    view = (View) finder.findRequiredView(source, R.id.share_WeChat, "field 'share_WeChat'");
    target.share_WeChat = (ImageView) finder.castView(view, R.id.share_WeChat, "field 'share_WeChat'");
    view = (View) finder.findRequiredView(source, R.id.close_share, "field 'close_share'");
    target.close_share = (ImageView) finder.castView(view, R.id.close_share, "field 'close_share'");
  }

  @Override
  public void unbind(T target) {
    target.share_weChatMoments = null;
    target.share_WeChat = null;
    target.close_share = null;
  }
}
