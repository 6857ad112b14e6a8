// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator interface (library not served).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    /**
     * Makes the header of a newly inflated layout.
     */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
