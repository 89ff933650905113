/*
 * Copies the views of DetailActivity's layout into its annotated fields and clears them again.
 * bind looks up each of the thirteen ids through the ButterKnife finder, treating every one as
 * required, and casts it to the field's widget type; unbind sets the same thirteen fields back to
 * null. Each lookup passes the field name as a description, so a missing or wrongly typed view is
 * reported against that field.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

/**
 * Generic over T so one binder serves DetailActivity and any subclass of it; every assignment
 * writes straight into the package-visible fields of the target.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every id: each view is found first, then cast and stored,
    // pair by pair.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.et_comment_input, "field 'commentInput'");
    target.commentInput = (EditText) finder.castView(view, R.id.et_comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.bt_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (ImageView) finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.gift, "field 'gift'");
    target.gift = (ImageView) finder.castView(view, R.id.gift, "field 'gift'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = (ImageView) finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.ll_function_list, "field 'functionList'");
    target.functionList = (LinearLayout) finder.castView(view, R.id.ll_function_list, "field 'functionList'");
    view = finder.findRequiredView(source, R.id.ll_input_view, "field 'inputView'");
    target.inputView = (LinearLayout) finder.castView(view, R.id.ll_input_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.give_details_rootView, "field 'mRootView'");
    target.mRootView = (CoordinatorLayout) finder.castView(view, R.id.give_details_rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.tv_window, "field 'tv_window'");
    target.tv_window = (TextView) finder.castView(view, R.id.tv_window, "field 'tv_window'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the activity stops holding the views; nothing is
   * removed from the view hierarchy here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.rootView = null;
    target.commentInput = null;
    target.submit = null;
    target.comment = null;
    target.share = null;
    target.gift = null;
    target.reward = null;
    target.functionList = null;
    target.inputView = null;
    target.mRootView = null;
    target.tv_window = null;
  }
}
