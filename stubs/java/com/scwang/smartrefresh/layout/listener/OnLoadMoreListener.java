// Stand-in for SmartRefreshLayout's OnLoadMoreListener interface (library not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /**
     * Called when the content reaches its end and load-more starts.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
