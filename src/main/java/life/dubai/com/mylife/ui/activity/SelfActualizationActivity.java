/*
 * Shows one top-level section, chosen by the intent's from extra, as a grid and an image inside a
 * scroll view. initView maps from to a section number and sets the matching title. It then hands
 * loading to ISelfPresenter, which reads the views and the number back through the ISelfView
 * getters.
 */
package life.dubai.com.mylife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.mvp.presenter.ISelfPresenter;
import life.dubai.com.mylife.mvp.view.ISelfView;
import life.dubai.com.mylife.view.CustomGrideView;

public class SelfActualizationActivity extends BaseActivity implements ISelfView {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.gv_self)
    CustomGrideView gvSelf;
    @Bind(R.id.iv_selfrealization_zonghe)
    ImageView imageView;
    @Bind(R.id.scrollview)
    ScrollView scrollView;

    /**
     * Stays 0 when from matches none of the three cases. In that case no title is set and
     * getNumber returns 0.
     */
    private int number;

    @Override
    protected int initLayout() {
        return R.layout.activity_self_actualization;
    }

    @Override
    protected void initView() {

        String from = getIntent().getStringExtra("from");

        // The from extra must be present, since a switch on a null String throws
        // NullPointerException.
        switch (from) {
            case "selfActualization":
                number = 1;
                break;
            case "respect":
                number = 16;
                break;
            case "life":
                number = 20;
                break;
        }

        if (number == 1) {
            title.setText("自我实现");
        } else if (number == 16) {
            title.setText("尊重");
        } else if (number == 20) {
            title.setText("生活");
        }

        // initData runs only after number is set, so the presenter sees the chosen section through
        // getNumber.
        ISelfPresenter iSelfPresenter = new ISelfPresenter(this, this);
        iSelfPresenter.initData();

        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(true);
        imageView.requestFocus();
    }

    @Override
    public void onClick(View view) {
    }

    //得到CustomGrideView,ISelfPresenter里面需要
    @Override


    public CustomGrideView getGrideView() {
        return gvSelf;
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public ScrollView getScrollView() {
        return scrollView;
    }

}
