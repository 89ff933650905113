/*
 * Binds the views of UserInfoActivity2's layout into the activity's fields and releases them
 * again. bind looks up each view by its resource id in the given source through the ButterKnife
 * Finder, casts it to the declared type of the target field and assigns it. unbind sets each of
 * those same fields back to null. bind can only succeed after a layout containing every one of
 * these ids has been inflated, and the activity's code that reads the fields has to run between
 * bind and unbind.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

/**
 * Parameterised on T so that a subclass of UserInfoActivity2 can be bound as well. The activity's
 * fields carry no access modifier, so this binder can only reach them while it stays in the same
 * package.
 */
public class UserInfoActivity2$$ViewBinder<T extends UserInfoActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field uses the same two steps: find the view by id, then castView casts it to the
        // field's declared type. For example, ivHeader is a plain ImageView while header is a
        // CircleImageView. A layout that changes a widget's class breaks at this cast instead of
        // later in the activity.
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        // header and ivHeader are separate views. The activity loads avatars into header and
        // shifts ivHeader vertically while the user pulls and scrolls.
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.focus, "field 'focus'");
        target.focus = finder.castView(view, R.id.focus, "field 'focus'");
        view = finder.findRequiredView(source, R.id.rl_bottom_menu, "field 'bottomMenu'");
        target.bottomMenu = finder.castView(view, R.id.rl_bottom_menu, "field 'bottomMenu'");
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = finder.castView(view, R.id.star, "field 'star'");
        view = finder.findRequiredView(source, R.id.fans, "field 'fans'");
        target.fans = finder.castView(view, R.id.fans, "field 'fans'");
        view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
        target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
        // The description names the field, not the id. R.id.pet_name lands in tv_petName, and
        // R.id.my_group_img (with no 1) lands in myGroupImg1. Renaming a field or an id therefore
        // means keeping the id, the field and the description string in step.
        view = finder.findRequiredView(source, R.id.pet_name, "field 'tv_petName'");
        target.tv_petName = finder.castView(view, R.id.pet_name, "field 'tv_petName'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.private_chat, "field 'privateChat'");
        target.privateChat = finder.castView(view, R.id.private_chat, "field 'privateChat'");
        view = finder.findRequiredView(source, R.id.gift, "field 'gift'");
        target.gift = finder.castView(view, R.id.gift, "field 'gift'");
        view = finder.findRequiredView(source, R.id.evaluate, "field 'evaluate'");
        target.evaluate = finder.castView(view, R.id.evaluate, "field 'evaluate'");
        view = finder.findRequiredView(source, R.id.ll_my_group, "field 'll_my_group'");
        target.ll_my_group = finder.castView(view, R.id.ll_my_group, "field 'll_my_group'");
        view = finder.findRequiredView(source, R.id.my_group_img, "field 'myGroupImg1'");
        target.myGroupImg1 = finder.castView(view, R.id.my_group_img, "field 'myGroupImg1'");
        view = finder.findRequiredView(source, R.id.my_group_img2, "field 'myGroupImg2'");
        target.myGroupImg2 = finder.castView(view, R.id.my_group_img2, "field 'myGroupImg2'");
        view = finder.findRequiredView(source, R.id.my_group_name, "field 'myGroupName1'");
        target.myGroupName1 = finder.castView(view, R.id.my_group_name, "field 'myGroupName1'");
        view = finder.findRequiredView(source, R.id.my_group_name2, "field 'myGroupName2'");
        target.myGroupName2 = finder.castView(view, R.id.my_group_name2, "field 'myGroupName2'");
        view = finder.findRequiredView(source, R.id.my_group_num, "field 'myGroupNum1'");
        target.myGroupNum1 = finder.castView(view, R.id.my_group_num, "field 'myGroupNum1'");
        view = finder.findRequiredView(source, R.id.my_group_num2, "field 'myGroupNum2'");
        target.myGroupNum2 = finder.castView(view, R.id.my_group_num2, "field 'myGroupNum2'");
        view = finder.findRequiredView(source, R.id.rl_group_view1, "field 'rl_group_view1'");
        target.rl_group_view1 = finder.castView(view, R.id.rl_group_view1, "field 'rl_group_view1'");
        view = finder.findRequiredView(source, R.id.rl_group_view2, "field 'rl_group_view2'");
        target.rl_group_view2 = finder.castView(view, R.id.rl_group_view2, "field 'rl_group_view2'");
        view = finder.findRequiredView(source, R.id.more_my_group, "field 'more_my_group'");
        target.more_my_group = finder.castView(view, R.id.more_my_group, "field 'more_my_group'");
        view = finder.findRequiredView(source, R.id.ll_window_view, "field 'll_window_view'");
        target.ll_window_view = finder.castView(view, R.id.ll_window_view, "field 'll_window_view'");
        view = finder.findRequiredView(source, R.id.tv_window_hint, "field 'tv_window_hint'");
        target.tv_window_hint = finder.castView(view, R.id.tv_window_hint, "field 'tv_window_hint'");
        view = finder.findRequiredView(source, R.id.group_num, "field 'groupNum'");
        target.groupNum = finder.castView(view, R.id.group_num, "field 'groupNum'");
        view = finder.findRequiredView(source, R.id.joined_group_num, "field 'joinedGroupNum'");
        target.joinedGroupNum = finder.castView(view, R.id.joined_group_num, "field 'joinedGroupNum'");
        view = finder.findRequiredView(source, R.id.collapse, "field 'collapse'");
        target.collapse = finder.castView(view, R.id.collapse, "field 'collapse'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        // The activity declares scrollView as JudgeNestedScrollView, so the view with id
        // scrollView must be that custom class in the layout, or the cast on this line fails.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.toolbar_avatar, "field 'toolbarAvatar'");
        target.toolbarAvatar = finder.castView(view, R.id.toolbar_avatar, "field 'toolbarAvatar'");
        view = finder.findRequiredView(source, R.id.toolbar_username, "field 'toolbarUsername'");
        target.toolbarUsername = finder.castView(view, R.id.toolbar_username, "field 'toolbarUsername'");
        view = finder.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBarLayout'");
        target.buttonBarLayout = finder.castView(view, R.id.buttonBarLayout, "field 'buttonBarLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'");
        target.magicIndicatorTitle = finder.castView(view, R.id.magic_indicator_title, "field 'magicIndicatorTitle'");
        // flActivity is the root layout the activity watches for global layout passes when the
        // navigation-bar setting changes. It has to be bound before that observer can fire.
        view = finder.findRequiredView(source, R.id.fl_activity, "field 'flActivity'");
        target.flActivity = finder.castView(view, R.id.fl_activity, "field 'flActivity'");
    }

    /**
     * Clears the same fields bind set, in the same order, so the activity keeps no references to
     * views once it is unbound. Any later read of these fields yields null.
     */
    @Override
    public void unbind(T target) {
        target.ivHeader = null;
        target.header = null;
        target.focus = null;
        target.bottomMenu = null;
        target.star = null;
        target.fans = null;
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
        target.collapse = null;
        target.viewPager = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.ivBack = null;
        target.toolbarAvatar = null;
        target.toolbarUsername = null;
        target.buttonBarLayout = null;
        target.toolbar = null;
        target.magicIndicator = null;
        target.magicIndicatorTitle = null;
        target.flActivity = null;
    }
}
