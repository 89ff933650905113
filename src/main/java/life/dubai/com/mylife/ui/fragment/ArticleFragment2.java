/*
 * Extends LazyFragment and supplies only the fragment_test layout; both the data hook and the lazy
 * view hook are empty, so the layout shows unchanged.
 */
package life.dubai.com.mylife.ui.fragment;

import android.os.Bundle;
import android.view.View;

import life.dubai.com.mylife.R;

public class ArticleFragment2 extends LazyFragment {

    /**
     * Returns a new instance on every call, with no arguments set.
     */
    public static ArticleFragment2 getInstance(){
        return new ArticleFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void lazyInitView(View rootView, Bundle savedInstanceState) {

    }
}
