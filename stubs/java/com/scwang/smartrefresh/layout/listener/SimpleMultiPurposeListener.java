// Stand-in for SmartRefreshLayout 1.0.x: follows the header's movement; override the calls you need.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /**
     * The user's finger moves the header. percent = offset / bottomHeight; offset is the pull distance in pixels,
     * bottomHeight the header height (the refresh threshold) and extendHeight the further pull allowed beyond it.
     */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
    }

    /** The header moves without a finger (released, refreshing, or finished); same values as onHeaderPulling. */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
    }
}
