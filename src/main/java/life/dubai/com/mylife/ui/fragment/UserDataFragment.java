/*
 * Shows one user's profile page: personal details, hobbies, photo album, received gifts and
 * evaluations. initView reads the arguments, registers for EventBus events and fills every
 * section. The owner's page ("from" equal to "me") takes details and hobbies from local cache,
 * while another user's page takes them from a serialized bean in the arguments. Album, gift and
 * evaluation sections each load through an asynchronous GET keyed by userId and rebuild their
 * views in the callback. Events posted elsewhere rerun these loaders, and header clicks open
 * detail screens with the user id in a Bundle.
 */
package life.dubai.com.mylife.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.EvaluateBeanOne;
import life.dubai.com.mylife.bean.GiftShowBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserInfoBean;
import life.dubai.com.mylife.event.DeletePhotoEvent;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.activity.AlbumsActivity;
import life.dubai.com.mylife.ui.activity.GalleryViewActivity;
import life.dubai.com.mylife.ui.activity.MoreEvaluateActivity;
import life.dubai.com.mylife.ui.activity.MoreGiftActivity;
import life.dubai.com.mylife.ui.activity.PhotoViewActivity;
import life.dubai.com.mylife.ui.adapter.GalleryAdapter;
import life.dubai.com.mylife.ui.view.RecyclerItemDecoration;
import life.dubai.com.mylife.upload.PermissionUtils;
import life.dubai.com.mylife.upload.request.IRequestPermissions;
import life.dubai.com.mylife.upload.request.RequestPermissions;
import life.dubai.com.mylife.upload.requestresult.IRequestPermissionsResult;
import life.dubai.com.mylife.upload.requestresult.RequestPermissionsResultSetApp;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataFragment extends BaseFragment {

    /**
     * These package-private fields are filled by the matching view binder after the layout is
     * inflated, and are null again after it unbinds.
     */
    @Bind(R.id.gallery_hint)
    TextView galleryHint;
    /**
     * Paths shown in the album grid, capped at eight by initAlum, which clears and refills this
     * list on each load before passing it to initRecyclerView.
     */
    private ArrayList<String> galleryList = new ArrayList<>();
    @Bind(R.id.tv_emotional)
    TextView tv_emotional;
    @Bind(R.id.tv_height)
    TextView tv_height;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_constellation)
    TextView tv_constellation;
    @Bind(R.id.ll_gift)
    LinearLayout ll_gift;
    @Bind(R.id.gift_num)
    TextView giftNum;
    @Bind(R.id.more_gift)
    ImageView moreGift;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_get_evaluate)
    LinearLayout ll_get_evaluate;
    @Bind(R.id.evaluate_hint)
    TextView evaluateHint;
    @Bind(R.id.evaluate_more)
    ImageView evaluate_more;
    @Bind(R.id.more_album)
    ImageView moreAlbum;
    @Bind(R.id.tv_album)
    TextView tv_album;
    @Bind(R.id.tv_job)
    TextView tv_job;
    @Bind(R.id.tv_gift_hint)
    TextView tv_gift_hint;
    @Bind(R.id.ll_fond)
    LinearLayout ll_fond;
    @Bind(R.id.ll_fond2)
    LinearLayout ll_fond2;
    @Bind(R.id.ll_fond3)
    LinearLayout ll_fond3;
    @Bind(R.id.ll_fond4)
    LinearLayout ll_fond4;
    @Bind(R.id.ll_fond5)
    LinearLayout ll_fond5;
    @Bind(R.id.tv_fond_hint)
    TextView tv_fond_hint;


    private GalleryAdapter adapter;
    /**
     * Whose profile is shown; read from the arguments and sent as the userId parameter of every
     * request and in every Bundle opened from here.
     */
    private int userId;
    /**
     * Caller tag from the arguments; only the value "me" selects the owner's mode, with cached
     * details, the upload hint and refresh on event 5.
     */
    private String from;
    /**
     * Owner's cached profile values, loaded by initCache; an empty string or a zero height or
     * weight means the field was never filled, and it is shown as not filled.
     */
    private String emotional;
    private int height;
    private int weight;
    private String constellation;
    /**
     * Raw comma-separated album string from the last album reply: null before the first reply and
     * empty when the server returned none. onClick passes it to the full album screen.
     */
    private String album;
    /**
     * album split at commas; its length is the photo count in the album title, even though only
     * the first eight go into the grid.
     */
    private String[] albumImg;
    private String occupation;
    /**
     * Owner's hobby codes read from cache, a comma-separated list of numbers that initFond turns
     * into chips.
     */
    private String localFond;
    /**
     * Label of the hobby being placed, rewritten by the switch on each pass of initFond's loop.
     */
    private String strFond;
    /**
     * Permission helpers obtained as shared instances; the result helper decides the toast in
     * onRequestPermissionsResult.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected void initView() {
        LogUtil.e("重新加载了吗","UserDataFragment");
        // The arguments Bundle must be present and carry userId and from; without it this line
        // throws before anything else is set up.
        userId = getArguments().getInt("userId");
        from = getArguments().getString("from");
        LogUtil.e("initGift",userId + "..");
        // Session values of the signed-in user; localUserId is later passed as localId to the gift
        // list screen.
        localToken = CacheUtil.getString(getActivity(),"localToken","");
        localUserId = CacheUtil.getInt(getActivity(),"userId",0);
        //注册EventBus
        EventBus.getDefault().register(this);

        // initCache must run before both branches, because initMyMoreInfo and initMyFond read the
        // fields it fills.
        initCache();
        // Only the owner's page wires the empty-album hint to open the upload screen; on another
        // user's page the hint gets neither this listener nor this text.
        if ("me".equals(from)){//从自己跳转过去的
            initMyMoreInfo();
            initMyFond();
            galleryHint.setOnClickListener(this);
            galleryHint.setText("形象展示区,点此处上传");
        }else {
            // Another user's page needs the serialized bean under "userBean", because initMoreInfo
            // and initUserFond read it without a null check.
            UserInfoBean.ResultBean.UserBean userBean = (UserInfoBean.ResultBean.UserBean) getArguments().getSerializable("userBean");
            LogUtil.e("initFragmentLayout",(userBean == null ?true:false) + "");
            initMoreInfo(userBean);
            initUserFond(userBean);
        }
        // The decoration is added here, once per view creation, rather than in initRecyclerView,
        // which runs on every album reload and would stack another decoration each time.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3, 4));
        // The three loaders run for both kinds of page and do not depend on each other, so their
        // callbacks may finish in any order.
        initAlum();
        initGift();
        initEvaluate();
        moreGift.setOnClickListener(this);
        evaluate_more.setOnClickListener(this);
        moreAlbum.setOnClickListener(this);
    }

    /**
     * Another user's hobbies come from the bean in the same comma-separated code format as the
     * owner's cached list.
     */
    private void initUserFond(UserInfoBean.ResultBean.UserBean userBean) {
        String userFond  = userBean.getFond();
        initFond(userFond);
    }

    private void initMyFond() {
        initFond(localFond);
    }

    /**
     * Turns a comma-separated list of hobby codes into labelled chips laid out four per row from
     * ll_fond to ll_fond5. A null or empty list adds nothing and leaves the hint as it is. For
     * example, " 2, 6,11,0,14" is trimmed and split into five entries. Entries 0–3 go to ll_fond
     * and the fifth, code 14, opens ll_fond2. Each entry is trimmed again before parsing, so
     * spaces after commas are accepted, but a non-numeric entry throws NumberFormatException.
     */
    private void initFond(String userFond) {
        if (userFond != null && !"".equals(userFond)){
            String[] split = userFond.trim().split(",");
            if (split.length > 0){
                tv_fond_hint.setVisibility(View.GONE);
            }else {
                tv_fond_hint.setVisibility(View.VISIBLE);
            }
            for (int i = 0;i < split.length;i++){
                // A new chip is inflated for each entry without a parent, so it can be added to
                // whichever row its index picks.
                View inflate = View.inflate(getActivity(), R.layout.item_fond, null);
                TextView tv_fond = (TextView) inflate.findViewById(R.id.tv_fond);
                // Numeric codes 0 to 18 each select one fixed hobby label.
                switch (Integer.parseInt(split[i].trim())){
                    case 0:
                        strFond = "读书写字";
                        break;
                    case 1:
                        strFond = "时尚";
                        break;
                    case 2:
                        strFond = "聊天";
                        break;
                    case 3:
                        strFond = "音乐";
                        break;
                    case 4:
                        strFond = "体育运动";
                        break;
                    case 5:
                        strFond = "星象命理";
                        break;
                    case 6:
                        strFond = "影视";
                        break;
                    case 7:
                        strFond = "电玩游戏";
                        break;
                    case 8:
                        strFond = "下棋";
                        break;
                    case 9:
                        strFond = "发呆睡觉";
                        break;
                    case 10:
                        strFond = "动漫";
                        break;
                    case 11:
                        strFond = "美食";
                        break;
                    case 12:
                        strFond = "旅游";
                        break;
                    case 13:
                        strFond = "投资理财";
                        break;
                    case 14:
                        strFond = "摄影";
                        break;
                    case 15:
                        strFond = "绘画";
                        break;
                    case 16:
                        strFond = "跳舞";
                        break;
                    case 17:
                        strFond = "宠物";
                        break;
                    case 18:
                        strFond = "夜店";
                        break;

                }
                LogUtil.e("strFond",strFond);
                tv_fond.setText(strFond);
                // The row is chosen by index: 0–3 go to row 1, 4–7 to row 2, 8–11 to row 3, 12–15
                // to row 4, and 16 and above all go to row 5, so row 5 can hold more than four.
                // Rows 2–5 are made visible only when they receive a chip.
                if (i < 4){
                    ll_fond.addView(inflate);
                }else if (i >= 4 && i < 8){
                    ll_fond2.setVisibility(View.VISIBLE);
                    ll_fond2.addView(inflate);
                }else if (i >= 8 && i < 12){
                    ll_fond3.setVisibility(View.VISIBLE);
                    ll_fond3.addView(inflate);
                }else if (i >= 12 && i < 16){
                    ll_fond4.setVisibility(View.VISIBLE);
                    ll_fond4.addView(inflate);
                }else {
                    ll_fond5.setVisibility(View.VISIBLE);
                    ll_fond5.addView(inflate);
                }
            }
        }
    }

    /**
     * Fills the owner's detail texts from the cached fields. A blank string or zero number shows
     * the not-filled text; otherwise height and weight get a unit, so 172 becomes "172cm".
     */
    private void initMyMoreInfo() {
        if (emotional != null && !"".equals(emotional)){
            tv_emotional.setText(emotional);
        }else {
            tv_emotional.setText("未填写");
        }
        if (height != 0){
            tv_height.setText(height + "cm");
        }else {
            tv_height.setText("未填写");
        }
        if (weight != 0){
            tv_weight.setText(weight + "kg");
        }else {
            tv_weight.setText("未填写");
        }
        if (constellation != null && !"".equals(constellation)){
            tv_constellation.setText(constellation);
        }else {
            tv_constellation.setText("未填写");
        }
        if (occupation != null && !"".equals(occupation)){
            tv_job.setText(occupation);
        }else {
            tv_job.setText("未填写");
        }

    }

    /**
     * Reads the owner's saved profile through the application context, with "" and 0 as defaults
     * for absent keys; the display methods treat those defaults as not filled.
     */
    private void initCache() {
        emotional = CacheUtil.getString(App.getContext(), "emotional", "");
        height = CacheUtil.getInt(App.getContext(), "height", 0);
        weight = CacheUtil.getInt(App.getContext(), "weight", 0);
        constellation = CacheUtil.getString(App.getContext(), "constellation", "");
        occupation = CacheUtil.getString(App.getContext(), "occupation", "");
        localFond = CacheUtil.getString(App.getContext(), "fond", "");
    }

    /**
     * 使用EventBus接收UserInfoEvent事件
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getFrom() + "....." + event.getMsg());
        // Each code triggers its own reload: 5 re-reads cached profile and hobbies (on the owner's
        // own page only), 7 reloads the album, 9 the gifts and 10 the evaluations. Any other code
        // is ignored.
        switch (event.getFrom()) {
            case 5:
                // Profile edits only concern the owner's page; without this check another user's
                // page would be overwritten with the local user's cached data.
                if (!"me".equals(from)) break;
                //初始化本地信息
                initCache();
                initMyMoreInfo();
                // The rows are emptied first because initFond only appends; without this, each
                // refresh would duplicate every hobby chip.
                ll_fond.removeAllViews();
                ll_fond2.removeAllViews();
                ll_fond3.removeAllViews();
                ll_fond4.removeAllViews();
                ll_fond5.removeAllViews();
                initFond(localFond);
                break;
            case 7:
                // initAlum's callback clears the list again before refilling it, which also covers
                // album reloads that come through DeletePhotoEvent.
                galleryList.clear();
                initAlum();
                break;
            case 9:
                initGift();
                break;
            case 10:
                initEvaluate();
                break;
        }

    }


    /**
     * 使用EventBus接收DeletePhoto事件
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePhotoEvent event) {
        LogUtil.e("DeletePhotoEvent", "DeletePhotoEvent" + event.getFrom() + "....." + event.getDeletePosition());
        // Only source code 2 reloads the album after a deletion; the delete position is only
        // logged, since the whole album is fetched again.
        switch (event.getFrom()) {
            case 2:
                initAlum();
                break;
            default:break;
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering when the view goes stops events from reaching a fragment whose bound views
        // are released; it pairs with the register in initView, which runs again if the view is
        // recreated.
        super.onDestroyView();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the same display rules as initMyMoreInfo but reads the other user's bean, so the two
     * must change together to keep both kinds of page consistent.
     */
    private void initMoreInfo(UserInfoBean.ResultBean.UserBean userBean) {
        if (userBean.getEmotional() != null && !"".equals(userBean.getEmotional())){
            tv_emotional.setText(userBean.getEmotional());
        }else {
            tv_emotional.setText("未填写");
        }
        if (userBean.getHeight() != 0){
            tv_height.setText(userBean.getHeight() + "cm");
        }else {
            tv_height.setText("未填写");
        }
        if (userBean.getWeight() != 0){
            tv_weight.setText(userBean.getWeight() + "kg");
        }else {
            tv_weight.setText("未填写");
        }
        if (userBean.getConstellation() != null && !"".equals(userBean.getConstellation())){
            tv_constellation.setText(userBean.getConstellation());
        }else {
            tv_constellation.setText("未填写");
        }
        if (userBean.getOccupation() != null && !"".equals(userBean.getOccupation())){
            tv_job.setText(userBean.getOccupation());
        }else {
            tv_job.setText("未填写");
        }
    }

    /**
     * Loads the evaluations this user received and lists each one as a time-and-content row in
     * ll_get_evaluate. Request errors are ignored and leave the section as it was.
     */
    private void initEvaluate() {
        LogUtil.e("initEvaluate",userId + "是多少");
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080//assess/find", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String json) throws Exception {
                // Callbacks can arrive after the fragment has left its activity; returning here
                // avoids inflating with a null context and touching released views.
                if (getActivity() == null) return;
                if (json != null){
                    LogUtil.e("initEvaluate",json);
                    EvaluateBeanOne evaluateBean = JsonUtil.parseJsonToBean(json, EvaluateBeanOne.class);
                    LogUtil.e("initEvaluate","00");
                    List<EvaluateBeanOne.ResultBean> result = evaluateBean.getResult();
                    LogUtil.e("initEvaluate","000");
                    // Visibility is switched from the result list before the status code is
                    // checked, so an empty or absent list shows the hint whatever the code is.
                    if (result != null && result.size() > 0){
                        LogUtil.e("initEvaluate","0");
                        ll_get_evaluate.setVisibility(View.VISIBLE);
                        evaluateHint.setVisibility(View.GONE);
                    }else {
                        LogUtil.e("initEvaluate","1");
                        ll_get_evaluate.setVisibility(View.GONE);
                        evaluateHint.setVisibility(View.VISIBLE);
                    }

                    // Rows are rebuilt only on code 200, after the old rows are removed, so
                    // repeated loads from event 10 do not stack duplicates.
                    if (evaluateBean.getCode() == 200){
                        ll_get_evaluate.removeAllViews();
                        if (result != null && result.size() > 0){
                            LogUtil.e("initEvaluate","2");
                            for (int i = 0;i < result.size();i++){
                                LogUtil.e("kkkk",result.get(i).getTime());
                                View inflate = View.inflate(getActivity(), R.layout.item_evaluate_view, null);
                                TextView time = (TextView) inflate.findViewById(R.id.evaluate_time);
                                TextView content = (TextView) inflate.findViewById(R.id.evaluate_content);
                                time.setText(result.get(i).getTime());
                                content.setText(result.get(i).getConTent());
                                ll_get_evaluate.addView(inflate);
                            }
                        }
                    }

                }

            }
        });
    }


    /**
     * Loads the album string, a comma-separated list of image paths, puts the photo count in the
     * title and shows at most the first eight in a four-column grid. For example, ten paths give
     * the title count 10 and a grid of eight. A null or empty result shows the hint and a count of
     * 0.
     */
    private void initAlum() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/uDetail/getAlbums", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String json) throws Exception {

                // As in the other loaders, a reply arriving after the fragment has detached is
                // dropped.
                if (getActivity() == null) return;
                if (request != null){
                    LogUtil.e("initAlum",json);
                    //请求网络成功
                    galleryList.clear();
                    NetBean netBean = JsonUtil.parseJsonToBean(json, NetBean.class);
                    if (netBean.getResult() == null ||"".equals(netBean.getResult())){
                        album = "";
                        //说明没有数据
                        galleryHint.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tv_album.setText("相册  (0)");
                    }else {
                        album = netBean.getResult();
                        albumImg = album.split(",");
                        if (albumImg.length > 0){
                            recyclerView.setVisibility(View.VISIBLE);
                            galleryHint.setVisibility(View.GONE);
                        }
                        tv_album.setText("相册  (" + albumImg.length + ")");
                        LogUtil.e("initAlum",albumImg.length + albumImg[0]);
                        int size = albumImg.length;
                        // The grid is capped at eight, while the full string stays in album for
                        // the albums screen opened from onClick.
                        if (size > 8){
                            size = 8;
                        }
                        for (int i = 0;i < size ;i++){
                            LogUtil.e("initAlum","1");
                            galleryList.add(albumImg[i]);
                        }
                        initRecyclerView(galleryList);
                    }
                }
            }
        });


    }

    /**
     * Builds a new layout manager and adapter on every album load. Tapping a thumbnail opens the
     * photo viewer with this list, the tapped position and the user id.
     */
    private void initRecyclerView(final ArrayList<String> galleryList) {
        LogUtil.e("albums",galleryList.size() + "");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GalleryAdapter(R.layout.item_gallery_view, galleryList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", galleryList);
                bundle.putInt("position", position);
                bundle.putInt("userId", userId);
                openActivity(PhotoViewActivity.class, bundle);
            }
        });
    }

    /**
     * Fetches the first page of this user's gifts; the total goes into the title and up to five
     * gift images fill ll_gift as equal-width icons.
     */
    private void initGift() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("page",1);
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080/gift/findNum", params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String json) throws Exception {
                if (getActivity() == null) return;
                if (json != null){
                    LogUtil.e("initGift",json);
                    // The row is cleared before parsing so that a reload from event 9 replaces the
                    // icons instead of appending to them.
                    ll_gift.removeAllViews();
                    GiftShowBean giftBean = JsonUtil.parseJsonToBean(json, GiftShowBean.class);
                    // Only the first result entry is read; it carries both this page's gift list
                    // and the overall total, so the title can count more gifts than the icons
                    // shown.
                    List<GiftShowBean.ResultBean.FindNumBean> findNum = giftBean.getResult().get(0).getFindNum();
                    int total = giftBean.getResult().get(0).getTotal();
                    ll_gift.setVisibility(View.VISIBLE);

                    giftNum.setText("礼物  (" + total + ")");
                    int size = findNum.size();
                    if (size > 0){
                        tv_gift_hint.setVisibility(View.GONE);
                    }
                    // At most five icons are shown; for example, twelve gifts show the count 12
                    // and five images.
                    if (size > 5){
                        size = 5;
                    }
                    for (int i = 0;i < size;i++){
                        ImageView imageView = new ImageView(getActivity());
                        Glide.with(getActivity()).load(findNum.get(i).getGiftImg()).into(imageView);
                        // Zero width with weight 1 makes the icons split the row equally whatever
                        // their number, 40dp tall. Only the first icon gets a 12dp left margin.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(getActivity(), 0),CommonUtil.dip2px(getActivity(), 40));
                        params.weight = 1;
                        if (i == 0){
                            params.leftMargin = CommonUtil.dip2px(getActivity(), 12);
                        }
                        params.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(params);
                        ll_gift.addView(imageView);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.gallery_hint:
                //相册上传图片
                bundle.putInt("userId", userId);
                openActivity(GalleryViewActivity.class,bundle);
                break;
            case R.id.more_gift:
                bundle.putInt("userId", userId);
                bundle.putInt("localId",localUserId);
                openActivity(MoreGiftActivity.class,bundle);
                break;
            case R.id.evaluate_more:
                bundle.putInt("userId", userId);
                openActivity(MoreEvaluateActivity.class,bundle);
                break;
            case R.id.more_album:
                LogUtil.e("more_album",album + "..");
                //点击更多，跳转到更多界面  将相册的照片，用户id传过去
                if (album != null && !("".equals(album))){
                    bundle.putString("album", album);
                    bundle.putString("from",from);
                    bundle.putInt("userId",userId);
                }
                openActivity(AlbumsActivity.class, bundle);
                break;
        }


    }
    private boolean requestPermissions() {
        String[] permission = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        return requestPermissions.requestPermissions(getActivity(), permission, PermissionUtils.ResultCode1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper's boolean result picks the toast: true asks the user to repeat the action,
        // false asks for the permissions to be granted.
        boolean isFinish = requestPermissionsResult.doRequestPermissionsResult(getActivity(), permissions, grantResults);
        if (isFinish) {
            Toast.makeText(getActivity(), "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Signed-in user's session values, read from cache in initView; localUserId is passed as
     * localId to the gift list screen.
     */
    private String localToken;
    private int localUserId;

    /**
     * Request code 28 tells a Matisse picker result apart from other activity results.
     */
    private static final int REQUEST_CODE_CHOOSE = 28;
    List<Uri> mSelected;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Matisse", "mSelected: " + "onActivityResult");
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Only an OK result with request code 28 stores the chosen item URIs in mSelected; any
            // other result leaves the previous selection in place.
            mSelected = Matisse.obtainResult(data);
            LogUtil.e("Matisse", "mSelected: " + mSelected);
        }
    }
}
