/*
 * A placeholder page built on LazyFragment: getInstance returns a new instance, the layout is
 * fragment_test, and both the lazy view setup and the data loading hooks do nothing.
 */
package life.dubai.com.mylife.ui.fragment;

import android.os.Bundle;
import android.view.View;

import life.dubai.com.mylife.R;

public class QuestionFragment extends LazyFragment {

    public static QuestionFragment getInstance() {
        return new QuestionFragment();
    }

    public QuestionFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }


    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
