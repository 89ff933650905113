/*
 * Shows the signed-in user's friends in a list and reloads it whenever an "update_friendsList"
 * broadcast arrives. initView reads the token cached under "localToken" once and reuses it for
 * every request. Each request fetches the list asynchronously, appends the parsed friends to the
 * shared list and tells the adapter to redraw. A reload first empties the list so that results
 * aren't doubled. The broadcast receiver is registered in initView and unregistered in onDestroy,
 * so the two calls must stay paired.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.FriendListAdapter;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;

import okhttp3.Request;

//朋友列表Activity
public class FriendsListActivity extends BaseActivity{
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Backs the adapter directly, so every change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<FriendBean.ResultBean> list=new ArrayList<FriendBean.ResultBean>();
    private FriendListAdapter adapter;
    private String localToken;

    @Override
    protected int initLayout() {

        return R.layout.activity_friends_list;
    }

    @Override
    protected void initView() {
        // An empty string is used when no token is cached, and it is appended to the URL as is.
        localToken = CacheUtil.getString(this, "localToken", "");
        list.clear();
        requestFriendList(localToken);
        registerBroadcast();
        adapter=new FriendListAdapter(list,this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new MyOnItemClickListener());
    }

    @Override
    public void onClick(View view) {

    }
    class MyOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action triggers a reload. Clearing and notifying first blanks the list
            // until the fresh results arrive.
            if ("update_friendsList".equals(action)) {
                list.clear();
                adapter.notifyDataSetChanged();
                requestFriendList(localToken);
            }
        }
    };
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_friendsList");
        registerReceiver(receiver, intentFilter);
    }

    private void unregisterBroadcast() {
        unregisterReceiver(receiver);
    }
    private void requestFriendList(final String localToken) {
        // The token is the last path segment of the URL. The callback appends rather than
        // replaces, so callers clear the list beforehand.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080//friend/list/" + localToken, new  MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                Log.e("cbsFriendFragment", result);
                FriendBean friendBean = JsonUtil.parseJsonToBean(result, FriendBean.class);
                List<FriendBean.ResultBean> friends = friendBean.getResult();
                Log.e("userLog","http://203.0.113.10:8080//friend/list/   ;"+result);
                list.addAll(friends);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, IOException e) {

            }


        });
    }
}
