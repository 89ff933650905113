/*
 * Drives the diet list screen. It fetches pages of shop entries, three per page, and appends them
 * to one backing list shown by a DietAdapter. Pulling down reloads page 1, pulling up loads the
 * next page, and tapping a header category replaces the list with that category's first page.
 * initListView must run before initHeaderView and before any refresh callback, because those use
 * the listView and adapter it sets. The refresh listener, the category clicks and the request
 * callbacks all share the page, pagemax and genre fields.
 */
package life.dubai.com.mylife.mvp.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.DietBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.DietAdapter;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class DietModel extends  AdietModle{

    /**
     * Backing list handed to the adapter. Requests append to it; a pull-down or a category tap
     * empties it first.
     */
    private ArrayList<DietBean.ResultBean.DietlistBean> list = new ArrayList<>();
    private DietAdapter adapter;
    private ListView listView;
    private int page = 1;//当前页码
    /**
     * Total pages from the last accepted response. It stays 0 until one arrives, so a pull-up
     * before then is treated as the last page.
     */
    private int pagemax;
    /**
     * Set to the tapped header index plus one. Once it is above 0, every later request, including
     * pull refreshes, is filtered by it.
     */
    private int genre;//点过的分类，0 为全部
    private boolean isFirstRequetData = true;

    public DietModel(PullToRefreshListView mPullRefreshList) {
        super(mPullRefreshList);
    }
    @Override
    public void initPullToRefresh() {
        // BOTH enables pull-down and pull-up; the listener tells them apart by the current mode.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down empties the shown rows at once and reloads the first page of the
                // current genre.
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){//下拉
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);//请求下拉的数据
                    page = 1;
                }else{//上拉
                    // Example: with pagemax 4, successive pull-ups request pages 2, 3 and 4. The
                    // next pull-up only shows a toast, and the refresh indicator must be ended
                    // here because no request will end it.
                    if(page >= pagemax){
                        ToastUtil.showToast("讨厌!人家都被你看光了~哼!~");
                        mPullRefreshList.onRefreshComplete();
                    }else{
                        page++;
                        requestData(page);
                    }
                }
            }
        });
    }

    @Override
    public void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        LogUtil.e("前initListView"+isFirstRequetData);
        // The response callback uses adapter, so the adapter assigned below must exist by the time
        // the response is handled.
        requestData(1);
        LogUtil.e("后initListView"+isFirstRequetData);

        adapter = new DietAdapter(list);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        LogUtil.e("list个数"+list.size());
    }

    @Override
    public void initHeaderView() {
        final  View headerView = View.inflate(App.getContext(), R.layout.top_page,null);
        LinearLayout gallery = (LinearLayout)headerView.findViewById(R.id.gallery);
        listView.addHeaderView(headerView);
        //存所有的图片对象
        int[] imgIds ={
                R.drawable.eat_btn_health_one,
                R.drawable.eat_btn_menu_two,
                R.drawable.eat_btn_outfood_three,
                R.drawable.eat_btn_drink_four,
                R.drawable.eat_btn_hotpot_six,
                R.drawable.eat_btn_barbecue_seven,
                R.drawable.eat_btn_sweet_eight,
        };
        String[] imgNames = CommonUtil.getResources().getStringArray(R.array.Phy_Eat_Names);
        for (int i= 0 ;i<imgIds.length;i++) {
            //循环创建相应的view
            final  int finalI = i;
            View view = View.inflate(App.getContext(),R.layout.item_top_gallery,null);
            ImageView icon = (ImageView)view.findViewById(R.id.iv_gallery_icon);
            icon.setImageResource(imgIds[finalI]);
            TextView des = (TextView)view.findViewById(R.id.tv_gallery_des);
            des.setText(imgNames[finalI]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //按分类请求数据
                    Map<String,Object> params = new HashMap<String, Object>();
                    // The genre is the 1-based category: tapping the first icon sets 1 and the
                    // seventh sets 7. Resetting page makes later pull-ups continue from page 2 of
                    // that category.
                    genre = finalI + 1;
                    page = 1;
                    params.put("genre",genre);
                    params.put("page",1);
                    params.put("pagesize",3);
                    MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/diet/find", params, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            ToastUtil.showToast("网络连接失败");
                        }
                        @Override
                        public void onSuccess(Request request, String result) {//请求成功
                            DietBean dietBean = JsonUtil.parseJsonToBean(result, DietBean.class);
                            List<DietBean.ResultBean.DietlistBean> dietToplist = dietBean != null && dietBean.getResult() != null ? dietBean.getResult().getDietlist() : null;
                            if(dietToplist != null && dietBean.getCode() == 200 && result != null){
                                pagemax = dietBean.getResult().getPagemax();
                                // Replaces the list instead of appending to it, because the
                                // earlier rows may belong to another category.
                                list.clear();
                                list.addAll(dietToplist);
                                adapter.notifyDataSetChanged();
                                mPullRefreshList.onRefreshComplete();
                            }
                        }
                    });
                }
            });
            gallery.addView(view);
        }
    }

    @Override
    public void initListViewItemClick() {

    }

    /**
     * Requests one page of three rows and adds the genre filter only after a category has been
     * tapped. On success it appends the rows and updates pagemax; on failure it rolls back the
     * page counter.
     */
    private void requestData(int page){
        LogUtil.e("requestData");
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("page",page);
        params.put("pagesize",3);
        // A genre of 0 means all categories, so the parameter is left out.
        if(genre > 0){
            params.put("genre",genre);
        }
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/diet/find", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the increment from a failed pull-up so the same page is requested again
                // next time; page 1 is never lowered.
                if(DietModel.this.page > 1){
                    DietModel.this.page--;
                }
                mPullRefreshList.onRefreshComplete();
                ToastUtil.showToast("网络连接失败");
            }

            @Override
            public void onSuccess(Request request, String result) {//请求成功
                LogUtil.e("onSuccess");
                DietBean dietBean = JsonUtil.parseJsonToBean(result, DietBean.class);
                List<DietBean.ResultBean.DietlistBean> dietlist = dietBean != null && dietBean.getResult() != null ? dietBean.getResult().getDietlist() : null;
                // Only code 200 with a result list changes the rows; in any other case the list
                // and pagemax stay as they were.
                if(dietlist != null && dietBean.getCode() == 200 && result != null){
                    pagemax = dietBean.getResult().getPagemax();
                    list.addAll(dietlist);
                    adapter.notifyDataSetChanged();
                    mPullRefreshList.onRefreshComplete();
                }
            }
        });
    }

}
