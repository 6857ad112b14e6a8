// Stand-in for SmartRefreshLayout's OnLoadMoreListener interface (library not served).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.l;

public interface b_2 {

    /**
     * Called when the content reaches its end and load-more starts.
     */
    void a(l refreshLayout);
}
