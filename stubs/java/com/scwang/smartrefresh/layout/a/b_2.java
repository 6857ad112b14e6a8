// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator interface (library not served).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {

    /**
     * Makes the footer of a newly inflated layout.
     */
    h a(Context context, l layout);
}
