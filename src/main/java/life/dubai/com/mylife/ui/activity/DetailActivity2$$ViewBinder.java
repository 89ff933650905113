/*
 * Binds DetailActivity2's fourteen @Bind fields to views of its layout and releases them again.
 * bind looks up each view by resource id through the ButterKnife Finder and casts it to the
 * field's declared type. unbind sets the same fields back to null, so bind has to run before the
 * activity touches any of them.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class DetailActivity2$$ViewBinder<T extends DetailActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView and then cast with castView to the target field's
   * type. The quoted field name only labels the error raised when an id is missing from the source
   * or the view has the wrong type. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.et_comment_input, "field 'commentInput'");
    target.commentInput = finder.castView(view, R.id.et_comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.bt_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.gift, "field 'gift'");
    target.gift = finder.castView(view, R.id.gift, "field 'gift'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.ll_function_list, "field 'functionList'");
    target.functionList = finder.castView(view, R.id.ll_function_list, "field 'functionList'");
    view = finder.findRequiredView(source, R.id.ll_input_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.ll_input_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.give_details_rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.give_details_rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.tv_window, "field 'tv_window'");
    target.tv_window = finder.castView(view, R.id.tv_window, "field 'tv_window'");
  }

  /**
   * Nulls every field that bind set, and no others, so the activity stops holding references to
   * the layout's views.
   */
  @Override public void unbind(T target) {
    target.smartRefresh = null;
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
