/*
 * Copies the six views of the voice chat screen into the activity's fields and clears them again:
 * bind looks up each id in the source view or activity, and unbind sets every field back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ElopePrivateChatActivity$$ViewBinder<T extends ElopePrivateChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the error. castView then casts the found view to the field's declared type, an
   * ImageView or the Chronometer.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_me, "field 'headMe'");
    target.headMe = finder.castView(view, R.id.head_me, "field 'headMe'");
    view = finder.findRequiredView(source, R.id.head_other, "field 'headOther'");
    target.headOther = finder.castView(view, R.id.head_other, "field 'headOther'");
    view = finder.findRequiredView(source, R.id.close_chat, "field 'closeChat'");
    target.closeChat = finder.castView(view, R.id.close_chat, "field 'closeChat'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.mic, "field 'mic'");
    target.mic = finder.castView(view, R.id.mic, "field 'mic'");
    view = finder.findRequiredView(source, R.id.talk_time, "field 'talkTime'");
    target.talkTime = finder.castView(view, R.id.talk_time, "field 'talkTime'");
  }

  @Override public void unbind(T target) {
    target.headMe = null;
    target.headOther = null;
    target.closeChat = null;
    target.voice = null;
    target.mic = null;
    target.talkTime = null;
  }
}
