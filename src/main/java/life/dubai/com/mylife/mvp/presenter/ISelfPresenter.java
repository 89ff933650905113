/*
 * Passes the self screen's grid, number, image and scroll view to a SelfActModel in one initData
 * call; the presenter itself holds only the context, view and model.
 */
package life.dubai.com.mylife.mvp.presenter;

import android.content.Context;

import life.dubai.com.mylife.mvp.model.SelfActModel;
import life.dubai.com.mylife.mvp.view.ISelfView;

public class ISelfPresenter {

    private final Context context;
    private final ISelfView iSelfView;
    private SelfActModel selfActModel;

    public ISelfPresenter(Context context, ISelfView iSelfView) {
        this.context = context;
        this.iSelfView = iSelfView;
        selfActModel=new SelfActModel();
    }

    public void initData() {
        selfActModel.initData(iSelfView.getGrideView(),iSelfView.getNumber(),iSelfView.getImageView(),iSelfView.getScrollView());
    }
}
