/*
 * Connects MeFragment's view fields to the views of its layout and releases them again. bind looks
 * up each id in source, casts the found view to the field's type and stores it on the target;
 * unbind sets the same ten fields back to null. bind has to run after the layout exists and before
 * any field is read, and after unbind every field stays null until bind runs again.
 */
package life.dubai.com.mylife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding instead of leaving a null field;
    // the quoted text only feeds that message.
    view = finder.findRequiredView(source, R.id.me_headImg, "field 'iv_headImg'");
    target.iv_headImg = finder.castView(view, R.id.me_headImg, "field 'iv_headImg'");
    view = finder.findRequiredView(source, R.id.me_petName, "field 'tv_petName'");
    target.tv_petName = finder.castView(view, R.id.me_petName, "field 'tv_petName'");
    view = finder.findRequiredView(source, R.id.me_username, "field 'me_userName'");
    target.me_userName = finder.castView(view, R.id.me_username, "field 'me_userName'");
    view = finder.findRequiredView(source, R.id.me_coffers, "field 'coffers'");
    target.coffers = finder.castView(view, R.id.me_coffers, "field 'coffers'");
    view = finder.findRequiredView(source, R.id.me_get, "field 'getCoffers'");
    target.getCoffers = finder.castView(view, R.id.me_get, "field 'getCoffers'");
    view = finder.findRequiredView(source, R.id.me_gift, "field 'gift'");
    target.gift = finder.castView(view, R.id.me_gift, "field 'gift'");
    view = finder.findRequiredView(source, R.id.me_sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.me_sign, "field 'sign'");
    view = finder.findRequiredView(source, R.id.tv_me_login, "field 'login'");
    target.login = finder.castView(view, R.id.tv_me_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    view = finder.findRequiredView(source, R.id.setup, "field 'setup'");
    target.setup = finder.castView(view, R.id.setup, "field 'setup'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to views once its layout
   * is released.
   */
  @Override public void unbind(T target) {
    target.iv_headImg = null;
    target.tv_petName = null;
    target.me_userName = null;
    target.coffers = null;
    target.getCoffers = null;
    target.gift = null;
    target.sign = null;
    target.login = null;
    target.ll_info = null;
    target.setup = null;
  }
}
