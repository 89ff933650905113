/*
 * Wires the four views of the friend-request screen into the activity's fields and clears them
 * again on unbind. bind looks each view up by id with findRequiredView, so a layout lacking any of
 * these ids fails at bind time with a message naming the field. castView then casts the view to
 * the field's declared type.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class ChooseAddRequestActivity$$ViewBinder<T extends ChooseAddRequestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_extraMessage, "field 'extraMessage'");
    target.extraMessage = finder.castView(view, R.id.tv_extraMessage, "field 'extraMessage'");
    view = finder.findRequiredView(source, R.id.bt_addfriend_accept, "field 'accept'");
    target.accept = finder.castView(view, R.id.bt_addfriend_accept, "field 'accept'");
    view = finder.findRequiredView(source, R.id.bt_addfriend_refuse, "field 'refuse'");
    target.refuse = finder.castView(view, R.id.bt_addfriend_refuse, "field 'refuse'");
    view = finder.findRequiredView(source, R.id.ll_state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.ll_state_view, "field 'stateView'");
  }

  /**
   * Nulls every bound field so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.extraMessage = null;
    target.accept = null;
    target.refuse = null;
    target.stateView = null;
  }
}
