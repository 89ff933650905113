/*
 * Shows the user's age and star sign and lets them pick a birth date that updates both. initView
 * fills the two labels from the "age" and "constellation" extras. It also splits the cached
 * "birthDay" into parts for the picker's start date and keeps today's date as the fallback.
 * Tapping either label opens a date picker bounded by CommonUtil.Date2ms("1956-1-1") and the
 * current time. A chosen date yields the whole years of age and the sign; both labels are updated
 * and a UserInfoEvent built with 3 and "age,sign" is posted on the default EventBus.
 */
package life.dubai.com.mylife.ui.activity;

import android.app.DatePickerDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.util.Calendar;
import java.util.Date;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.CommonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class BirthDayActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.age)
    TextView tvAge;    //年龄
    @Bind(R.id.constellation)
    TextView constellation;    //星座

    private String[] split;
    private DatePickerDialog dialog;
    private int year;
    private int month;
    private int day;
    Calendar calendar;

    @Override
    protected int initLayout() {
        return R.layout.activity_birthday;
    }

    @Override
    protected void initView() {
        String birthDay = CacheUtil.getString(this, "birthDay", "");
        // getExtras() is dereferenced directly, so the activity expects to be started with extras;
        // both values are shown as given.
        String age = getIntent().getExtras().getString("age");
        String strConstellation = getIntent().getExtras().getString("constellation");
        LogUtil.e("////", age + "...." + strConstellation + "..." + birthDay);
        if ("未填写".equals(age)) {
            tvAge.setText("未填写");
        } else {
            tvAge.setText(age);
        }
        if ("未填写".equals(strConstellation)) {
            constellation.setText("未填写");
        } else {
            constellation.setText(strConstellation);
        }

        // The cached value is expected as year-month-day with a 1-based month, e.g. "1990-5-20"
        // gives ["1990","5","20"]. With an empty value, split stays null and the picker starts at
        // today.
        if (birthDay != null && !"".equals(birthDay)) {
            split = birthDay.split("-");
            LogUtil.e("initClickListener", split[0] + "...." + split[1] + "...." + split[2]);
        }

        initToolBar();
        // Today's date is the picker's fallback start; Calendar.MONTH is 0-based, as
        // DatePickerDialog expects.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvAge.setOnClickListener(this);
        constellation.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both labels open the same picker, since one date sets both age and sign.
        switch (v.getId()) {
            case R.id.age:
                showAgePicker();
                break;

            case R.id.constellation:
                showAgePicker();
                break;
        }
    }

    private void showAgePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, so one is added for display.
                Toast.makeText(BirthDayActivity.this, year+"-"+(month+1)+"-"+dayOfMonth, Toast.LENGTH_SHORT).show();
                int nYear = Calendar.getInstance().get(Calendar.YEAR);
                // The year difference is reduced by one if this year's birthday has not come yet.
                // For example, birth month 5 day 20 with today in month 3 drops one year, and
                // today in month 5 day 19 also drops one.
                int age = nYear - year;
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.MONTH) < month
                        || (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
                    age--;
                }
                tvAge.setText(age + "岁");
                // month + 1 because getConstellation takes 1-based months.
                EventBus.getDefault().post(new UserInfoEvent(3, age + "," + getConstellation(month + 1, dayOfMonth)));
            }
        };
        // Starts at the cached date, turning its 1-based month into the picker's 0-based month.
        if (split != null && split.length > 0) {
            LogUtil.e("////", split[0] + split[1] + split[2]);
            dialog = new DatePickerDialog(this, 3, dateSetListener,
                    Integer.valueOf(split[0]),
                    Integer.valueOf(split[1]) - 1,
                    Integer.valueOf(split[2]));
        } else {
            dialog = new DatePickerDialog(this, 3, dateSetListener, year, month, day);
        }
        // Dates after now and before the 1956 bound cannot be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.getDatePicker().setMinDate(CommonUtil.Date2ms("1956-1-1"));
        LogUtil.e("啊哈哈", CommonUtil.Date2ms("1987-1-1") + "2222");
        dialog.show();
    }

    /**
     * Takes a 1-based month; days[m-1] is the first day of the sign that begins in month m, and
     * earlier days fall in the previous sign. Since astro has 13 entries, index 0 and index 12 are
     * both Capricorn. For example, month 3, day 15 is below 21, so index 2 gives 双鱼座; month 12,
     * day 25 keeps index 12 and gives 摩羯座. It also writes the sign into the constellation label.
     */
    private String getConstellation(int month, int day) {
        String[] astro = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] days = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int index = month;
        if (day < days[month - 1]) index = index - 1;
        constellation.setText(astro[index]);
        return astro[index];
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
        title.setText("年龄星座");
    }


}
