/*
 * Builds a community screen: a RecyclerView listing the user's groups, whose header holds a
 * three-image banner and a row of hot groups and whose footer links to all of the user's groups.
 * initView reads the cached token and user id, then initRecyclerView starts the my-groups request,
 * wires the adapter and adds the header and footer. While it builds the header, it starts the
 * random-group and hot-group requests. Responses fill shared fields (list, randGroupList,
 * hotGroupList) that click handlers read later. One onClick handles the add button, the cafe
 * entry, header links, the footer link and the dialog buttons by view id.
 */
package life.dubai.com.mylife.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.CafeBean;
import life.dubai.com.mylife.bean.HotGroupBean;
import life.dubai.com.mylife.bean.MyGroupBean;
import life.dubai.com.mylife.globle.GlideImageLoader;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.AllGroupActivity;
import life.dubai.com.mylife.ui.activity.AllMyGroupActivity;
import life.dubai.com.mylife.ui.activity.CafeActivity;
import life.dubai.com.mylife.ui.activity.CreateGroupActivity;
import life.dubai.com.mylife.ui.activity.GroupActivity;
import life.dubai.com.mylife.ui.adapter.ShowAdapter;
import life.dubai.com.mylife.ui.view.GlideRoundTransform;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

/**
 * Registered through this as the click listener for every clickable view except list items, banner
 * pages and hot-group rows, which get their own listeners.
 */
public class ShowFragment extends BaseFragment {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShowAdapter adapter;
    /**
     * The same instance is handed to ShowAdapter, so the group response appends here and then
     * notifies the adapter rather than replacing its data.
     */
    private ArrayList<MyGroupBean.ResultBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.community_add)
    ImageView add;
    @Bind(R.id.coffee_bar)
    TextView coffeeBar;
    private AlertDialog alertDialog;//加号中间的对话框

    private LinearLayout hotImgRootView;
    private Banner banner;
    /**
     * Read from the cache in initView with 0 as default, and sent as userId by the my-groups and
     * cafe requests.
     */
    private int userId;
    /**
     * Empty when not logged in; initView reads it once, and onClick rereads it on each click.
     */
    private String localToken;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * Footer link whose text and listener depend on login state and on whether any groups were
     * loaded.
     */
    private TextView allMyGroup;

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_show;
    }

    @Override
    protected void initView() {
        title.setText("社区");
        add.setVisibility(View.VISIBLE);
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        userId = CacheUtil.getInt(getActivity(), "userId", 0);

        // Must follow the cache reads above, since the requests it starts send the token and user
        // id.
        initRecyclerView();

        add.setOnClickListener(this);
        coffeeBar.setOnClickListener(this);
    }

    private int page = 1;//第几页

    /**
     * Starts the group request first, then builds the list; the response callback uses adapter and
     * allMyGroup, which are assigned further down here and in initHeaderView.
     */
    private void initRecyclerView() {
        //请求后台数据
        requestMyGroupData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShowAdapter(R.layout.item_show_group, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks while no groups are loaded; position is used directly as an index
                // into list.
                if (list!=null&&list.size()>0) {
                    //开启我的小组
                    Bundle bundle = new Bundle();
                    bundle.putString("typeName", list.get(position).getTypeName());
                    bundle.putInt("groupId", list.get(position).getId());
                    openActivity(GroupActivity.class, bundle);
                }
            }
        });

        // Comes last because initHeaderView adds the header and footer to the adapter created
        // above.
        initHeaderView();
    }

    /**
     * Filled by initRandGroup's response and read only by the first banner page; stays null until
     * that response arrives.
     */
    private List<HotGroupBean.ResultBean> randGroupList;//随机显示的
    /**
     * Filled by initHotGroup's response; each row's click listener indexes into it with its loop
     * position.
     */
    private List<HotGroupBean.ResultBean> hotGroupList;//热门小组list

    private void initHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_show_header, null);
        View footerView = View.inflate(getActivity(), R.layout.item_show_footer, null);
        //获取控件
        banner = (Banner) headerView.findViewById(R.id.banner);
        hotImgRootView = (LinearLayout) headerView.findViewById(R.id.hot_img_rootview);
        LinearLayout findGroup = (LinearLayout) headerView.findViewById(R.id.find_group);
        TextView seeAllGroup = (TextView) headerView.findViewById(R.id.see_all_group);
        allMyGroup = (TextView) footerView.findViewById(R.id.all_my_group);

        seeAllGroup.setOnClickListener(this);
        findGroup.setOnClickListener(this);

        // A logged-out user gets the footer text and listener at once; for a logged-in user
        // setFooter decides them after the group response.
        if (localToken == null || "".equals(localToken)) {
            allMyGroup.setText("查看我的小组");
            allMyGroup.setOnClickListener(this);
        }

        // The banner listener reads randGroupList at click time, so a tap on the first page before
        // this request answers does nothing.
        initRandGroup();//随机小组

        setBanner();//banner

        initHotGroup();//热门小组

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();

                // Positions follow the three images in setBanner: 0 opens the first random group,
                // 1 opens one fixed group id, and any other position opens another; tapping the
                // third image (position 2) takes the else branch.
                if (position == 0) {
                    if (randGroupList != null && randGroupList.size() > 0) {
                        bundle.putString("typeName", randGroupList.get(position).getTypeName());
                        bundle.putInt("groupId", randGroupList.get(position).getId());

                        openActivity(GroupActivity.class, bundle);
                    }
                } else if (position == 1) {
                    bundle.putString("typeName", "变美指南");
                    bundle.putInt("groupId", 10411);

                    openActivity(GroupActivity.class, bundle);
                }else {
                        bundle.putString("typeName", "你发自拍我来画");
                        bundle.putInt("groupId", 10128);

                        openActivity(GroupActivity.class, bundle);
                }
            }
        });
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
    }

    /**
     * Shows the progress bar and asks the server to match this user; a network error hides the bar
     * and shows a retry toast.
     */
    private void MatchCafe() {
        progress_bar.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);//用户id
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/coffeeBar/matching", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                progress_bar.setVisibility(View.GONE);
                ToastUtil.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("MatchCafe", result);
                CafeBean cafeBean = JsonUtil.parseJsonToBean(result, CafeBean.class);
                // Only code 200 hides the bar and opens CafeActivity with the result as a
                // Serializable extra; any other code shows a toast saying matching is in progress.
                if (cafeBean.getCode() == 200) {
                    CafeBean.ResultBean bean = cafeBean.getResult();
                    progress_bar.setVisibility(View.GONE);
                    //开启活动页
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cafeBeanResult", bean);
                    openActivity(CafeActivity.class, bundle);
                } else {
                    ToastUtil.showToast("正在匹配中...");
                }
            }
        });
    }

    /**
     * Fetches the groups used by the first banner page; network errors are ignored and leave
     * randGroupList as it was.
     */
    private void initRandGroup() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", localToken);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/randGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("initRandGroup", result);

                HotGroupBean randGroup = JsonUtil.parseJsonToBean(result, HotGroupBean.class);
                randGroupList = randGroup.getResult();
            }
        });

    }

    /**
     * Fetches hot groups and appends one inflated row per group to the header's hotImgRootView;
     * network errors add nothing.
     */
    private void initHotGroup() {
        Map<String, Object> params1 = new HashMap<>();
        params1.put("token", localToken);

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/hotGroup", params1, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @SuppressLint("ResourceAsColor")
            @RequiresApi(api = 16)
            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("initHotGroup", result);
                    HotGroupBean hotGroupBean = JsonUtil.parseJsonToBean(result, HotGroupBean.class);

                    hotGroupList = hotGroupBean.getResult();
                    // An empty result adds no rows, leaving the hot-group container as inflated
                    // from the header layout.
                    if (hotGroupList.size() > 0) {

                        for (int i = 0; i < hotGroupList.size(); i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_group, null);
                            ImageView img = (ImageView) view.findViewById(R.id.hot_group_img);
                            TextView groupName = (TextView) view.findViewById(R.id.group_name);
                            TextView hotGroupNum = (TextView) view.findViewById(R.id.group_num);

                            // Member count gets a suffix, so an amount of 12 shows as 12人.
                            hotGroupNum.setText(hotGroupList.get(i).getAmount() + "人");
                            groupName.setText(hotGroupList.get(i).getTypeName());

                            // 110 on the 0 to 255 scale leaves the image about 43% opaque.
                            img.setAlpha(110);//0~255  透明
                            // Glide applies center-crop first, then GlideRoundTransform with 4 as
                            // its argument, to the group's head image.
                            Glide.with(ShowFragment.this.getActivity()).load(hotGroupList.get(i).getHeadImg()).transform(new CenterCrop(ShowFragment.this.getContext()), new GlideRoundTransform(ShowFragment.this.getContext(), 4)).into(img);

                            hotImgRootView.addView(view);

                            // The listener needs an effectively final copy of i; it indexes
                            // hotGroupList when the row is clicked.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("typeName", hotGroupList.get(finalI).getTypeName());
                                    bundle.putInt("groupId", hotGroupList.get(finalI).getId());
                                    openActivity(GroupActivity.class, bundle);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * The three drawables keep the order that the banner listener's positions assume.
     */
    private void setBanner() {
        //设置图片集合
        ArrayList<Integer> imgList = new ArrayList<>();
        Integer[] images = {R.drawable.community_banner_one, R.drawable.daren, R.drawable.huahua};
        for (int i = 0; i < images.length; i++) {
            imgList.add(images[i]);
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //我的小组
    private void requestMyGroupData() {
        // Only pageSize and userId are sent, so the response holds one page of the user's groups.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 5);//每页显示的条数
        params.put("userId", userId);//用户id

        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/type/group/userGroup", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                LogUtil.e("ShowFragment", result);
                if (result != null) {
                    MyGroupBean myGroupBean = JsonUtil.parseJsonToBean(result, MyGroupBean.class);
                    // A 200 response appends its groups, updates the footer and then refreshes the
                    // adapter; any other code changes nothing.
                    if(myGroupBean.getCode()==200) {
                        List<MyGroupBean.ResultBean.ListBean> mList = myGroupBean.getResult().getList();
                        list.addAll(mList);

                        setFooter();
                        adapter.notifyDataSetChanged();
                        LogUtil.e("initRecyclerView", list.size() + "");
                    }
                }
            }
        });
    }

    /**
     * Logged out, the footer stays as initHeaderView set it. Logged in with at least one group, it
     * reads view all and routes to onClick; with none it shows a no-groups text and gets no
     * listener here.
     */
    private void setFooter() {
        if (localToken == null || "".equals(localToken)) {
        } else {
            if (list.size() > 0) {
                LogUtil.e("list.size()",">0");
                allMyGroup.setText("查看全部");
                allMyGroup.setOnClickListener(this);
            } else {
                LogUtil.e("list.size()","<0");
                allMyGroup.setText("暂无加入小组");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reread on every click so that a login after the fragment was built enables the add
        // button and the my-groups link.
        localToken = CacheUtil.getString(getActivity(), "localToken", "");
        switch (v.getId()) {
            case R.id.community_add:
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录~");
                } else {
                    showAddDialog();
                }
                break;
            // The dismiss and create_group views exist only inside the dialog built by
            // showAddDialog, which sets alertDialog before showing it.
            case R.id.dismiss:
                alertDialog.dismiss();
                break;
            case R.id.create_group:
                // Started for a result so that onActivityResult can close the add dialog once
                // CreateGroupActivity returns.
                startActivityForResult(new Intent(getActivity(), CreateGroupActivity.class), 145);
                break;
            case R.id.coffee_bar:
                MatchCafe();
                break;
            case R.id.find_group://发现小组
                openActivity(AllGroupActivity.class);
                break;
            case R.id.see_all_group://查看全部
                openActivity(AllGroupActivity.class);
                break;
            case R.id.all_my_group://查看我的所有小组
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录~");
                } else {
                    openActivity(AllMyGroupActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the add dialog on any returned result, whatever the request or result code.
        alertDialog.dismiss();
    }

    /**
     * 加号中间弹出的对话框
     */
    private void showAddDialog() {
        // Builds a fresh dialog on each call and keeps it in alertDialog; its two buttons send
        // clicks back to onClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(getActivity(), R.layout.dialog_add, null);
        TextView createInfo = (TextView) view.findViewById(R.id.create_info);
        ImageView createGroup = (ImageView) view.findViewById(R.id.create_group);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        createGroup.setOnClickListener(this);//创建小组
        dismiss.setOnClickListener(this);//dismiss
        createInfo.setText("基于某一类话题与兴趣，希望与更多\n\n的人在一起交流分享，结交同好。");
        alertDialog = builder.setView(view).create();
        alertDialog.show();
    }
}
