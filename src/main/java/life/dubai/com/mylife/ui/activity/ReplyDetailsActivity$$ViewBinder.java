/*
 * Connects ReplyDetailsActivity's toolbar, title, reply list, input box and submit button fields
 * to the views in its layout, and clears them again. bind finds each required id in source and
 * casts the view to the field's declared type. It uses the quoted field name in the error when a
 * view is absent. unbind sets all five fields to null.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ReplyDetailsActivity$$ViewBinder<T extends ReplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // base_toolbar and toolbar_title must both exist in the inflated layout, because each lookup
    // here is required rather than optional.
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_reply_input, "field 'inputReply'");
    target.inputReply = finder.castView(view, R.id.et_reply_input, "field 'inputReply'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.bt_submit, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.recyclerView = null;
    target.inputReply = null;
    target.submit = null;
  }
}
