package life.dubai.com.mylife.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import life.dubai.com.mylife.bean.SelfBean;
import life.dubai.com.mylife.ui.activity.DetailsActivity;

/**
 * Every fragment: its layout, its ButterKnife binder, then its own setup; and the helpers that
 * open other screens.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract int initFragmentLayout();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
}
