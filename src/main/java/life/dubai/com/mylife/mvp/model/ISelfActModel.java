package life.dubai.com.mylife.mvp.model;

import android.widget.ImageView;
import android.widget.ScrollView;

import life.dubai.com.mylife.view.CustomGrideView;

interface ISelfActModel {
    /**
     * 初始化数据源
     * @param gridView
     * @param number
     * @param imageView
     * @param scrollView
     */
    void initData(CustomGrideView gridView, int number, ImageView imageView, ScrollView scrollView);
}
