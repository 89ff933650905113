/*
 * Shows a paged, pull-to-refresh list of items for one top-level category, picked by the "from"
 * intent extra, with a grid header of subcategory images above it. initView sets the category
 * number first, since every request URL and the header images depend on it, and then builds the
 * list, the header and the listeners in a fixed order. Server responses fill the shared list field
 * through requestData. The subcategory response is stored in the static idList, which
 * EmotionalListActivity reads by the position of the tapped grid tile.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import life.dubai.com.mylife.ui.adapter.EmotionalHeaderAdapter;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

public class EmotionalActivity extends BaseActivity {

    //缓存二级分类id,在点击header后缓存后跳转到list
    public static List<ErJiQueryBean.ResultBean> idList = null;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.title)
    TextView title;

    // 一级分类id
    private int number;
    /**
     * Total page count from the last parsed response; it stays 0 until one arrives, so a pull-up
     * before then takes the no-more branch because 1 >= 0.
     */
    private int pagemax;
    private EmotionalAdapter adapter;
    private ArrayList<SelfBean.ResultBean.ListBean> list = new ArrayList<>();
    private ListView listView;
    /**
     * Last page that loaded successfully; requestData's success callback sets it, so a failed
     * pull-up leaves it unchanged and the same page is asked for again next time.
     */
    private int page = 1;
    /**
     * Lets initListView issue the first request for page 1 only once.
     */
    private boolean isFirstRequetData = true;
    private GridView gridView;
    /**
     * Image URLs for the header grid, filled in initHeaderView from the category number.
     */
    private ArrayList<String> imgDatas = null;


    @Override
    protected int initLayout() {
        // Same layout as EmotionalListActivity; both view binders look up the pull_refresh_list
        // and title ids in it.
        return R.layout.fragment_diet;
    }
    @Override
    protected void initView() {
        //拿到从别的页面跳转过来传递的来源
        String from = getIntent().getStringExtra("from");

        // Maps the source to a title and to the category number used in every URL below; a value
        // not listed leaves number at 0 and the title text unchanged.
        switch (from) {
            case "emotion":
                title.setText("情感");
                number = 17;
                break;
            case "safe":
                number = 18;
                title.setText("安全");
                break;
            case "work":
                title.setText("工作");
                number = 22;
                break;
            case "recreation":
                title.setText("娱乐");
                number = 21;
                break;
            case "xuni":
                title.setText("虚拟");
                number = 23;
                break;
        }

        // Order matters: initListView sets listView, which initHeaderView needs to add its header,
        // and initHeaderView creates gridView, which initHeaderClickListener resizes and listens
        // on.
        initPullToRefresh();
        initListView();//里面有懒加载请求
        initHeaderView();
        initHeaderClickListener();
        initListViewItemClick();
    }

    private void initListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去下拉刷新头和分类头
                SelfBean.ResultBean.ListBean obj = list.get(position - 2);
                // ListView positions count the pull-to-refresh header and the grid header added in
                // initHeaderView, so position 2 is list index 0.
                openDetailsActivity("emotionalUrl", list.get(position - 2).getWebUrl(), list.get(position - 2).getId(), "emotional", obj);
            }
        });
    }

    private void initHeaderClickListener() {
        // Loads the subcategories of this category into the static idList, which
        // EmotionalListActivity indexes with the tapped grid position; a failed request is ignored
        // and leaves idList as it was.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/two/"+number, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                ErJiQueryBean erJiQueryBean = JsonUtil.parseJsonToBean(result,  ErJiQueryBean.class);
                // Every branch stores the result; the emotion category keeps the layout's grid
                // height, while the safe category gets 240 dp and the rest get 180 dp, converted
                // to pixels before requestLayout applies it.
                if(number == 17){
                    EmotionalActivity.idList = erJiQueryBean.getResult();
                }else if(number == 18){
                    EmotionalActivity.idList = erJiQueryBean.getResult();
                    gridView.getLayoutParams().height = CommonUtil.dip2px(EmotionalActivity.this, 240);
                    gridView.requestLayout();
                }else {
                    EmotionalActivity.idList = erJiQueryBean.getResult();
                    gridView.getLayoutParams().height = CommonUtil.dip2px(EmotionalActivity.this, 180);
                    gridView.requestLayout();
                }
            }
        });

        // Passes only the tile position; the next screen takes its title and request id from
        // idList at that index, so the tiles are expected to follow the order of idList.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(App.getContext(), EmotionalListActivity.class);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    private void initHeaderView() {
        // Inflated without a parent because it is handed to the list view as a header below.
        View headerView = View.inflate(App.getContext(), R.layout.home_emotion_activity_header, null);
        gridView = (GridView) headerView.findViewById(R.id.gv_emotional_header);

        imgDatas = new ArrayList<>();
        // The header images follow the same category number as the requests; a number outside
        // these five leaves the grid empty.
        if(number == 17){
            imgDatas.add("http://203.0.113.10:8080/image/emotional/emotion_btn_friend_one.png.png");
            imgDatas.add("http://203.0.113.10:8080/image/emotional/emotion_btn_love_two.png.png");
            imgDatas.add("http://203.0.113.10:8080/image/emotional/emotion_btn_sex_three.png.png");
        }else if(number == 18){
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_personalsafety_one.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_familysafety_seven.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_property_four.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_resources_three.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_health_two.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_morality_five.png");
            imgDatas.add("http://203.0.113.10:8080/image/safe/safe_btn_work_six.png");
        }else if(number == 22){
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_jobhunting.png");
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_jobpromotion.png");
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_etiquette.png");
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_experience.png");
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_communication.png");
            imgDatas.add("http://203.0.113.10:8080/image/work/work_btn_disambiguation.png");
        }else if(number == 23){
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_vr.png");
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_btn_fittingroom.png");
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_friend.png");
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_pets.png");
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_shopping.png");
            imgDatas.add("http://203.0.113.10:8080/image/xuni/vr_future.png");
        }else if(number == 21){
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_game_one.png");
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_video_two.png");
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_oddphotos_four.png");
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_stars.png");
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_oddphotos_selfie.png");
            imgDatas.add("http://203.0.113.10:8080/image/entertainment/entertainment_btn_oddphotos_music.png");
        }
        gridView.setAdapter(new EmotionalHeaderAdapter(imgDatas));
        // The header sits between the pull-to-refresh header and the data rows, which is why item
        // clicks subtract 2.
        listView.addHeaderView(headerView);
    }
    private void initListView() {
        listView = mPullRefreshList.getRefreshableView();
        adapter = new EmotionalAdapter(list);
        // The request is made before the adapter is set; the adapter wraps the same list object
        // the callback appends to, so later results show when notifyDataSetChanged runs.
        if (isFirstRequetData) {
            requestData(1);
            isFirstRequetData = false;
        }
        listView.setAdapter(adapter);
    }

    private void initPullToRefresh() {
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the rows at once and reloads from page 1.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    requestData(1);
                    page = 1;
                } else {
                    // Pull-up past the last known page makes no request; the refresh is completed
                    // from a runnable posted for 100 ms later so the loading indicator still
                    // closes.
                    if (page >= pagemax) {
                        ToastUtil.showToastNoMore();
                        mPullRefreshList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshList.onRefreshComplete();
                            }
                        }, 100);
                    } else {
                        // Asks for the next page without touching page; the success callback
                        // advances it.
                        requestData(page + 1);
                    }
                }
            }
        });
    }

    /**
     * The page parameter shadows the field of the same name, hence EmotionalActivity.this.page in
     * the callback.
     */
    private void requestData(final int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", 10);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/information/find/oneType/"+number, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                mPullRefreshList.onRefreshComplete();
            }
            @Override
            public void onSuccess(Request request, String result) {
                LogUtil.e("cbsss", result);
                SelfBean selfBean = JsonUtil.parseJsonToBean(result, SelfBean.class);
                // pagemax is taken from every parsed response, before the code is checked.
                pagemax = selfBean.getResult().getPages();
                List<SelfBean.ResultBean.ListBean> mList = selfBean.getResult().getList();
                // Items are appended only on code 200 with a non-null list. Only then are the
                // adapter and page counter updated.
                if (selfBean.getCode() == 200) {
                    if (result != null && mList != null) {
                        EmotionalActivity.this.page = page;
                        list.addAll(mList);
                        // Logs every accumulated row, not just the new page.
                        for (SelfBean.ResultBean.ListBean listBean : list) {
                            LogUtil.e("list-" + listBean.getId(), listBean.getTitle());
                        }
                        LogUtil.e("list", list.size() + "");
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached on every parsed response, whatever its code, so the indicator closes
                // even when nothing was appended.
                mPullRefreshList.onRefreshComplete();
            }
        });
    }

}
