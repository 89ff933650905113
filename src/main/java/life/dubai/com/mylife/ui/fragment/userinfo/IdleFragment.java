/*
 * Profile tab that shows a user's share counts in three categories and opens a share list for the
 * tapped category. initView reads userId and petName from the fragment arguments, picks the
 * heading by comparing userId with the cached logged-in id, requests the counts, and registers
 * this fragment as the click listener for the three rows. A click passes userId, petName and a
 * type code to ShareListActivity.
 */
package life.dubai.com.mylife.ui.fragment.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ShareNumBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.ShareListActivity;
import life.dubai.com.mylife.ui.fragment.BaseFragment;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

public class IdleFragment extends BaseFragment {

    @Bind(R.id.idle_all_share)
    LinearLayout allShare;
    @Bind(R.id.idle_all_share_num)
    TextView allShareNum;
    @Bind(R.id.idle_shared)
    LinearLayout shared;
    @Bind(R.id.idle_shared_num)
    TextView sharedNum;
    @Bind(R.id.idle_sharing)
    LinearLayout sharing;
    @Bind(R.id.idle_sharing_num)
    TextView sharingNum;
    @Bind(R.id.tv_share)
    TextView tv_share;
    private int userId;
    private String localToken;
    private String petName;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_idle;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here; a missing userId key yields 0.
        userId = bundle.getInt("userId");
        petName = bundle.getString("petName");
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        // The cached id defaults to 0, so with nothing cached, a userId of 0 would still get the
        // own-profile heading.
        int localUserId = CacheUtil.getInt(getActivity(), "userId", 0);
        if (userId == localUserId) {
            tv_share.setText("我的分享");
        } else {
            tv_share.setText("Ta的分享");
        }
        initShareNum();
        initClickListener();
    }

    private void initShareNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("users", userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/apply/applyInfo", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("initShareNum_error", String.valueOf(e));
                // The response can arrive after the fragment has detached, when getActivity is
                // null, so the toast is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initShareNum_userID", result);
                if (result != null) {
                    ShareNumBean shareNumBean = JsonUtil.parseJsonToBean(result, ShareNumBean.class);
                    // The result is read by position and needs at least three entries: 0 is the
                    // total, 1 sharing, 2 shared. For a result of [5, 2, 3] the labels show 5 for
                    // all, 2 for sharing and 3 for shared.
                    LogUtil.e("LeIdleFragment", shareNumBean.getResult().get(0) + ".." + shareNumBean.getResult().get(1) + ".." + shareNumBean.getResult().get(2));
                    allShareNum.setText(shareNumBean.getResult().get(0) + "");
                    sharingNum.setText(shareNumBean.getResult().get(1) + "");
                    sharedNum.setText(shareNumBean.getResult().get(2) + "");

                }

            }
        });
    }

    private void initClickListener() {
        // The three rows share one listener, this fragment's onClick, which tells them apart by
        // view id.
        allShare.setOnClickListener(this);
        shared.setOnClickListener(this);
        sharing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LogUtil.e("idle", userId + "////" + petName);
        // Extras common to every row are set before the switch; only the type differs per row.
        Intent intent = new Intent(getActivity(), ShareListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("petName", petName);
        switch (v.getId()) {
            case R.id.idle_all_share:
                // Type code is the count's result index plus one: 1 all, 2 sharing, 3 shared. Any
                // other view id starts nothing.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.idle_sharing:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.idle_shared:
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }
}
