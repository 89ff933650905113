package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import life.dubai.com.mylife.bean.NoticeHistoryBean;
import life.dubai.com.mylife.bean.SelfBean;

/**
 * Every screen: its layout, its ButterKnife binder, then its own setup; and the helpers that open
 * other screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int initLayout();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        initView();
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

    /** An article's page with its comments. */
    public void openDetailActivity(String webUrl, SelfBean.ResultBean.ListBean listBean) {
        openDetailActivity(webUrl, listBean, null);
    }

    /** {@code from} "article": the author's own article, which may go into the showcase. */
    public void openDetailActivity(String webUrl, SelfBean.ResultBean.ListBean listBean, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putSerializable("listBean", listBean);
        bundle.putString("from", from);
        openActivity(DetailActivity2.class, bundle);
    }

    /**
     * The oldest article page (DetailsActivity): the URL goes under urlKey, the key DetailsActivity
     * reads for that {@code from}.
     */
    public void openDetailsActivity(String urlKey, String webUrl, int productId, String from, SelfBean.ResultBean.ListBean listBean) {
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, webUrl);
        bundle.putInt("productId", productId);
        bundle.putString("from", from);
        bundle.putSerializable("listBean", listBean);
        openActivity(DetailsActivity.class, bundle);
    }

    /** The article a notice names; from is "notice". */
    public void openNoticeDetailActivity(String webUrl, String from, NoticeHistoryBean.ResultBean.ListBean noticeListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putString("from", from);
        bundle.putSerializable("noticeListBean", noticeListBean);
        openActivity(DetailActivity2.class, bundle);
    }

    /** A give-away's page. */
    public void openGiveDetailActivity(String webUrl, SelfBean.ResultBean.ListBean listBean) {
        openGiveDetailActivity(webUrl, listBean, null);
    }

    /** {@code from} "self": a give-away of the user's own. */
    public void openGiveDetailActivity(String webUrl, SelfBean.ResultBean.ListBean listBean, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putSerializable("listBean", listBean);
        bundle.putString("from", from);
        openActivity(GiveDetailActivity2.class, bundle);
    }

    /** A give-away's page: the URL under urlKey ("url" for GiveDetailActivity2), the item and its id. */
    public void openGiveDetailsActivity(String urlKey, String webUrl, int productId, SelfBean.ResultBean.ListBean listBean) {
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, webUrl);
        bundle.putInt("productId", productId);
        bundle.putSerializable("listBean", listBean);
        openActivity(GiveDetailActivity2.class, bundle);
    }
}
