// Stand-in for SmartRefreshLayout's ClassicsFooter view (library not served).
package com.scwang.smartrefresh.layout.c;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.h;

/**
 * A one-line text footer like the classic header: "正在加载..." while the layout loads more, "没有更多数据了" at the end.
 */
public class b_2 extends com.scwang.smartrefresh.layout.d.b_2 implements h {

    public b_2(Context context) {
        super(context);
        setText("正在加载...");
    }

    @Override
    public void a(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
    }
}
