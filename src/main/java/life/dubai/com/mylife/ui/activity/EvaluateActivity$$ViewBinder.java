/*
 * Connects EvaluateActivity's paging arrows, page counter, phrase container, evaluation text,
 * toolbar, title and submit button to their views by resource id, and nulls all eight fields again
 * in unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EvaluateActivity$$ViewBinder<T extends life.dubai.com.mylife.ui.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the source,
    // and each cast fails if the view has a different type. Every field is set on its own, so a
    // failure names exactly which one broke.
    view = (View) finder.findRequiredView(source, R.id.last, "field 'last'");
    target.last = (ImageView) finder.castView(view, R.id.last, "field 'last'");
    view = (View) finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = (ImageView) finder.castView(view, R.id.next, "field 'next'");
    view = (View) finder.findRequiredView(source, R.id.page_num, "field 'pageNum'");
    target.pageNum = (TextView) finder.castView(view, R.id.page_num, "field 'pageNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_evaluate_view, "field 'll_evaluate_view'");
    target.ll_evaluate_view = (LinearLayout) finder.castView(view, R.id.ll_evaluate_view, "field 'll_evaluate_view'");
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = (TextView) finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = (View) finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to the views once it is unbound.
    target.last = null;
    target.next = null;
    target.pageNum = null;
    target.ll_evaluate_view = null;
    target.tv_evaluate = null;
    target.toolBar = null;
    target.title = null;
    target.submit = null;
  }
}
