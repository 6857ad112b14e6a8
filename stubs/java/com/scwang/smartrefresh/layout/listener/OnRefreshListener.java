// Stand-in for SmartRefreshLayout's OnRefreshListener interface (library not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called when the layout starts refreshing (pulled down, or autoRefresh).
     */
    void onRefresh(RefreshLayout refreshLayout);
}
