// Stand-in for SmartRefreshLayout's OnRefreshListener interface (library not served).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.l;

public interface d {

    /**
     * Called when the layout starts refreshing (pulled down, or autoRefresh).
     */
    void b(l refreshLayout);
}
