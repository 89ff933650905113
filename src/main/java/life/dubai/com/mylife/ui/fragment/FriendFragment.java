/*
 * Builds a friends screen with two tabs, a message list and a contact list, paged by a ViewPager
 * whose tab titles come from a string array. initView dereferences the bound views, so they must
 * be bound before it runs. It reads the cached login token, warns by toast when none is stored,
 * shows the add-friend icon and then builds the pager. A tap on the add icon reads the token again
 * and opens the user search only when a token is present; otherwise it asks the user to log in.
 */
package life.dubai.com.mylife.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.SearchUserActivity;
import life.dubai.com.mylife.ui.fragment.friend.ContactFragment;
import life.dubai.com.mylife.ui.fragment.friend.MessageListFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.ToastUtil;

public class FriendFragment extends BaseFragment {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.community_add)
    ImageView addFriend;

    /**
     * List order fixes page order: index 0 is the message list, index 1 the contacts.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView() {
        title.setText("朋友");
        // An empty string is the default, so a missing token and an empty one are treated alike.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        if("".equals(localToken)){
            ToastUtil.showToast("暂未登陆，无法接收消息");
        }
        addFriend.setVisibility(View.VISIBLE);
        addFriend.setOnClickListener(this);
        initFragment();
    }

    private void initFragment(){
        mFragments.add(MessageListFragment.getInstance());
        mFragments.add(ContactFragment.getInstance());
        // Uses the child fragment manager, so the pages are nested inside this fragment rather
        // than its activity.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are read by page position, so the array needs at least as many entries as
                // mFragments, which is two.
                return CommonUtil.getStringArray(R.array.Friends_Tab_Names)[position];
            }
        };
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Read again here, so a login done on another screen since the view was built counts.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        switch (view.getId()){
            case R.id.community_add:
                // A null token passes the equals test but fails the null check, so both null and
                // empty tokens reach the login prompt.
                if(!"".equals(localToken) && localToken != null){
                    openActivity(SearchUserActivity.class);
                } else {
                    ToastUtil.showToast("请先登录");
                }
                break;
        }
    }
}
