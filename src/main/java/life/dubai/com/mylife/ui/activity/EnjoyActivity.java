/*
 * Shows a paged entertainment feed in a pull-to-refresh list, with a header above it holding an
 * auto-playing image banner and an eight-icon grid. initView runs its steps in a fixed order: the
 * list view and adapter must exist before the header is attached, and the header's grid and banner
 * must exist before their listeners are set. Feed pages are fetched asynchronously and appended to
 * one shared list, which backs both the adapter and the row click handler. A separate request
 * supplies the category entries that grid taps open.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.ui.adapter.EnjoyGridAdapter;
import life.dubai.com.mylife.ui.adapter.WorkBannerAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class EnjoyActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list) PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title) TextView title;
    private RollPagerView viewPager;
    private GridView gridView;
    /**
     * Last page number requested. It is rolled back when a later page fails, so a retry asks for
     * that page again.
     */
    private int page = 1;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    private ListView listView;
    /**
     * Total page count from the latest successful response. It is zero until then, so a pull-up
     * before the first response shows the no-more message.
     */
    private int pageMax;
    private boolean isFirstRequestData = true;
    /**
     * Category entries loaded by getIdList and looked up by grid position. This stays null until
     * that request succeeds with code 200.
     */
    private List<ErJiQueryBean.ResultBean> idList;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("娱乐");
        initPullToRefresh();
        initListView();
        initHeaderView();
        initHeaderClickListener();
        initListViewItemClick();
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Two header rows sit ahead of the feed rows, and the banner header added in
                // initHeaderView is one of them, so subtracting 2 turns a list position into an
                // index into list. For example, the first feed row, at position 2, maps to index
                // 0.
                SelfBean.ResultBean.ListBean listBean = list.get(position-2);
                openDetailsActivity("emotionalUrl",list.get(position - 2).getWebUrl(),list.get(position-2).getId(),"emotional",listBean);
            }
        });
    }

    private void initHeaderClickListener() {
        // The category request starts here. IconOnItemClickListener ignores grid taps that come
        // before it answers.
        getIdList();
        gridView.setOnItemClickListener(new IconOnItemClickListener());
        viewPager.setOnItemClickListener(new BannerOnItemClickListener());
    }

    private void initHeaderView() {
        View view = View.inflate(this, R.layout.work_top_view, null);
        viewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        gridView = (GridView) view.findViewById(R.id.work_gridView);
        setBannerView();
        setIconView();
        listView.addHeaderView(view);
    }

    private void getIdList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/21", new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                // Only a response with code 200 replaces idList; any other code leaves it as it
                // was.
                if(erJiQueryBean.getCode() == 200 && result != null){
                      idList = erJiQueryBean.getResult();
                }
            }
        });
    }


    private void setIconView() {
            ArrayList<Integer> mList = new ArrayList<>();
            int[] data = new int[]{R.mipmap.enjoy_icon_one, R.mipmap.enjoy_icon_two, R.mipmap.enjoy_icon_three, R.mipmap.enjoy_icon_four, R.mipmap.enjoy_icon_five, R.mipmap.enjoy_icon_six, R.mipmap.enjoy_icon_seven, R.mipmap.enjoy_icon_eight};
            for (int i = 0; i < data.length; i++) {
                mList.add(data[i]);
            }
            gridView.setAdapter(new EnjoyGridAdapter(mList));
    }

    private void setBannerView() {
        // The banner advances every 3000 ms with a 500 ms slide animation.
        viewPager.setPlayDelay(3000);
        viewPager.setAnimationDurtion(500);
        ArrayList<ImageView> list = new ArrayList<>();
            int[] data = new int[]{R.mipmap.enjoy_banner_one, R.mipmap.enjoy_banner_two, R.mipmap.enjoy_banner_three};
            for (int i = 0; i < data.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(data[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP );
                // -1 in both dimensions is MATCH_PARENT, so each image fills its page and
                // CENTER_CROP trims the overflow.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                list.add(imageView);
            }
        viewPager.setAdapter(new WorkBannerAdapter(list));
    }

    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        adapter = new EmotionalAdapter(list);
        if (isFirstRequestData) {
            requestData(1);
            isFirstRequestData = false;

        }
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        // BOTH enables pull-down to reload from page 1 and pull-up to load the next page;
        // onRefresh tells them apart with getCurrentMode.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //清空数据
                    list.clear();
                    //重新加载第一页数据
                    requestData(1);
                    // The items are removed at once, but the adapter is only notified when page 1
                    // arrives and is appended.
                    page = 1;
                } else { // 上拉更多加载
                    // Example: with pageMax 3, a pull-up at page 3 stops here. At page 1, page
                    // becomes 2 and page 2 is requested.
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        // The refresh indicator is dismissed through the view's message queue
                        // after 100 ms rather than directly inside the callback.
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                        return;
                    }
                    page++;
                    requestData(page);
                }
            }
        });
    }

    /**
     * Requests page p of the feed, 10 items per page, and appends the items to list on success.
     * Both callbacks end the refresh indicator, so the list leaves its loading state whatever the
     * outcome.
     */
    private void requestData(final int p) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", p);
        params.put("pagesize", 10);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/21", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Undoes the increment from onRefresh, but only for a load-more request that is
                // still the latest. If page 3 fails while page is 3, page returns to 2 and the
                // next pull-up asks for 3 again. A page 1 failure leaves page alone.
                if (p > 1 && page == p) {
                    page--;
                }
                mPullRefreshList.onRefreshComplete();
            }

            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("cbsss", result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                if (selfBean != null && selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    // pageMax follows the newest response, so the limit checked in onRefresh
                    // tracks the server's current page count.
                    pageMax = selfBean.getResult().getPages();
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    if (mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                    }
                }
                mPullRefreshList.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens WorkListActivity for the tapped icon, passing the id and type name of the idList entry
     * at the same position.
     */
    class IconOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (idList == null) {
                return;
            }
            Intent intent = new Intent(App.getContext(),WorkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("listId",idList.get(position).getId());
            bundle.putString("typeName",idList.get(position).getTypeName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    class BannerOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(int position) {
        }
    }

}
