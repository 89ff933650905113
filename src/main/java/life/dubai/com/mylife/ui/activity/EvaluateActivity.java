/*
 * Lets the user write an evaluation tied to the userId passed in the intent, either by typing or
 * by tapping one of the preset phrases spread over four pages. The page arrows move currentPage
 * between 1 and maxPage. At each end they swap their icons and turn their own click handling on or
 * off, and every move redraws the phrase chips for that page. The sex extra decides which phrase
 * set is used. Submit sends the text with that user id and the cached token; when the reply is
 * accepted it posts a UserInfoEvent and closes the screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.last)
    ImageView last;//上一页
    @Bind(R.id.next)
    ImageView next;//下一页
    @Bind(R.id.page_num)
    TextView pageNum;//页面显示
    /**
     * Current phrase page, kept within 1..maxPage by the arrow handlers.
     */
    private int currentPage = 1;
    /**
     * Number of phrase pages; showEvaluateTag has cases for exactly 1 through 4.
     */
    private int maxPage = 4;
    @Bind(R.id.ll_evaluate_view)
    LinearLayout ll_evaluate_view;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;


    /**
     * A value of 0 selects the Evaluate_Woman phrase arrays; any other value selects the
     * Evaluate_Man ones.
     */
    private int sex;
    private String localToken;
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {

        initToolBar();

        localToken = CacheUtil.getString(this, "localToken", "");

        // The launching intent must carry extras; keys absent from them read as 0.
        userId = getIntent().getExtras().getInt("userId");
        sex = getIntent().getExtras().getInt("sex");


        //当前选择第一页
        pageNum.setText(currentPage + "/" + maxPage);

        //判断默认值，如果显示第一页
        if (currentPage == 1) {
            // On the first page the back arrow shows the home-page icon and gets no click
            // listener, so it does nothing until next is pressed.
            last.setImageResource(R.mipmap.homepage);
        } else {
            last.setOnClickListener(this);
        }

        // next always starts enabled, because currentPage begins at 1 and maxPage is 4.
        next.setOnClickListener(this);

        //默认显示第一页
        showEvaluateTag(1);
    }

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

        // The toolbar's submit button is made visible here and routed to this activity's onClick.
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(this);

        title.setText("评价");
    }

    @Override
    public void onClick(View v) {

        // The two arrow cases mirror each other: at the limit the arrow gets its end icon and no
        // listener, and otherwise it gets the normal icon and this activity as listener.
        switch (v.getId()) {

            case R.id.next:

                // Moving forward always re-enables last. For example, from page 3 currentPage
                // becomes 4, which equals maxPage, so next gets the tail icon and loses its
                // listener.
                currentPage++;

                last.setOnClickListener(EvaluateActivity.this);
                last.setImageResource(R.mipmap.evaluate_btn_last);

                // The clamp keeps currentPage at maxPage even if next fires while already on the
                // last page.
                if (currentPage > maxPage) {
                    currentPage = maxPage;
                }

                if (currentPage == maxPage) {
                    next.setImageResource(R.mipmap.tailpage);
                    next.setOnClickListener(null);
                } else {
                    next.setImageResource(R.mipmap.evaluate_btn_next);
                    next.setOnClickListener(EvaluateActivity.this);
                }

                showEvaluateTag(currentPage);

                pageNum.setText(currentPage + "/" + maxPage);
                break;

            case R.id.last:

                // Going back always re-enables next. From page 2 currentPage becomes 1, so last
                // shows the home icon and loses its listener.
                currentPage--;
                next.setOnClickListener(EvaluateActivity.this);
                next.setImageResource(R.mipmap.evaluate_btn_next);

                if (currentPage < 1) {
                    currentPage = 1;
                }

                if (currentPage == 1) {
                    last.setImageResource(R.mipmap.homepage);
                    last.setOnClickListener(null);

                } else {
                    last.setImageResource(R.mipmap.evaluate_btn_last);
                    last.setOnClickListener(EvaluateActivity.this);
                }

                showEvaluateTag(currentPage);
                pageNum.setText(currentPage + "/" + maxPage);

                break;

            case R.id.submit:

                // Submitting needs a cached token; without one only a toast is shown.
                if (localToken == null || "".equals(localToken)) {
                    ToastUtil.showToast("请先登录，才能评价");
                    return;
                }

                // The text is trimmed, so input that is only whitespace counts as empty.
                String strEvaluate = tv_evaluate.getText().toString().trim();
                if (strEvaluate == null || "".equals(strEvaluate)) {
                    ToastUtil.showToast("评价不能为空");
                    return;
                }

                Map<String, Object> params = new HashMap<String, Object>();

                // The request carries the text under conTent, the user id from the intent and the
                // token.
                params.put("conTent", strEvaluate);
                params.put("userId", userId);
                params.put("token", localToken);
                MyOkHttpClient.getInstance().asyncGet("http://203.0.113.1:8080//assess/add", params, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        ToastUtil.showToast("评价失败，请检查网络后重试");
                    }

                    @Override
                    public void onSuccess(Request request, String result) throws Exception {
                        if (result != null) {

                            LogUtil.e("Evaluate", result);
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            // The reply counts as accepted when its result is "1" or "添加成功"; any
                            // other result leaves the screen open with no message.
                            if ("1".equals(netBean.getResult()) || "添加成功".equals(netBean.getResult())) {
                                ToastUtil.showToast("成功送出评价");
                                // Posts a UserInfoEvent with code 10 on the default EventBus so
                                // subscribers can react, then closes the screen.
                                EventBus.getDefault().post(new UserInfoEvent(10, "评价成功"));
                                finish();
                            }
                        }
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * 分页显示相应的评价内容
     */
    private void showEvaluateTag(int currentPage) {
        // Each page number maps to a pair of string arrays chosen by sex; numbers outside 1..4
        // leave the current chips unchanged.
        switch (currentPage) {

            case 1:

                String[] evaluate1 = null;

                if (sex == 0) {
                    evaluate1 = CommonUtil.getStringArray(R.array.Evaluate_Woman1);
                } else {
                    evaluate1 = CommonUtil.getStringArray(R.array.Evaluate_Man1);
                }

                showEvaluate(evaluate1);

                break;
            case 2:

                String[] evaluate2 = null;

                if (sex == 0) {
                    evaluate2 = CommonUtil.getStringArray(R.array.Evaluate_Woman2);
                } else {
                    evaluate2 = CommonUtil.getStringArray(R.array.Evaluate_Man2);
                }
                showEvaluate(evaluate2);

                break;
            case 3:

                String[] evaluate3 = null;

                if (sex == 0) {
                    evaluate3 = CommonUtil.getStringArray(R.array.Evaluate_Woman3);
                } else {
                    evaluate3 = CommonUtil.getStringArray(R.array.Evaluate_Man3);
                }
                showEvaluate(evaluate3);

                break;
            case 4:

                String[] evaluate4 = null;

                if (sex == 0) {
                    evaluate4 = CommonUtil.getStringArray(R.array.Evaluate_Woman4);
                } else {
                    evaluate4 = CommonUtil.getStringArray(R.array.Evaluate_Man4);
                }

                showEvaluate(evaluate4);
                break;
            default:
                break;
        }
    }

    private void showEvaluate(String[] evaluate) {
        // Old chips are removed first, so each page shows only its own phrases.
        ll_evaluate_view.removeAllViews();

        for (int i = 0; i < evaluate.length; i++) {

            final TextView textView = new TextView(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins and padding are dp values passed through CommonUtil.dip2px; the text size 13
            // is in sp, TextView's default unit.
            params.topMargin = CommonUtil.dip2px(this, 5);
            params.bottomMargin = CommonUtil.dip2px(this, 5);

            textView.setBackgroundResource(R.drawable.evaluate_radius);
            textView.setPadding(CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5),
                    CommonUtil.dip2px(this, 10), CommonUtil.dip2px(this, 5));

            textView.setText(evaluate[i]);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(13);
            textView.setLayoutParams(params);

            ll_evaluate_view.addView(textView);

            // Tapping a chip copies its phrase into tv_evaluate, replacing whatever was typed, and
            // echoes it in a toast.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToastUtil.showToast(textView.getText().toString());

                    tv_evaluate.setText(textView.getText().toString());

                }
            });
        }
    }
}
