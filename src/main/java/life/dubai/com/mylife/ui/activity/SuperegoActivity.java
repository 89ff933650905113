/*
 * Shows a paged, pull-to-refresh list of superego-section articles under a header grid of six
 * remotely loaded images. initView sets up the refresh listener, then creates the list and
 * requests page 1, then adds the header grid, then sets the click handlers, so listView and
 * gridView exist before they are used. Each page response appends to the shared list the adapter
 * shows and updates pagemax, and a failed pull-up request steps page back. Grid taps open
 * SuperegoTopListActivity with the tapped position, and list taps open article details.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ErJiQueryBean;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.EmotionalAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SuperegoActivity extends BaseActivity {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;
    /**
     * Last page requested; a pull-up increments it, and a failed request for that page decrements
     * it again.
     */
    private int page = 1;

    /**
     * Static and shared across instances; it is set on a 200 response, and this class itself only
     * logs its size.
     */
    public static List<ErJiQueryBean.ResultBean> idlist = null;
    private EmotionalAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<SelfBean.ResultBean.ListBean>();
    private ListView listView;
    /**
     * 0 until a page response arrives, so an early pull-up takes the no-more branch (page 1 >= 0).
     */
    private int pagemax;
    private GridView gridView;
    /**
     * Header image URLs; the list's size sets the grid's cell count, and its order matches the
     * position passed on a tap.
     */
    private ArrayList<String> imgDatas;

    @Override
    protected int initLayout() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void initView() {
        title.setText("超越自我");
        initPullToRefresh();
        initListView();
        initHeaderView();
        // 设置头部的点击事件
        initHeaderClickListener();
        // 点击item
        initListViewItemClick();
    }

    /**
     * 初始化头部GridView
     */

    private void initHeaderView() {
        //准备图片数据
        imgDatas = new ArrayList<>();
        // Six URLs, so grid positions run from 0 to 5.
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_btn_science.png");
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_meditation.png");
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_btn_spiritualpursuit.png");
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_btn_explor.png");
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_btn_transcendingoneself.png");
        imgDatas.add("http://203.0.113.10:8080/image/superego/selfrealization_btn_reading.png");


        //添加到头部
        View headerView = View.inflate(App.getContext(), R.layout.home_superego_activity_header, null);
        gridView = (GridView) headerView.findViewById(R.id.gv_supergo_header);
        SuperegoAdapter adapter = new SuperegoAdapter();
        gridView.setAdapter(adapter);
        // The header is added as a list row, which is why list taps subtract leading positions.
        listView.addHeaderView(headerView);
    }

    /**
     * 设置头部的点击事件
     */
    private void initHeaderClickListener() {

        // Fetches the second-level categories; errors are ignored, and idlist keeps its previous
        // value.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/15", new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) {
                ErJiQueryBean b = JsonUtil.parseJsonToBean(result, ErJiQueryBean.class);
                if (b.getCode() == 200 && result != null) {
                    idlist = b.getResult();
                    LogUtil.e("lqw", "" + idlist.size());
                }
            }
        });

        // The grid listener does not depend on idlist, so taps work before the fetch finishes.
        gridView.setOnItemClickListener(new GridOnItemClickListener());
    }

    /**
     * 点击item
     */
    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Subtracting 2 skips the two leading rows, so position 2 maps to index 0 of list.
                SelfBean.ResultBean.ListBean mListBean = list.get(position - 2);
                openDetailsActivity("superegoUrl", list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "superego", mListBean);
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();// 初始化listview
        // The request goes out before the adapter exists, and the success callback uses adapter,
        // so the response must arrive after setAdapter below has run.
        requestData(1);
        adapter = new EmotionalAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

                    // A pull-down empties the list at once and refetches page 1, and page is reset
                    // while that request is in flight.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else if (page >= pagemax) { // 如果当前页大于或者等于最大页数
                    ToastUtil.showToastNoMore();
                    mPullRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshList.onRefreshComplete();
                        }
                    }, 100);
                } else {
                    // page advances before the request; the error callback undoes this if the
                    // request fails.
                    page++;
                    requestData(page);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 请求集合数据
     */
    private void requestData(final int pageN) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", pageN);
        params.put("pagesize", 10);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/15", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // Rolls back a failed pull-up: if page went from 2 to 3 and page 3 failed, page
                // returns to 2 and the next pull-up asks for 3 again. Page 1 is never rolled back,
                // and neither is a page that is no longer current.
                if (pageN > 1 && page == pageN) {
                    page--;
                }
                // The view may already be cleared by unbind when the response arrives.
                if (mPullRefreshList != null) {
                    mPullRefreshList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Request request, String result) {
                SelfBean bean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // pagemax is read from every parsed response, before the code check below.
                pagemax = bean.getResult().getPages();
                List<SelfBean.ResultBean.ListBean> mList = bean.getResult().getList();
                if (bean.getCode() == 200 && result != null) {
                    // The indicator is closed here only when the code is 200 and the list is
                    // non-null.
                    if (mList != null) {
                        list.addAll(mList);
                        adapter.notifyDataSetChanged();
                        if (mPullRefreshList != null) {
                            mPullRefreshList.onRefreshComplete();
                        }

                    }
                }
            }
        });
    }

    class GridOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //position是点击的位置
            Intent intent = new Intent(SuperegoActivity.this, SuperegoTopListActivity.class);
            // The from extra tags where the launch came from; position is the grid index from 0 to
            // 5, in imgDatas order.
            intent.putExtra("from","superogoTop");
            intent.putExtra("position", position);
            startActivity(intent);

        }
    }

    /**
     * Header grid adapter with one cell per URL in imgDatas; getItem and getItemId return null and
     * 0, and the click handler uses only position.
     */
    class SuperegoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imgDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused; ImageLoader then
            // loads the URL at position into it asynchronously, using the shared list options.
            View view = View.inflate(SuperegoActivity.this, R.layout.item_super_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.super_imageview);
            ImageLoader.getInstance().displayImage(imgDatas.get(position), imageView, ImageLoaderOptions.list_options);
            return view;
        }
    }
}
