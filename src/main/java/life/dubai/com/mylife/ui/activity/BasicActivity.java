package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import life.dubai.com.mylife.bean.SelfBean;

/**
 * The second base screen (UserInfoActivity2): its layout, its ButterKnife binder, then initView
 * with the saved state and initData; and the helpers that open other screens.
 */
public abstract class BasicActivity extends AppCompatActivity {

    public abstract int setLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the article page: DetailActivity2 reads the page address, the article and where it
     * was opened from.
     */
    public void openDetailActivity(String url, SelfBean.ResultBean.ListBean listBean, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("listBean", listBean);
        bundle.putString("from", from);
        openActivity(DetailActivity2.class, bundle);
    }
}
