/*
 * Hosts child pages in a ViewPager under a tab indicator, reusing the fragment_club layout and its
 * view ids. initView gives the pager an IdleAdapter built on the child fragment manager. Only then
 * does it attach the indicator, so the pager already has its adapter.
 */
package life.dubai.com.mylife.ui.fragment.show;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.viewpagerindicator.TabPageIndicator;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.adapter.IdleAdapter;
import life.dubai.com.mylife.ui.fragment.BaseFragment;

/**
 * 闲置页面
 */

public class IdleFragment extends BaseFragment {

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

        IdleAdapter adapter = new IdleAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {

    }
}
