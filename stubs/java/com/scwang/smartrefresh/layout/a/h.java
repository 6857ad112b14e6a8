// Stand-in for SmartRefreshLayout's RefreshFooter interface (library not served).
package com.scwang.smartrefresh.layout.a;

/**
 * A footer the layout shows while it loads more; implementations are Views.
 */
public interface h {

    /** setNoMoreData: shows whether the list has ended */
    void a(boolean noMoreData);
}
