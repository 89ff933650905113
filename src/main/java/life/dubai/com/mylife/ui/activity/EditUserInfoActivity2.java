/*
 * Lets the user view and edit their profile and sends only the changed fields to the server. On
 * start it reads the cached profile into baseline fields, shows them in the labels and makes each
 * row clickable. Sex, emotion, height and weight are picked in place, the other rows open separate
 * screens, and edited values from those screens arrive as UserInfoEvent posts handled on the main
 * thread. Each edit lands in a str-prefixed field, and saving compares those with the baselines,
 * posts a form holding only the differing values, writes the server's answer back to the cache and
 * finishes.
 */
package life.dubai.com.mylife.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserInfoActivity2 extends BaseActivity {
    /**
     * Filled by EditUserInfoActivity2$$ViewBinder from these ids; the ids, types and names must
     * match its bind calls.
     */
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.ll_age)
    LinearLayout ll_age;
    @Bind(R.id.ll_pet_name)
    LinearLayout ll_pet_name;
    @Bind(R.id.ll_header)
    LinearLayout ll_header;
    @Bind(R.id.ll_constellation)
    LinearLayout ll_constellation;
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    @Bind(R.id.ll_stature)
    LinearLayout ll_stature;
    @Bind(R.id.ll_weight)
    LinearLayout ll_weight;
    @Bind(R.id.ll_emotion)
    LinearLayout ll_emotion;
    @Bind(R.id.save_data)
    ImageView save;
    @Bind(R.id.iv_editdata_pictrue)
    ImageView header;
    @Bind(R.id.age)
    TextView tv_age;
    @Bind(R.id.pet_name)
    TextView tv_petName;
    @Bind(R.id.constellation)
    TextView tv_constellation;
    @Bind(R.id.sex)
    TextView tv_sex;
    @Bind(R.id.stature)
    TextView tv_stature;
    @Bind(R.id.weight)
    TextView tv_weight;
    @Bind(R.id.emotion)
    TextView tv_emotion;

    @Bind(R.id.ll_signature)
    LinearLayout ll_signature;
    @Bind(R.id.signature)
    TextView tv_signature;

    @Bind(R.id.ll_job)
    LinearLayout ll_job;
    @Bind(R.id.tv_job)
    TextView tv_job;

    @Bind(R.id.ll_hobby)
    LinearLayout ll_hobby;
    @Bind(R.id.tv_hobby)
    TextView tv_hobby;

    private File  file;
    private boolean is_update_data = false; // 是否更新资料
    /**
     * Display text for the hobby label built by initUserInfo; newStrFond2 is its counterpart,
     * rebuilt from scratch on each hobby event.
     */
    private String newStrFond = "";
    private String newStrFond2 = "";
    /**
     * Holds the name of the hobby code most recently converted; both conversion loops share it.
     */
    private String strFond;
    /**
     * Baseline values read from the cache by initCache; saveUserData compares edits against these,
     * so reloading the cache also moves the baseline.
     */
    private int userId;
    private String localToken;
    private String petName;
    private String headImg;
    private int age;
    private String occupation;
    private String signature;
    private String emotional;
    private int height;
    private int weight;
    private String constellation;
    private int sex;
    private String fond;
    private String msg;
    /**
     * Edited values for this session; each stays null until the user changes that field, and null
     * means saveUserData leaves the field out of the form.
     */
    private String strHeaderImg;
    private String strAge;
    private String strPetName;
    private String strConstellation;
    private String strSex;
    private String strStature;
    private String strWeight;
    private String strEmotion;
    private String strSignature;
    private String strOccupation;
    /**
     * Comma-separated hobby codes from the latest hobby event, sent as fond when they differ from
     * the cached value.
     */
    private String reuqestFond;
    private int from;
    private  String intentFond = "";  //传到选择爱好界面的值
    @Override
    protected int initLayout() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * The order matters: initCache must run before initUserInfo because the labels are filled from
     * the cached fields, and intentFond is copied from fond only after the cache is read.
     * Registering with EventBus first lets the activity receive values from the screens it opens.
     * Every row and the save button route to this activity's onClick.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initToolBar();
        initCache();  // 初始化本地的缓存
        initUserInfo();  // 初始化界面数据
        ll_age.setOnClickListener(this);
        ll_pet_name.setOnClickListener(this);
        ll_header.setOnClickListener(this);
        ll_constellation.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_stature.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_emotion.setOnClickListener(this);
        ll_signature.setOnClickListener(this);
        ll_job.setOnClickListener(this);
        ll_hobby.setOnClickListener(this);

        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);
        intentFond = fond;
    }

    /**
     * 初始化本地缓存
     */
    private void initCache(){
        // Reads each value with a default of 0 or "", which initUserInfo treats as unset for most
        // fields (sex 0 is shown as female). These are the same keys saveCache writes, so after a
        // successful save a reload picks up the server's values. Some keys go through the
        // application context and others through the activity.
        userId = CacheUtil.getInt(this,"userId",0);
        petName = CacheUtil.getString(this, "petName", "");
        localToken = CacheUtil.getString(this,"localToken","");
        emotional = CacheUtil.getString(App.getContext(),"emotional","");
        headImg = CacheUtil.getString(this,"headImg","");
        height = CacheUtil.getInt(App.getContext(),"height",0);
        weight = CacheUtil.getInt(App.getContext(),"weight",0);
        constellation = CacheUtil.getString(App.getContext(),"constellation","");
        sex = CacheUtil.getInt(this,"sex",0);
        signature = CacheUtil.getString(this,"signature","");
        age = CacheUtil.getInt(App.getContext(),"age",0);
        occupation = CacheUtil.getString(App.getContext(),"occupation","");
        fond = CacheUtil.getString(App.getContext(),"fond","");
    }

    /**
     * Hides the action bar's own title in favour of the toolbar_title label and makes the
     * navigation icon close the screen without saving.
     */
    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("编辑资料");
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Fills each label from the baselines, using the placeholder "未填写" when a value is 0 or
        // empty; the click handlers test for this exact text to decide whether to pass the current
        // value on or use a default, so it must stay identical everywhere. Avatar and nickname are
        // left as the layout had them when empty.
        if (headImg != null && !"".equals(headImg)) {
            Glide.with(this).load(headImg).into(header);
        }
        if (petName != null && !"".equals(petName)) {
            tv_petName.setText(petName);
        }
        // Any non-zero code shows as male and 0, also the cache default, as female, matching the
        // "1" and "0" the sex picker stores.
        if (sex == 0) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        if (age != 0) {
            tv_age.setText(age+"");
        } else {
            tv_age.setText("未填写");
        }
        if (constellation != null && !"".equals(constellation)) {
            tv_constellation.setText(constellation);
        } else {
            tv_constellation.setText("未填写");
        }
        if (height != 0) {
            // Stature and weight get unit suffixes; the pickers later strip "cm" and "kg" to read
            // the number back.
            tv_stature.setText(height + "cm");
        } else {
            tv_stature.setText("未填写");
        }
        if (weight != 0) {
            tv_weight.setText(weight + "kg");
        } else {
            tv_weight.setText("未填写");
        }
        if (emotional != null && !"".equals(emotional)) {
            tv_emotion.setText(emotional);
        } else {
            tv_emotion.setText("未填写");
        }
        if(signature != null && !"".equals(signature)){
            tv_signature.setText(signature);
        }else {
            tv_signature.setText("未填写");
        }
        if(occupation != null && !"".equals(occupation)){
            tv_job.setText(occupation);
        }else {
            tv_job.setText("未填写");
        }
        if(fond != null && !"".equals(fond)){

            // 爱好编号转为名称，只显示前三个
            String[] split = fond.toString().trim().split(",");
            // Example: fond "3,12,0,5" splits into four codes; i=0 and i=1 add "音乐  " and "旅游  ",
            // i=2 adds "读书写字..." because more than three codes exist, and i=3 adds nothing. Every
            // entry must parse as an integer, and a code outside 0–18 leaves strFond at the
            // previous name.
            for (int i = 0; i < split.length; i++) {
                int anInt = Integer.parseInt(split[i].trim());
                switch (anInt) {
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
                // Only the first three names are kept: the first two each followed by two spaces,
                // the third followed by an ellipsis when more codes remain.
                if(i<2){
                    newStrFond += strFond+"  ";
                    LogUtil.e("strFond",strFond);
                }else if(i == 2){
                    newStrFond += strFond + (split.length > 3 ? "..." : "");
                    LogUtil.e("strFond else",strFond);
                }
            }
            // newStrFond is appended to, not reset, so this relies on initUserInfo running once
            // per activity.
            tv_hobby.setText(newStrFond);
        }else {
            tv_hobby.setText("未填写");
        }


    }

    /**
     * Dispatches on the clicked view's id; a fresh Bundle is made per click and carries the
     * current label text to whichever screen is opened.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Age and constellation share one screen, so both rows pass both values, including the
            // placeholder text when unset.
            case R.id.ll_age:
            bundle.putString("age",tv_age.getText().toString());
                LogUtil.e("wwwww",tv_age.getText().toString());
                bundle.putString("constellation",tv_constellation.getText().toString());
                openActivity(BirthDayActivity.class,bundle);
                break;
            case R.id.ll_constellation:
                bundle.putString("age",tv_age.getText().toString());
                bundle.putString("constellation",tv_constellation.getText().toString());
                openActivity(BirthDayActivity.class,bundle);
                break;
            case R.id.ll_emotion:
                // The emotion choice is made in place; the placeholder preselects the first
                // option, and the picked text goes both to the label and to strEmotion for saving.
                OptionPicker emotionPicker = new OptionPicker(this,new String[]{"单身","恋爱","已婚","保密"});
                emotionPicker.setOffset(4);
                String tvText = tv_emotion.getText().toString();
                switch (tvText){
                    case "单身":
                    case "未填写":
                        emotionPicker.setSelectedIndex(0);
                    break;
                    case "恋爱":
                        emotionPicker.setSelectedIndex(1);
                        break;
                    case "已婚":
                        emotionPicker.setSelectedIndex(2);
                        break;
                    case "保密":
                        emotionPicker.setSelectedIndex(3);
                        break;
                }
                emotionPicker.setTextSize(15);
                emotionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        ToastUtil.showToast(item);
                        tv_emotion.setText(item);
                        strEmotion = item;
                    }
                });
                emotionPicker.show();
                break;
            case R.id.ll_header:
                // headImg is re-read from the cache here rather than taken from start-up, so the
                // header screen gets the latest cached avatar.
                headImg = CacheUtil.getString(this, "headImg", "");
                bundle.putString("headImg",headImg);
                openActivity(UpdateHeaderActivity.class,bundle);
                break;
            case R.id.ll_hobby:
                // Passes the raw comma-separated codes in intentFond, not the displayed names, and
                // only when hobbies are shown; the label can't be sent since it holds at most
                // three names.
                if(!"未填写".equals(tv_hobby.getText().toString())){
                bundle.putString("fond",intentFond);
                }
                openActivity(SelectHobbyActivity.class,bundle);
                break;
            case R.id.ll_job:
                if(!"未填写".equals(tv_job.getText().toString())){
                bundle.putString("occupation",tv_job.getText().toString());
                }
                openActivity(SelectJobActivity.class,bundle);
                break;
            case R.id.ll_pet_name:
                if(!"未填写".equals(tv_petName.getText().toString())) {
                    bundle.putString("petName", tv_petName.getText().toString());
                }
                openActivity(NewPetNameActivity.class, bundle);
                break;
            case R.id.ll_sex:  { // 性别选择
                // Options are ordered male then female, so index 1 is preselected only when the
                // label reads female; strSex becomes "1" or "0" so saveUserData can compare it
                // with the cached int sex as text.
                OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
                picker.setOffset(3);
                String s = tv_sex.getText().toString();
                if("女".equals(s)){
                    picker.setSelectedIndex(1);
                }else {
                    picker.setSelectedIndex(0);
                }
                picker.setTextSize(15);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        ToastUtil.showToast(item);
                        tv_sex.setText(item);
                        if ("男".equals(item)) {
                            strSex = "1";
                        } else {
                            strSex = "0";
                        }
                    }
                });
                picker.show();
            }
                break;
            case R.id.ll_signature:
                if(!"未填写".equals(tv_signature.getText().toString())){
                    bundle.putString("signature",tv_signature.getText().toString());
                }
                openActivity(SignatureActivity.class,bundle);
                break;
            case R.id.ll_stature: { //身高选择
                // Height is limited to 145–200 with 175 preselected when unset; otherwise the
                // label's number is parsed after removing "cm", e.g. "180cm" gives 180. The picked
                // value is stored without the suffix, which is the form saveUserData compares with
                // the cached height.
                NumberPicker staturePicker = new NumberPicker(this);
                staturePicker.setOffset(2);
                staturePicker.setRange(145, 200);
                if("未填写".equals(tv_stature.getText().toString())){
                    staturePicker.setSelectedItem(175);
                }else {
                    staturePicker.setSelectedItem(Integer.valueOf(tv_stature.getText().toString().replace("cm", "")));
                }

                staturePicker.setLabel("厘米");
                staturePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        ToastUtil.showToast(item);
                        tv_stature.setText(item);
                        strStature = item;
                    }
                });
                staturePicker.show();
            }
                break;
            case R.id.ll_weight: {
                // Same pattern as height, with a 20–150 range, 60 as the default and "kg" stripped
                // from the label.
                NumberPicker weightPicker = new NumberPicker(this);
                weightPicker.setOffset(2);
                weightPicker.setRange(20, 150);
                if("未填写".equals(tv_weight.getText().toString())){
                    weightPicker.setSelectedItem(60);
                }else {
                    weightPicker.setSelectedItem(Integer.valueOf(tv_weight.getText().toString().replace("kg", "")));
                }
                weightPicker.setLabel("公斤");
                weightPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        ToastUtil.showToast(item);
                        tv_weight.setText(item);
                        strWeight = item;
                    }
                });
                weightPicker.show();
            }
                break;
            case R.id.save_data:  //保存资料
                saveUserData();
                break;
            default:
                break;
        }
    }


    /**
     * Routes each event on the UI thread by its from code: 1 loads msg into the header with Glide,
     * 2 is a nickname, 3 an "age,constellation" pair, 4 a signature, 6 an occupation and 11 hobby
     * codes. Each handled case updates the label and the matching str field for saving; any other
     * code, including the 5 this activity posts after saving, only overwrites msg and from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event){
        LogUtil.e("onEventMainThread", "onEventMainThread" + event.getFrom()+"....."+event.getMsg());
        msg = event.getMsg();
        from = event.getFrom();
        switch (event.getFrom()){
            case 1:
                Glide.with(this).load(msg).into(header);
                strHeaderImg = msg;
                break;
            case 2:
                tv_petName.setText(msg);
                strPetName = msg;
                break;
            case 3:
                // msg must hold at least two comma-separated parts; for "25,<sign>" the age label
                // becomes 25 and the constellation label the sign.
                String[] split = event.getMsg().split(",");
                tv_age.setText(split[0]);
                tv_constellation.setText(split[1]);
                strAge = split[0];
                strConstellation = split[1];
                break;
            case 4:
                tv_signature.setText(msg);
                strSignature = msg;
                break;
            case 6:
                tv_job.setText(msg);
                strOccupation = msg;
                break;
            case 11:
                // Reloading the cache first refreshes every baseline, so saveUserData compares
                // against whatever is cached now rather than what was read at start.
                initCache();
                newStrFond2 = "";
                String[] split2 = msg.toString().trim().split(",");
                reuqestFond = msg;
                intentFond = msg;
                // An empty result still records "" in reuqestFond and intentFond, so clearing all
                // hobbies is sent as a change when the cache held some.
                if ("".equals(msg.trim())) {
                    tv_hobby.setText("未填写");
                    break;
                }
                for (int i = 0; i < split2.length; i++) {
                    int anInt = Integer.parseInt(split2[i].trim());
                    switch (anInt) {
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
                    // Builds the label the same way initUserInfo does, but into newStrFond2, which
                    // is emptied at the top of this case so repeated events don't accumulate.
                    if(i<2){
                        newStrFond2 += strFond+"  ";
                        LogUtil.e("strFond",strFond);
                    }else if(i == 2){
                        newStrFond2 += strFond + (split2.length > 3 ? "..." : "");
                        LogUtil.e("strFond else",strFond);
                    }
                }
                tv_hobby.setText(newStrFond2);
                break;
        }
    }

    /**
     * Builds a form that always carries the user id and adds a field only when its edit is
     * non-null and differs from the baseline as text; numbers are compared through string
     * concatenation, e.g. a cached height of 175 against a picked "180" adds height=180. If
     * nothing differs it shows a toast and sends nothing; otherwise it posts asynchronously and
     * the callbacks decide what follows.
     */
    private void saveUserData() {
        LogUtil.e("saveUserData", "saveUserData..."+strSignature);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "" + userId);
        if (strPetName != null && !strPetName.equals(petName)) {
            builder.add("petName", strPetName);
            is_update_data = true;
        }
        if (strSex != null && !strSex.equals(""+sex)) {
            builder.add("sex", strSex);
            is_update_data = true;
        }
        if (strAge != null && !strAge.equals(""+age)) {
            builder.add("age", strAge);
            is_update_data = true;
        }
        if (strConstellation != null && !strConstellation.equals(constellation)) {
            builder.add("constellation", strConstellation);
            is_update_data = true;
        }
        if (strStature != null && !strStature.equals(""+height)) {
            builder.add("height", strStature);
            is_update_data = true;
        }
        if (strWeight != null && !strWeight.equals(""+weight)) {
            builder.add("weight", strWeight);
            is_update_data = true;
        }
        if (strEmotion != null && !strEmotion.equals(emotional)) {
            builder.add("emotional",strEmotion);
            is_update_data = true;
        }
        if (strSignature != null && !strSignature.equals(signature)) {
            builder.add("signature",strSignature);
            is_update_data = true;
            LogUtil.e("strSignature",is_update_data+strSignature);
        }
        if (strOccupation != null && !strOccupation.equals(occupation)) {
            builder.add("occupation",strOccupation);
            is_update_data = true;
        }
        if (reuqestFond != null && !reuqestFond.equals(fond)) {
            builder.add("fond",reuqestFond);
            is_update_data = true;
        }
        // is_update_data is set by any differing field and is not cleared in this method, so once
        // true it stays true for later saves in the same activity.
        if (is_update_data) {
            FormBody formBody = builder.build();
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/uDetail/editDetail/", formBody, new MyOkHttpClient.HttpCallBack() {
                @Override
                public void onError(Request request, IOException e) {
                    LogUtil.e("saveUserData",e.getMessage());
                    ToastUtil.showToast("更新资料失败");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("Edit_User_Detail", result + "2");
                    // A null result shows nothing. Code 200 caches the returned profile, posts
                    // UserInfoEvent 5 for other subscribers and closes the screen; any other code
                    // shows the failure toast, as transport errors do through onError.
                    if (result != null) {
                        UserBean userBean = JsonUtil.parseJsonToBean(result, UserBean.class);
                        if (userBean.getCode() == 200) {
                            LogUtil.e("怎么回事","11111");
                            UserBean.ResultBean userInfo = userBean.getResult();
                            saveCache(userInfo);
                            EventBus.getDefault().post(new UserInfoEvent(5,"更新资料"));
                            ToastUtil.showToast("成功更新资料");
                            finish();
                        } else {
                            ToastUtil.showToast("更新资料失败");
                        }
                    }
                }
            });
        }else {
            ToastUtil.showToast("您未更新任何信息...");
        }
    }

    /**
     * 缓存到本地
     * @param userInfo
     */
    private void saveCache(UserBean.ResultBean userInfo){
        // Overwrites the cached profile with the server's copy, using the keys initCache reads
        // plus userName, telNumber and birthDay, with the birthday passed through
        // CommonUtil.dateFormat first. Age is written only when the result has one, since it goes
        // through Integer.valueOf.
        LogUtil.e("怎么回事", "2222" + userInfo.getSex() + "...." + userInfo.getAge());
        CacheUtil.putString(this, "petName",userInfo.getPetName());
        LogUtil.e("怎么回事","33333");
        CacheUtil.putString(this, "headImg",userInfo.getHeadImg());
        LogUtil.e("怎么回事","444444");
        CacheUtil.putString(this, "userName", userInfo.getLoginName());
        LogUtil.e("怎么回事","5555");
        CacheUtil.putString(this, "telNumber", userInfo.getTelNum());
        LogUtil.e("怎么回事","66666");
        CacheUtil.putInt(this, "userId", userInfo.getId());
        LogUtil.e("怎么回事","7777");
        CacheUtil.putInt(App.getContext(),"sex",userInfo.getSex());
        CacheUtil.putString(this,"emotional",userInfo.getEmotional());
        LogUtil.e("怎么回事","99999");
        CacheUtil.putInt(this,"height",userInfo.getHeight());
        LogUtil.e("怎么回事","10");
        CacheUtil.putInt(this,"weight",userInfo.getWeight());
        LogUtil.e("怎么回事","11");
        CacheUtil.putString(this,"constellation",userInfo.getConstellation());
        LogUtil.e("怎么回事","12");
        CacheUtil.putString(this,"birthDay", CommonUtil.dateFormat(userInfo.getBirthday()));
        LogUtil.e("怎么回事","13");
        if(userInfo.getAge()!=null){
            CacheUtil.putInt(App.getContext(),"age",Integer.valueOf(userInfo.getAge()));
        }
        CacheUtil.putString(this,"signature",userInfo.getSignature());
        CacheUtil.putString(this,"occupation",userInfo.getOccupation());
        CacheUtil.putString(this,"fond",userInfo.getFond());
        LogUtil.e("saveCache",userInfo.getPetName());
    }
    /**
     * Unregisters the subscription made in initView so the finished activity no longer receives
     * UserInfoEvent posts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
