// Stand-in for SmartRefreshLayout's ClassicsFooter view (library not served).
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;

/**
 * A one-line text footer: "正在加载..." while the layout loads more, "没有更多数据了" at the end.
 */
public class b_2 extends TextView implements h {

    public b_2(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF0F0F0);
        setTextColor(0xFF666666);
        setText("正在加载...");
    }

    /**
     * Sets the title text size in sp.
     */
    public void a(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void a(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
    }
}
