package life.dubai.com.mylife.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that sets up its view and loads its data only the first time the user sees it (a
 * pager's page when it is selected, any other fragment when it is resumed).
 */
public abstract class LazyFragment extends Fragment {

    private View rootView;
    private Bundle savedState;
    private boolean loaded;

    protected abstract int getLayoutId();

    public abstract void lazyInitView(View rootView, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        savedState = savedInstanceState;
        loaded = false;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!loaded && rootView != null) {
            loaded = true;
            lazyInitView(rootView, savedState);
            initData();
        }
    }
}
