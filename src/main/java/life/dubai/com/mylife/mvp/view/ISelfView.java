/*
 * Self screen contract; ISelfPresenter forwards all four values to SelfActModel.initData in a
 * single call.
 */
package life.dubai.com.mylife.mvp.view;

import android.widget.ImageView;
import android.widget.ScrollView;

import life.dubai.com.mylife.view.CustomGrideView;

public interface ISelfView {
    CustomGrideView getGrideView();

    int getNumber();

    ImageView getImageView();

    ScrollView getScrollView();
}
