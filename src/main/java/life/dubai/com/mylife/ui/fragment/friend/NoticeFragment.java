/*
 * Shows the notice screen, whose one bound row opens the enrollment management activity. initView
 * reads the cached login token and makes the fragment the row's click listener. onClick lets the
 * user through only when a token is cached; otherwise it shows a toast and stays on this screen.
 */
package life.dubai.com.mylife.ui.fragment.friend;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.EnrollManageActivity;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.ToastUtil;

/**
 * 消息
 */

public class NoticeFragment extends BaseFragment {


    @Bind(R.id.enroll_manager)
    RelativeLayout enrollManager;
    /**
     * This is read in initView and read again in onClick before it is checked.
     */
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        enrollManager.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //报名管理
            case R.id.enroll_manager:
                localToken = CacheUtil.getString(getActivity(), "localToken", "");
                // Null and empty both count as logged out. Reading the cache at click time means a
                // login finished after initView still lets the click through.
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录");
                    return;
                }
                openActivity(EnrollManageActivity.class);
                break;

            default:
                break;
        }
    }

}
