// Stand-in for SmartRefreshLayout 1.0.x: a header view that SmartRefreshLayout shows above its content while the
// user pulls down and while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshHeader {

    /** The view shown above the content. */
    View getView();

    /** The first colour is the background, the second the foreground. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Called as the header moves: percent is the pull distance over the header height (1 = release refreshes). */
    void onMoving(float percent, boolean refreshing);
}
