/*
 * Binds GiveDetailActivity's view fields to the views of its inflated layout and later detaches
 * them. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and assigns it to the target. unbind then sets the same sixteen fields back to
 * null, so the two methods must always list the same fields. The quoted string passed with each id
 * names the field and is reported if that view cannot be bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

/**
 * Typed on T so one binder serves GiveDetailActivity or any subclass; it writes the target's
 * fields directly, so those fields cannot be private.
 */
public class GiveDetailActivity$$ViewBinder<T extends GiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.give_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.give_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.ll_input_view, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.ll_input_view, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.ll_function_list, "field 'functionList'");
    target.functionList = finder.castView(view, R.id.ll_function_list, "field 'functionList'");
    view = finder.findRequiredView(source, R.id.give_details_rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.give_details_rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.give_details_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.give_details_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.give_share, "field 'share'");
    target.share = finder.castView(view, R.id.give_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.give_details_reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.give_details_reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.private_chat, "field 'privateChat'");
    target.privateChat = finder.castView(view, R.id.private_chat, "field 'privateChat'");
    view = finder.findRequiredView(source, R.id.enroll_sum, "field 'enrollSum'");
    target.enrollSum = finder.castView(view, R.id.enroll_sum, "field 'enrollSum'");
    view = finder.findRequiredView(source, R.id.rl_want, "field 'want'");
    target.want = finder.castView(view, R.id.rl_want, "field 'want'");
    view = finder.findRequiredView(source, R.id.give_rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.give_rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.give_details_bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.give_details_bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.give_details_signup, "field 'signUp'");
    target.signUp = finder.castView(view, R.id.give_details_signup, "field 'signUp'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.bt_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.et_comment_input, "field 'commentInput'");
    target.commentInput = finder.castView(view, R.id.et_comment_input, "field 'commentInput'");
  }

  @Override
  public void unbind(T target) {
    target.comment = null;
    target.inputView = null;
    target.functionList = null;
    target.mRootView = null;
    target.toolBar = null;
    target.recyclerView = null;
    target.share = null;
    target.reward = null;
    target.privateChat = null;
    target.enrollSum = null;
    target.want = null;
    target.rootView = null;
    target.bottomView = null;
    target.signUp = null;
    target.submit = null;
    target.commentInput = null;
  }
}
