/*
 * Lets the user pick hobbies from a fixed list of nineteen labels and saves the choice to the
 * server. initView reads the cached userId and the previous "fond" value before initRecyclerView
 * fills the list and builds the ListAdapter with them, so that order matters. Taps and long
 * presses only change selection inside the adapter. Pressing finish turns the adapter's selection
 * map into a list of positions, sends it with the userId by an async GET, and on a 200 reply posts
 * a UserInfoEvent of type 11 with the server's result and closes.
 */
package life.dubai.com.mylife.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.ListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SelectHobbyActivity extends BaseActivity{

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.finish)
    TextView finish;

    private ListAdapter adapter;
    /**
     * Filled once from arrays by initData and handed to the adapter, so list position equals array
     * index.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Reused on every finish press and cleared first, so it only ever holds the latest selection.
     */
    private List<Integer> fondList=new ArrayList<Integer>();
    /**
     * The order of these labels defines the indices sent as "fond"; reordering or inserting a
     * label changes what each stored index means.
     */
    private String[] arrays = {"读书写字", "时尚", "聊天", "音乐", "体育运动", "星象命理", "影视",
            "电玩游戏", "下棋", "发呆睡觉", "动漫", "美食", "旅游", "投资理财",
            "摄影", "绘画", "跳舞", "宠物", "夜店"};
    private String[] split;
    private String fond;
    /**
     * Stays 0 when no userId is cached.
     */
    private int userId;
    @Override
    protected int initLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no userId has been cached yet.
        userId=CacheUtil.getInt(this,"userId",0);
        // The starting intent must carry extras; fond is null when the key is absent and is passed
        // to the adapter as is.
        fond=getIntent().getExtras().getString("fond");
        finish.setVisibility(View.VISIBLE);
        // The activity is its own listener, and onClick below only reacts to the finish id.
        finish.setOnClickListener(this);
        initToolBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // Must run before the adapter is built so the adapter receives all nineteen labels.
        initData();
        adapter=new ListAdapter(list,this,fond);
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerViewOnItemClickListener(new ListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                // A tap only passes the position to the adapter's selection.
                adapter.setSelectItem(postion);
            }

            @Override
            public boolean onItemLongClickListener(View view, int postion) {
                // A long press also calls setShowBox and refreshes the whole list, and returns
                // true to report the press as handled.
                adapter.setShowBox();
                adapter.setSelectItem(postion);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    private void initData() {
        for (int i=0;i<arrays.length;i++){
            list.add(arrays[i]);
        }
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText("兴趣爱好");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.finish:
                // Cleared so positions from an earlier press are not sent twice.
                fondList.clear();
                Map<Integer,Boolean> map = adapter.getMap();
                // The map needs an entry for every key from 0 to size minus 1, because each
                // Boolean is unboxed for the comparison. Example: {0:false, 1:true, 2:true} gives
                // fondList [1, 2].
                for(int i=0;i<map.size();i++){
                    if (map.get(i)==true){
                        Log.e("TAG", "你选了第：" + i + "项");
                        fondList.add(i);
                    }
                }
                Map<String,Object> params=new HashMap<>();
                params.put("userId",userId);
                params.put("fond",fondList);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/uDetail/editFond", params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        // A null result, or a code other than 200, leaves the activity open with
                        // nothing posted.
                        if (result!=null){
                            LogUtil.e("fond",result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            if (netBean.getCode()==200){
                                // Event type 11 carries the server's result to subscribers before
                                // the screen closes.
                                EventBus.getDefault().post(new UserInfoEvent(11,netBean.getResult()));
                                finish();
                            }
                        }
                    }
                });
                break;
        }
    }



}
