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
import android.widget.Toast;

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
import life.dubai.com.mylife.ui.adapter.WorkBannerAdapter;
import life.dubai.com.mylife.ui.adapter.XuNiGridAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * Shows a pull-to-refresh list of entries for the fixed type 23, under a header that holds an
 * auto-playing banner and an eight-icon grid. initView must create the list view before the header
 * is built, since the header is attached to it, and must build the header before its click
 * listeners are set. getIdList fetches the sub-types; until it replies, icon taps do nothing, and
 * after that icon n opens WorkListActivity for sub-type n. Pages of 10 are appended to list, and
 * pageMax, taken from each reply, ends pull-up loading.
 */
public class XuNiActivity extends BaseActivity {

    private ListView listView;
    /**
     * Entries shown by the adapter. This is separate from the local list of banner images in
     * setBannerView.
     */
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private EmotionalAdapter adapter;
    private int page = 1;
    private RollPagerView viewPager;
    private GridView gridView;
    /**
     * Guards the first page request in initListView so it is sent once.
     */
    private boolean isFirstRequestData = true;
    /**
     * Total page count from the latest reply; 0 until one arrives.
     */
    private int pageMax;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;
    /**
     * Sub-types from getIdList, indexed like the icon grid. It is null until that request
     * succeeds.
     */
    private List<ErJiQueryBean.ResultBean> idList;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("虚拟");
        initPullToRefresh();
        initListView();

        initHeaderView();

        initHeaderClickListener();

        initListViewItemClick();
    }

    private void initListViewItemClick() {
        /**
         * 跳转到详情页面
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // List positions run two ahead of the data, and one
                                                // of those rows is the header added in
                                                // initHeaderView. Position 2 maps to list.get(0),
                                                // and taps outside list, such as on the header, are
                                                // ignored.
                                                if (position - 2 < 0 || position - 2 >= list.size()) {
                                                    return;
                                                }
                                                SelfBean.ResultBean.ListBean listBean = list.get(position - 2);
                                                openDetailsActivity("emotionalUrl", list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "emotional", listBean);
                                            }
                                        }
        );
    }

    private void initHeaderClickListener() {
        // Starts the asynchronous sub-type request. The grid listener set next reads its result
        // through idList.
        getIdList();
        gridView.setOnItemClickListener(new IconOnItemClickListener());
        viewPager.setOnItemClickListener(new BannerOnItemClickListener());
    }

    private void initHeaderView() {
        // Inflated without a parent so it can be added as a list header. gridView and viewPager
        // are taken from it, so they exist only after this method runs.
        View view = View.inflate(this, R.layout.work_top_view, null);

        viewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        gridView = (GridView) view.findViewById(R.id.work_gridView);

        setBannerView();
        setIconView();

        listView.addHeaderView(view);
    }

    private void getIdList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/23", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                // Only a reply with code 200 fills idList. A failed request leaves it null, so
                // icon taps keep doing nothing.
                if (erJiQueryBean.getCode() == 200 && result != null) {
                    idList = erJiQueryBean.getResult();
                }
            }

            @Override
            public void onError(Request request, IOException e) {

            }
        });
    }

    /**
     * 设置icon属性
     */
    private void setIconView() {
        ArrayList<Integer> iconList = new ArrayList<>();
        int[] icons = new int[]{R.mipmap.virtual_icon_one, R.mipmap.virtual_icon_two, R.mipmap.virtual_icon_three
                , R.mipmap.virtual_icon_four, R.mipmap.virtual_icon_five, R.mipmap.virtual_icon_six
                , R.mipmap.virtual_icon_seven, R.mipmap.virtual_icon_eight
        };
        // Copies the eight drawable ids into a list for XuNiGridAdapter, in the order the grid
        // shows them.
        for (int i = 0; i < icons.length; i++) {
            iconList.add(icons[i]);
        }
        gridView.setAdapter(new XuNiGridAdapter(iconList));
    }

    /**
     * 设置banner的属性
     */
    private void setBannerView() {
        // The banner advances every 3000 ms with a 500 ms page animation.
        viewPager.setPlayDelay(3000);
        viewPager.setAnimationDurtion(500);

        ArrayList<ImageView> list = new ArrayList<>();
        int[] imgs = new int[]{R.mipmap.virtual_banner_one, R.mipmap.virtual_banner_two, R.mipmap.virtual_banner_three};
        for (int i = 0; i < imgs.length; i++) {
            // One full-size, center-cropped ImageView per banner drawable, three in all.
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgs[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.add(imageView);
        }
        viewPager.setAdapter(new WorkBannerAdapter(list));
    }

    class BannerOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(int position) {

        }

    }

    class IconOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Taps before getIdList succeeds are dropped.
            if (idList == null) {
                return;
            }
            Intent intent = new Intent(App.getContext(), WorkListActivity.class);
            Bundle bundle = new Bundle();
            // The sub-type's id and name are passed to WorkListActivity as listId and typeName.
            bundle.putInt("listId", idList.get(position).getId());
            bundle.putString("typeName", idList.get(position).getTypeName()); //加入标题名称
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private void initListView() {
        listView = mPullRefreshList.getRefreshableView(); //获得listVIew
        adapter = new EmotionalAdapter(list); //实例化EmotionalAdapter
        // The flag is set to false right after the first request, so page 1 is fetched only on the
        // first call.
        if (isFirstRequestData) {
            requestData(1); //请求数据
            isFirstRequestData = false;
        }
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新模式
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {// 刷新监听
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the list and refetches page 1. Pull-up fetches page + 1 unless
                // page has reached pageMax; in that case it shows the no-more toast and finishes
                // the indicator after 100 ms.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    if (page >= pageMax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {  // 延迟100ms执行
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                        return;
                    }
                    page += 1;
                    requestData(page);
                }
            }
        });
    }

    private void requestData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/23", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("cbsss" , result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);

                // pageMax is updated whenever the result object is present, even if its list is
                // null. Entries are appended only from a non-null list.
                if (selfBean != null && selfBean.getCode() == 200 && selfBean.getResult() != null) {
                    pageMax = selfBean.getResult().getPages();
                    List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                    if (mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged(); //刷新适配器
                    }
                }
                mPullRefreshList.onRefreshComplete(); //完成刷新
            }

            @Override
            public void onError(Request request, IOException e) {
                mPullRefreshList.onRefreshComplete();
                Toast.makeText(App.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
