/*
 * Connects a diet screen to DietModel: the constructor hands the view's pull-to-refresh list to a
 * new model, and each init method forwards to the model method of the same name.
 */
package life.dubai.com.mylife.mvp.presenter;

import android.content.Context;

import life.dubai.com.mylife.mvp.model.DietModel;
import life.dubai.com.mylife.mvp.view.IdietView;
import life.dubai.com.mylife.utils.LogUtil;

public class IDietPresenter {
    private final Context context;
    private final DietModel dietModel;
    private final IdietView idietView;

    public IDietPresenter(Context context, IdietView idietView) {
        LogUtil.e("走了IDietPresenter构造");
        this.context = context;
        this.idietView = idietView;
        // The list is fetched from the view only once, here, so the view must already have it when
        // the presenter is built.
        dietModel = new DietModel(idietView.getPullToRefreshListView());
    }

    public void initPullToRefresh() {
        dietModel.initPullToRefresh();
    }

    public void initListView() {
        dietModel.initListView();
    }


    public void initHeaderView() {
        dietModel.initHeaderView();
    }
}
