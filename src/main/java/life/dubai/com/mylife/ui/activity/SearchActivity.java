/*
 * Runs a keyword search and shows the results as a paged list that grows with each load-more.
 * Pressing submit clears the list, resets `page` to 1, captures the keyword and calls
 * `requestData`. `requestData` fetches a page of 10 items, tags each item by whether it has a
 * title image, appends the items to `list` and refreshes the adapter. The `pageMax` value from
 * each response decides whether load-more fetches another page. Pull-to-refresh is turned off, so
 * new searches start only from the submit button.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.AllListAdapter;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class SearchActivity extends BaseActivity{
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Bind(R.id.search_input)
    EditText search_input;
    @Bind(R.id.search_submit)
    Button search_submit;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built on `list` itself, so clearing or appending to `list` and then calling
     * `notifyDataSetChanged` changes what is shown.
     */
    private AllListAdapter adapter;
    /**
     * The current result page, counted from 1.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response arrives, so a load-more before any search meets `page >=
     * pageMax` and only shows the no-more toast.
     */
    private int pageMax ;
    /**
     * Captured at submit time; later pages reuse it even if the input text has changed since.
     */
    private String keyWords = "";
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        search_submit.setOnClickListener(this);

        initToolBar();

        initPullToRefresh();

        initRecyclerView();
    }
    //设置标题
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉原有的title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("搜索");
    }

    private void initRecyclerView() {
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // 设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new AllListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the same `list` that the adapter shows.
                SelfBean.ResultBean.ListBean listBean = list.get(position);
                openDetailActivity(listBean.getWebUrl2(), listBean);
            }
        });
    }

    private void initPullToRefresh(){
        // Only loading more is enabled; pulling down does nothing.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With `page` 3 and `pageMax` 3, the no-more toast is shown; with `page` 2 it
                // becomes 3 and page 3 is requested.
                if (page >= pageMax) {
                    Log.e("setOnLoadMoreListener","showToastNoMore"+page);
                    ToastUtil.showToastNoMore();
                    smartRefresh.finishLoadmore();
                } else {
                    page++;
                    Log.e("setOnLoadMoreListener","requestData"+page);
                    requestData(page);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_submit:
                HideKeyboard(v);
                // Clearing the list first keeps results from an earlier keyword out of the new
                // search.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                keyWords = search_input.getText().toString();
                requestData(1);
                break;
        }
    }

    /**
     * The `page` parameter hides the field of the same name. Load-more passes the already
     * incremented field, and submit passes 1.
     */
    private void requestData(int page){
        //获取输入的字符串
        final String strSearch = keyWords;

        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",page);
        params.put("pageSize",10);
        params.put("keyWords",strSearch);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/search/find", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // `smartRefresh` may already be null if the views were released before the reply
                // arrived.
                if (smartRefresh != null) {
                    smartRefresh.finishLoadmore();
                }
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("onSuccess",result);
                if (result!= null){
                    // Only an empty keyword, one space or two spaces counts as blank, and the
                    // request has already been sent by then. A keyword of three spaces goes on to
                    // be parsed.
                    if ("".equals(strSearch) || " ".equals(strSearch) || "  ".equals(strSearch)){
                        ToastUtil.showToast("请输入要搜索的关键字");
                    }else {
                        SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                        List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                        // Updated on every reply, so the load-more limit follows the latest
                        // response.
                        pageMax = selfBean.getResult().getPages();

                        // An empty page with code 200 shows the custom no-results toast instead of
                        // changing the list.
                        if (selfBean.getCode() == 200 && mList.size() == 0){
                            showToast();
                        }else {
                            for (int i = 0; i < mList.size(); i++) {
                                SelfBean.ResultBean.ListBean listBean = mList.get(i);
                                String titleImg = listBean.getTitleImg();
                                // Items with no title image get type 2, and all others type 1.
                                if (titleImg == null || "".equals(titleImg)) {
                                    LogUtil.e("requestData","2");
                                    listBean.setItemType(2);
                                }else {
                                    LogUtil.e("requestData","3");
                                    listBean.setItemType(1);
                                    LogUtil.e("requestData",listBean.getItemType()+"..."+i);
                                }
                            }
                            // Appends rather than replaces, so the list grows by one page on each
                            // load-more.
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();

                            LogUtil.e("requestData",(smartRefresh == null | false)+"//");
                            // Ends the load-more animation only while the view is still bound.
                            if (smartRefresh != null) {
                                LogUtil.e("requestData","smartRefresh");
                                smartRefresh.finishLoadmore();
                            }
                        }

                    }

                }
            }
        });

    }


    /**
     * 没有搜索结果时的自定义Toast
     */
    private void showToast() {
        String ToastStr = "<font color='#000000'>亲，没有搜索到相关内容啊。</font>";
        Toast toast = Toast.makeText(getApplicationContext(), Html.fromHtml(ToastStr), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER , 0, 0);
        // Assumes the toast's default view is a `LinearLayout`; inserting the image at index 0
        // places it before the text.
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView noResultImage = new ImageView(getApplicationContext());
        noResultImage.setImageResource(R.mipmap.none_img);
        toastView.addView(noResultImage, 0);
        View view = toast.getView();
        view.setBackgroundResource(android.R.color.background_light);
        toast.setView(view);
        toast.show();
    }

    /**
     * 隐藏键盘
     */
    private void HideKeyboard(View v){
        // Hides the soft keyboard for the window that holds the clicked view, using that view's
        // window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }



}
