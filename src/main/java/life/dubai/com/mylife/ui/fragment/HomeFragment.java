/*
 * Runs the home screen: a set of list buttons and category tiles, each opening a separate
 * activity. initView reads the cached user id and registers this fragment as the click listener on
 * every bound view. onClick switches on the view id; most list buttons open their own activity
 * with a oneTypeId in a Bundle, the five category tiles all open WorkActivity with ids 20 to 24,
 * the two all buttons open AllListActivity, and a tap on the root layout hides the soft keyboard.
 * midToast shows a custom toast built from an inflated layout.
 */
package life.dubai.com.mylife.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.AllListActivity;
import life.dubai.com.mylife.ui.activity.PhysiologyActivity;
import life.dubai.com.mylife.ui.activity.SearchActivity;
import life.dubai.com.mylife.ui.activity.WorkActivity;
import life.dubai.com.mylife.ui.activity.maslow.EmotionActivity;
import life.dubai.com.mylife.ui.activity.maslow.RespectActivity;
import life.dubai.com.mylife.ui.activity.maslow.SafeActivity;
import life.dubai.com.mylife.ui.activity.maslow.SuperSelfActivity;
import life.dubai.com.mylife.ui.fragment.maslow.ZwsxActivity;
import life.dubai.com.mylife.utils.CacheUtil;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.shengli) TextView physiology;
   @Bind(R.id.ll_home_life) RelativeLayout life_2;
    @Bind(R.id.tv_home_self_actualization) TextView selfActualization;
    @Bind(R.id.tv_home_emotional) TextView emotional;
    @Bind(R.id.tv_home_safe) TextView safe;
    @Bind(R.id.tv_home_respect) TextView respect;
    @Bind(R.id.iv_home_all) ImageView all;
    @Bind(R.id.tv_home_superego) TextView superego;
    @Bind(R.id.tv_home_all) TextView tv_all;
    @Bind(R.id.fl_home_rootview)
    LinearLayout rootView;

    @Bind(R.id.iv_home_recreation) ImageView recreation;
    @Bind(R.id.iv_home_work) ImageView work;
    @Bind(R.id.iv_home_xuni) ImageView xuni;
    @Bind(R.id.iv_home_study) ImageView study;
    @Bind(R.id.fragment_home_searchView) ImageView searchView;
    @Bind(R.id.fragment_home_worldkey)
    TextView worldKey;
    /**
     * Read from the cache in initView, with 0 when no id is stored.
     */
    private int userId;//用户id
    @Override
    protected int initFragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        userId = CacheUtil.getInt(getActivity(),"userId",0);
        physiology.setOnClickListener(this);//榜单（生理）
        selfActualization.setOnClickListener(this);//榜单（自我实现）
        emotional.setOnClickListener(this);//榜单（情绪）
        safe.setOnClickListener(this);//榜单（安全）
        respect.setOnClickListener(this);//榜单（尊重）
        tv_all.setOnClickListener(this); //更多榜单（全部）
        superego.setOnClickListener(this);//榜单（超我）
        searchView.setOnClickListener(this);//搜索
        all.setOnClickListener(this);//全部
        life_2.setOnClickListener(this);//生活
        recreation.setOnClickListener(this);//娱乐
        work.setOnClickListener(this);//工作
        xuni.setOnClickListener(this);//虚拟
        study.setOnClickListener(this);//学习
        // A tap on empty space in the root layout reaches onClick, where it hides the keyboard.
        rootView.setOnClickListener(this);

        worldKey.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Bundle on each click; the cases that open an activity without arguments leave it
        // unused.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            // Each list button sends its own oneTypeId; for example, a tap on respect puts 16 in
            // the Bundle and opens RespectActivity.
            case R.id.shengli://榜单
                bundle.putInt("oneTypeId",19);
                openActivity(PhysiologyActivity.class,bundle);
                break;
            case R.id.tv_home_self_actualization:
                bundle.putInt("oneTypeId",1);
                openActivity(ZwsxActivity.class,bundle);
                break;
            case R.id.tv_home_emotional:
                bundle.putInt("oneTypeId",17);
                openActivity(EmotionActivity.class,bundle);
                break;
            case R.id.tv_home_safe:
                bundle.putInt("oneTypeId",18);
                openActivity(SafeActivity.class,bundle);
                break;
            case R.id.tv_home_respect:
                bundle.putInt("oneTypeId",16);
                openActivity(RespectActivity.class,bundle);
                break;
            case R.id.tv_home_superego:
                bundle.putInt("oneTypeId",15);
                openActivity(SuperSelfActivity.class,bundle);
                break;
            // The all icon and the all text open the same list activity, with no arguments.
            case R.id.iv_home_all:
                openActivity(AllListActivity.class);
                break;
            case R.id.tv_home_all:
                openActivity(AllListActivity.class);
                break;
            case R.id.fragment_home_searchView:
                openActivity(SearchActivity.class);
                break;
            //五大分类
            case R.id.ll_home_life:
                bundle.putInt("oneTypeId",20);
                openActivity(WorkActivity.class,bundle);
                break;
            case R.id.iv_home_recreation:
                bundle.putInt("oneTypeId",21);
                openActivity(WorkActivity.class,bundle);
                break;
            case R.id.iv_home_work:
                bundle.putInt("oneTypeId",22);
                openActivity(WorkActivity.class,bundle);
                break;
            case R.id.iv_home_xuni:
                bundle.putInt("oneTypeId",23);
                openActivity(WorkActivity.class,bundle);
                break;
            case R.id.iv_home_study:
                bundle.putInt("oneTypeId",24);
                openActivity(WorkActivity.class,bundle);
                break;
            case R.id.fl_home_rootview:
               HideKeyboard(v);
                break;

        }
    }

    /**
     * The x offset is minus half the screen width plus 150 px; for a width of 1080 that gives -540
     * + 150 = -390, with y set to 100 px from the bottom edge. showTime is passed straight to
     * setDuration.
     */
    private void midToast(String str, int showTime) {
        WindowManager wm1 = getActivity().getWindowManager();
        int width1 = wm1.getDefaultDisplay().getWidth();

        // The message goes into tv_msg of the inflated view, which replaces the toast's default
        // view.
        View view = getLayoutInflater().inflate(R.layout.view_toast_cafe, null);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(str);

        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.BOTTOM, -width1 / 2 + 150, 100);
        toast.setDuration(showTime);
        toast.setView(view);
        toast.show();
    }
    /**
     * Uses the window token of the clicked view, so the keyboard of that window is hidden; flag 0
     * adds no extra conditions.
     */
    private void HideKeyboard(View v)
    {

        InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0 );

    }
}
