// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator interface (library not served).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface d {

    /**
     * Makes the header of a newly inflated layout.
     */
    i a(Context context, l layout);
}
