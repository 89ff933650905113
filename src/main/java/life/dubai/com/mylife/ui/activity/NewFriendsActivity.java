/*
 * Lists friend entries held in a static map, passing a snapshot list and the map itself to
 * NewFriendsAdapter. The screen sets its result to OK as soon as it is built, so the caller
 * receives RESULT_OK when it finishes.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.FriendAddbean;
import life.dubai.com.mylife.ui.adapter.NewFriendsAdapter;
import life.dubai.com.mylife.utils.LogUtil;

public class NewFriendsActivity extends BaseActivity{
    /**
     * Static and shared across the whole process, so whatever code fills it decides what this
     * screen lists.
     */
    public static Map<String,FriendAddbean> map=new HashMap<>();
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.newfriend_listview)
    ListView listView;
    @Override
    protected int initLayout() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected void initView() {
        title.setText("新的朋友");

        List<FriendAddbean>list=new ArrayList<>();
        // Keys are unique, so each entry appears once, in HashMap iteration order, which is not
        // defined.
        for (String key:map.keySet()){
            list.add(map.get(key));
        }
        // The adapter gets both the snapshot list and the live map.
        NewFriendsAdapter adapter=new NewFriendsAdapter(list, map);
        LogUtil.e("mapmapmapmapmapmap",map.size()+"");
        listView.setAdapter(adapter);
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View view) {

    }
}
