/*
 * Finds the four views that FriendsCircleActivity's @Bind fields name, by their ids, and assigns
 * them to the activity; unbind sets each of them back to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class FriendsCircleActivity$$ViewBinder<T extends FriendsCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and it names the quoted field in its error.
    // BaseActivity.onCreate binds only after setContentView, so the layout's views exist by the
    // time this runs.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.circle_post, "field 'post'");
    target.post = finder.castView(view, R.id.circle_post, "field 'post'");
    view = finder.findRequiredView(source, R.id.circle_content, "field 'content'");
    target.content = finder.castView(view, R.id.circle_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.post = null;
    target.content = null;
  }
}
