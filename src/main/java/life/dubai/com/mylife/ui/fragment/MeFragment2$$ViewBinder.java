/*
 * Connects the views of a MeFragment2 layout to its eleven annotated fields, and later clears
 * them. bind must run after the layout exists, and unbind should follow when those views are
 * discarded.
 */
package life.dubai.com.mylife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class MeFragment2$$ViewBinder<T extends MeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.me_luckDraw, "field 'luckDraw'");
    target.luckDraw = finder.castView(view, R.id.me_luckDraw, "field 'luckDraw'");
    view = finder.findRequiredView(source, R.id.tv_me_login, "field 'login'");
    target.login = finder.castView(view, R.id.tv_me_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    view = finder.findRequiredView(source, R.id.setup, "field 'setup'");
    target.setup = finder.castView(view, R.id.setup, "field 'setup'");
  }

  @Override
  public void unbind(T target) {
    target.iv_headImg = null;
    target.tv_petName = null;
    target.me_userName = null;
    target.coffers = null;
    target.getCoffers = null;
    target.gift = null;
    target.sign = null;
    target.luckDraw = null;
    target.login = null;
    target.ll_info = null;
    target.setup = null;
  }
}
