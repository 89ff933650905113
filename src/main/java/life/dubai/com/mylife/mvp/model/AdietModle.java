/*
 * Base for screens built on a pull-to-refresh list: the constructor stores the shared list view,
 * and subclasses implement four setup steps that use it.
 */
package life.dubai.com.mylife.mvp.model;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class AdietModle{

    protected final PullToRefreshListView mPullRefreshList;

    public AdietModle(PullToRefreshListView mPullRefreshList) {
        this.mPullRefreshList = mPullRefreshList;
    }

    public  abstract void initPullToRefresh();
    public    abstract void initListView();
    public    abstract void initHeaderView();
    public    abstract void initListViewItemClick(); //LisView条目的点击
}
