/*
 * Hosts child pages in a ViewPager under a tab indicator, using the fragment_club layout. initView
 * gives the pager a ClubAdapter built on the child fragment manager. Only then does it hand the
 * pager to the indicator, so the indicator is attached after the pager has its adapter.
 */
package life.dubai.com.mylife.ui.fragment.show;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.viewpagerindicator.TabPageIndicator;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.adapter.ClubAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;

/**
 * 俱乐部页面
 */

public class ClubFragment extends BaseFragment {

    @Bind(R.id.club_indicator)
    TabPageIndicator indicator;
    @Bind(R.id.club_viewpager)
    ViewPager viewPager;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_club;
    }

    @Override
    protected void initView() {

        ClubAdapter adapter=new ClubAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {

    }

}
