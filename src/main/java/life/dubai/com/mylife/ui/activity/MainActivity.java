package life.dubai.com.mylife.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.fragment.FriendFragment;
import life.dubai.com.mylife.ui.fragment.HomeFragment;
import life.dubai.com.mylife.ui.fragment.MeFragment;
import life.dubai.com.mylife.ui.fragment.ShowFragment;

/**
 * The launcher: four tabs along the bottom, home, community, friends and me. Each tab's fragment
 * is made the first time it is chosen and then kept, hidden while another tab shows.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.main_tabs)
    RadioGroup tabs;

    private static final String TAB_TAG = "tab";

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_home:
                        showTab(0);
                        break;
                    case R.id.tab_show:
                        showTab(1);
                        break;
                    case R.id.tab_friend:
                        showTab(2);
                        break;
                    case R.id.tab_me:
                        showTab(3);
                        break;
                }
            }
        });
        tabs.check(R.id.tab_home);
    }

    /**
     * Shows the chosen tab's fragment, making it on first use, and hides the others. The
     * fragments are found by tag, so the ones the system restores are reused.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < 4; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_content, newTab(i), TAB_TAG + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ShowFragment();
            case 2:
                return new FriendFragment();
            default:
                return new MeFragment();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
