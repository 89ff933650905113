// Stand-in for SmartRefreshLayout 1.0.x: what a refresh layout offers to its listeners and header creator.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    /** Ends a refresh now: the header slides away and the content goes back to its place. */
    RefreshLayout finishRefresh();

    /** Ends a refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Colour resources: the first is the header's background, the second its foreground. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
