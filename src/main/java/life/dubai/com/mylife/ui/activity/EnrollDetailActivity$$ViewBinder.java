/*
 * Fills the eight view fields of the sign-up management screen from its layout and releases them.
 * bind resolves each id against the source with a required lookup, and unbind nulls all eight
 * fields so the views are not held after unbinding.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

public class EnrollDetailActivity$$ViewBinder<T extends EnrollDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same view variable is reused for each lookup. findRequiredView fails with the quoted field
   * description when an id is absent, and castView converts the found view to the field's type,
   * such as Toolbar, TabLayout, ViewPager or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.base_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.enroll_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.enroll_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.enroll_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.enroll_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.product_pic, "field 'productPic'");
    target.productPic = finder.castView(view, R.id.product_pic, "field 'productPic'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_date, "field 'productDate'");
    target.productDate = finder.castView(view, R.id.product_date, "field 'productDate'");
    view = finder.findRequiredView(source, R.id.product_info_view, "field 'productInfoView'");
    target.productInfoView = finder.castView(view, R.id.product_info_view, "field 'productInfoView'");
  }

  /**
   * Clears exactly the fields that bind sets; a field added to bind but not here would keep its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.productPic = null;
    target.productName = null;
    target.productDate = null;
    target.productInfoView = null;
  }
}
