// Stand-in for SmartRefreshLayout's RefreshFooter interface (library not served).
package com.scwang.smartrefresh.layout.api;

/**
 * A footer the layout shows while it loads more; implementations are Views.
 */
public interface RefreshFooter {

    /** Shows whether the list has ended */
    void setNoMoreData(boolean noMoreData);
}
