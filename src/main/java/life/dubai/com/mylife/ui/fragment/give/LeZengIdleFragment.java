/*
 * Shows a user's idle-market sharing summary: three rows for all, in-progress and finished shares,
 * each with a count. initView reads userId and petName from the fragment arguments, fetches the
 * three counts asynchronously and registers the rows' click listener. A click opens
 * ShareListActivity with the user id, the pet name and a type code that picks which of the three
 * lists to show.
 */
package life.dubai.com.mylife.ui.fragment.give;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 闲置市集
 */

public class LeZengIdleFragment extends BaseFragment {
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
    private int userId;
    private String petName;
    private String localToken;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_idle;
    }


    @Override
    protected void initView() {
        // The arguments must be set before the view is built. Bundle.getInt gives 0 when userId is
        // absent, and that 0 would then be sent as the user id.
        Bundle bundle = getArguments();
        userId = bundle.getInt("userId");
        petName = bundle.getString("petName");
        LogUtil.e("userId", userId + "...");
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        initShareNum();
        initClickListener();
    }

    /**
     * Fetches the share counts and writes them into the labels. The response's result list is read
     * by index: 0 is all shares, 1 is in progress and 2 is finished, so the list needs at least
     * three entries. A failed request leaves the labels as the layout set them.
     */
    private void initShareNum() {
        Map<String, Object> params = new HashMap<>();
        // The server takes the user id as "users", while ShareListActivity receives it as
        // "userId".
        params.put("users", userId);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/apply/applyInfo", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initShareNum_userID", result);
                if (result != null) {
                    ShareNumBean shareNumBean = JsonUtil.parseJsonToBean(result, ShareNumBean.class);
                    LogUtil.e("LeIdleFragment", String.valueOf(shareNumBean.getResult().get(0)) + ".." + String.valueOf(shareNumBean.getResult().get(1)) + ".." + String.valueOf(shareNumBean.getResult().get(2)));
                    allShareNum.setText(shareNumBean.getResult().get(0) + "");
                    sharingNum.setText(shareNumBean.getResult().get(1) + "");
                    sharedNum.setText(shareNumBean.getResult().get(2) + "");
                }
            }
        });
    }

    private void initClickListener() {
        allShare.setOnClickListener(this);
        shared.setOnClickListener(this);
        sharing.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent is built on every click but started only for the three row ids. Any other id
        // falls to default, and nothing opens.
        Intent intent = new Intent(getActivity(), ShareListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("petName", petName);
        // The type code is the result index plus one: all shares is 1 (index 0), in progress is 2
        // (index 1) and finished is 3 (index 2).
        switch (view.getId()) {
            //全部分享
            case R.id.idle_all_share:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            //已分享
            case R.id.idle_shared:
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            //分享中
            case R.id.idle_sharing:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            default:
                break;

        }
    }
}
