/*
 * Diet screen contract that gives IDietPresenter the list its DietModel works on.
 */
package life.dubai.com.mylife.mvp.view;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public interface IdietView {
    PullToRefreshListView getPullToRefreshListView();
}
