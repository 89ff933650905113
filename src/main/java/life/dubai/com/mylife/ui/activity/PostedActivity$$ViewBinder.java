/*
 * Copies each view of the posting screen into the matching field of a PostedActivity, and later
 * clears those fields. bind runs with the inflated layout as source and pairs a resource id with a
 * field for sixteen views. unbind sets the same sixteen fields back to null, so the two methods
 * must list exactly the same fields whenever the layout or the activity changes.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.richeditor.RichEditor;

/**
 * Generic over T, so this binder also serves any subclass of PostedActivity. The fields it writes
 * must be non-private so that this class, in the same package, can assign them.
 */
public class PostedActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.PostedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks the view up in source with findRequiredView, which fails with an exception
   * naming the quoted field when the id is absent. castView then casts the view to the field's
   * declared type, so a type mismatch fails here at bind time rather than later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.input_title, "field 'input_title'");
    target.input_title = finder.castView(view, R.id.input_title, "field 'input_title'");
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
    view = finder.findRequiredView(source, R.id.inset_img, "field 'inset_img'");
    target.inset_img = finder.castView(view, R.id.inset_img, "field 'inset_img'");
    view = finder.findRequiredView(source, R.id.action_bold, "field 'action_bold'");
    target.action_bold = finder.castView(view, R.id.action_bold, "field 'action_bold'");
    view = finder.findRequiredView(source, R.id.action_italic, "field 'action_italic'");
    target.action_italic = finder.castView(view, R.id.action_italic, "field 'action_italic'");
    view = finder.findRequiredView(source, R.id.action_undo, "field 'action_undo'");
    target.action_undo = finder.castView(view, R.id.action_undo, "field 'action_undo'");
    view = finder.findRequiredView(source, R.id.action_redo, "field 'action_redo'");
    target.action_redo = finder.castView(view, R.id.action_redo, "field 'action_redo'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.club_release_select, "field 'club_release_select'");
    target.club_release_select = finder.castView(view, R.id.club_release_select, "field 'club_release_select'");
    view = finder.findRequiredView(source, R.id.idle_release_select, "field 'idle_release_select'");
    target.idle_release_select = finder.castView(view, R.id.idle_release_select, "field 'idle_release_select'");
    view = finder.findRequiredView(source, R.id.club_view, "field 'club_view'");
    target.club_view = finder.castView(view, R.id.club_view, "field 'club_view'");
    view = finder.findRequiredView(source, R.id.idle_view, "field 'idle_view'");
    target.idle_view = finder.castView(view, R.id.idle_view, "field 'idle_view'");
    view = finder.findRequiredView(source, R.id.ll_select_view, "field 'll_select_view'");
    target.ll_select_view = finder.castView(view, R.id.ll_select_view, "field 'll_select_view'");
    // The field bt_post is bound to the id post, so the quoted text names the Java field rather
    // than the id in any error.
    view = finder.findRequiredView(source, R.id.post, "field 'bt_post'");
    target.bt_post = finder.castView(view, R.id.post, "field 'bt_post'");
  }

  /**
   * Nulls every field that bind set, so the activity stops referencing its views once unbound; any
   * later code reading these fields gets null.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.input_title = null;
    target.mEditor = null;
    target.inset_img = null;
    target.action_bold = null;
    target.action_italic = null;
    target.action_undo = null;
    target.action_redo = null;
    target.progressBar = null;
    target.club_release_select = null;
    target.idle_release_select = null;
    target.club_view = null;
    target.idle_view = null;
    target.ll_select_view = null;
    target.bt_post = null;
  }
}
