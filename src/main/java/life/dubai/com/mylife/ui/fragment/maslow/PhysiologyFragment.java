/*
 * Extends the level article list for one second-level type. Articles come from the second-level
 * path, and a header above them holds a banner and a grid of third-level type icons. Each icon
 * opens the list for its own type. The icon list is fetched only while it is empty, and each reply
 * resizes the grid so it fits all the icons.
 */
package life.dubai.com.mylife.ui.fragment.maslow;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ThreeQueryBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.maslow.MaslowListActivity;
import life.dubai.com.mylife.ui.adapter.maslow.IconAdapter;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

/**
 * One second-level tab of a Maslow level (arguments twoTypeId and bannerUrl): its banner, its
 * third-level types as icons that open their own lists, then its articles, ten a page; like one or
 * open it.
 */
public class PhysiologyFragment extends AllFragment {

    /**
     * Kept across view rebuilds, so a rebuilt header shows the icons at once and skips the
     * request.
     */
    private ArrayList<ThreeQueryBean.ResultBean> iconList = new ArrayList<>();
    private IconAdapter iconAdapter;
    private GridView gridView;
    private int twoTypeId;
    private String bannerUrl;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            twoTypeId = bundle.getInt("twoTypeId");
            bannerUrl = bundle.getString("bannerUrl");
        }
        // The arguments must be read before this call, because it requests page 1 through listUrl,
        // which uses twoTypeId.
        super.initView();
        // Runs after super.initView because the header goes onto the adapter that call creates.
        initHeaderView();
    }

    @Override
    protected String listUrl() {
        return "http://203.0.113.10:8080/information/find/twoType/" + twoTypeId;
    }

    private void initHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.maslow_list_header, null);
        ImageView banner = (ImageView) headerView.findViewById(R.id.maslow_banner);
        gridView = (GridView) headerView.findViewById(R.id.maslow_grid);
        Glide.with(this).load(bannerUrl).into(banner);
        iconAdapter = new IconAdapter(iconList);
        gridView.setAdapter(iconAdapter);
        // Sizes the grid now for the icons already held, and again when the icon reply arrives.
        setGridHeight();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The grid's position indexes iconList directly, since IconAdapter is built over
                // this same list.
                bundle.putInt("threeTypeId", iconList.get(position).getId());
                bundle.putString("threeTypeName", iconList.get(position).getTypeName());
                openActivity(MaslowListActivity.class, bundle);
            }
        });
        adapter.addHeaderView(headerView);
        // A failed request leaves iconList empty, so the next view build tries again.
        if (iconList.size() == 0) {
            requestIconList();
        }
    }

    private void requestIconList() {
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/three/" + twoTypeId, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("requestIconList", result);
                ThreeQueryBean threeQueryBean = JsonUtil.parseJsonToBean(result, ThreeQueryBean.class);
                // Both the parsed bean and its result are checked, so a reply without a result
                // leaves the current icons as they are.
                if (threeQueryBean != null && threeQueryBean.getResult() != null) {
                    iconList.clear();
                    iconList.addAll(threeQueryBean.getResult());
                    iconAdapter.notifyDataSetChanged();
                    setGridHeight();
                }
            }
        });
    }

    /**
     * Inside the list's header the grid is measured without a height limit and would show one row
     * only, so it gets the height of all its rows (four icons a row, 80dp each).
     */
    private void setGridHeight() {
        // Rounds up to whole rows: 5 icons give (5 + 3) / 4 = 2 rows, so a height of 160dp. With
        // no icons the grid gets a height of 0.
        int rows = (iconList.size() + 3) / 4;
        gridView.getLayoutParams().height = rows * CommonUtil.dip2px(gridView.getContext(), 80);
        gridView.requestLayout();
    }
}
