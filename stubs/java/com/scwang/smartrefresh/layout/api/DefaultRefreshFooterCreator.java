// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator interface (library not served).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    /**
     * Makes the footer of a newly inflated layout.
     */
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
