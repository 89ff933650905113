/*
 * Copies the view references of a UserInfoActivity from an inflated layout into its fields, and
 * clears them again. bind looks up each of 31 views by resource ID in the source, casts it to the
 * field's declared type and assigns it to the matching package-private field of the target. unbind
 * sets those same 31 fields back to null. bind can only run once the layout holding every listed
 * ID exists in the source, and the list here must stay in step with the @Bind annotations in
 * UserInfoActivity.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.view.CustomViewPager;

/**
 * Typed on T so it serves UserInfoActivity and any subclass; it writes the fields directly, so
 * they cannot be private in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view in turn: findRequiredView fails with the quoted field description if the
     * ID is absent, and castView fails with the same description if the view is not of the
     * expected class. A layout change that drops or retypes any of these views makes binding fail
     * here, before initView can use a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is only needed until it has been cast
        // and stored.
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (ImageView) finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.focus, "field 'focus'");
        target.focus = (ImageView) finder.castView(view, R.id.focus, "field 'focus'");
        // The resource ID and the field name differ here, as they do for pet_name and my_group_img
        // below; the quoted text names the field, so an error points to the Java side.
        view = finder.findRequiredView(source, R.id.rl_bottom_menu, "field 'bottomMenu'");
        target.bottomMenu = (RelativeLayout) finder.castView(view, R.id.rl_bottom_menu, "field 'bottomMenu'");
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = (TextView) finder.castView(view, R.id.star, "field 'star'");
        view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
        target.fans = (TextView) finder.castView(view, R.id.fans, "field 'fans'");
        view = finder.findRequiredView(source, R.id.gift_num, "field 'giftNum'");
        target.giftNum = (TextView) finder.castView(view, R.id.gift_num, "field 'giftNum'");
        view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
        target.tv_signature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
        view = finder.findRequiredView(source, R.id.pet_name, "field 'tv_petName'");
        target.tv_petName = (TextView) finder.castView(view, R.id.pet_name, "field 'tv_petName'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = (ImageView) finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.private_chat, "field 'privateChat'");
        target.privateChat = (ImageView) finder.castView(view, R.id.private_chat, "field 'privateChat'");
        view = finder.findRequiredView(source, R.id.gift, "field 'gift'");
        target.gift = (ImageView) finder.castView(view, R.id.gift, "field 'gift'");
        view = finder.findRequiredView(source, R.id.evaluate, "field 'evaluate'");
        target.evaluate = (ImageView) finder.castView(view, R.id.evaluate, "field 'evaluate'");
        view = finder.findRequiredView(source, R.id.ll_my_group, "field 'll_my_group'");
        target.ll_my_group = (LinearLayout) finder.castView(view, R.id.ll_my_group, "field 'll_my_group'");
        // my_group_img fills the first of the two group slots and my_group_img2 the second; the
        // same 1/2 pairing holds for the name and count fields below.
        view = finder.findRequiredView(source, R.id.my_group_img, "field 'myGroupImg1'");
        target.myGroupImg1 = (ImageView) finder.castView(view, R.id.my_group_img, "field 'myGroupImg1'");
        view = finder.findRequiredView(source, R.id.my_group_img2, "field 'myGroupImg2'");
        target.myGroupImg2 = (ImageView) finder.castView(view, R.id.my_group_img2, "field 'myGroupImg2'");
        view = finder.findRequiredView(source, R.id.my_group_name, "field 'myGroupName1'");
        target.myGroupName1 = (TextView) finder.castView(view, R.id.my_group_name, "field 'myGroupName1'");
        view = finder.findRequiredView(source, R.id.my_group_name2, "field 'myGroupName2'");
        target.myGroupName2 = (TextView) finder.castView(view, R.id.my_group_name2, "field 'myGroupName2'");
        view = finder.findRequiredView(source, R.id.my_group_num, "field 'myGroupNum1'");
        target.myGroupNum1 = (TextView) finder.castView(view, R.id.my_group_num, "field 'myGroupNum1'");
        view = finder.findRequiredView(source, R.id.my_group_num2, "field 'myGroupNum2'");
        target.myGroupNum2 = (TextView) finder.castView(view, R.id.my_group_num2, "field 'myGroupNum2'");
        view = finder.findRequiredView(source, R.id.rl_group_view1, "field 'rl_group_view1'");
        target.rl_group_view1 = (RelativeLayout) finder.castView(view, R.id.rl_group_view1, "field 'rl_group_view1'");
        view = finder.findRequiredView(source, R.id.rl_group_view2, "field 'rl_group_view2'");
        target.rl_group_view2 = (RelativeLayout) finder.castView(view, R.id.rl_group_view2, "field 'rl_group_view2'");
        view = finder.findRequiredView(source, R.id.more_my_group, "field 'more_my_group'");
        target.more_my_group = (FrameLayout) finder.castView(view, R.id.more_my_group, "field 'more_my_group'");
        view = finder.findRequiredView(source, R.id.ll_window_view, "field 'll_window_view'");
        target.ll_window_view = (LinearLayout) finder.castView(view, R.id.ll_window_view, "field 'll_window_view'");
        view = finder.findRequiredView(source, R.id.tv_window_hint, "field 'tv_window_hint'");
        target.tv_window_hint = (TextView) finder.castView(view, R.id.tv_window_hint, "field 'tv_window_hint'");
        view = finder.findRequiredView(source, R.id.group_num, "field 'groupNum'");
        target.groupNum = (TextView) finder.castView(view, R.id.group_num, "field 'groupNum'");
        view = finder.findRequiredView(source, R.id.joined_group_num, "field 'joinedGroupNum'");
        target.joinedGroupNum = (TextView) finder.castView(view, R.id.joined_group_num, "field 'joinedGroupNum'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.red_brand, "field 'redBrand'");
        target.redBrand = (ImageView) finder.castView(view, R.id.red_brand, "field 'redBrand'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The viewpager ID must refer to a CustomViewPager in the layout, not a plain ViewPager,
        // or the cast fails.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order, so the activity stops holding its
     * views once it is unbound; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.header = null;
        target.focus = null;
        target.bottomMenu = null;
        target.star = null;
        target.fans = null;
        target.giftNum = null;
        target.tv_signature = null;
        target.tv_petName = null;
        target.sex = null;
        target.privateChat = null;
        target.gift = null;
        target.evaluate = null;
        target.ll_my_group = null;
        target.myGroupImg1 = null;
        target.myGroupImg2 = null;
        target.myGroupName1 = null;
        target.myGroupName2 = null;
        target.myGroupNum1 = null;
        target.myGroupNum2 = null;
        target.rl_group_view1 = null;
        target.rl_group_view2 = null;
        target.more_my_group = null;
        target.ll_window_view = null;
        target.tv_window_hint = null;
        target.groupNum = null;
        target.joinedGroupNum = null;
        target.rootView = null;
        target.redBrand = null;
        target.tv_title = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
