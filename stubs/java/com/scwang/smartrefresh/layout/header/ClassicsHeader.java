// Stand-in for SmartRefreshLayout's ClassicsHeader view (library not served).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A one-line text header: "正在刷新..." while the layout refreshes.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * The library's ClassicsHeader is a layout with an arrow, a spinner and an update time, not a
     * plain TextView.
     */
    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF0F0F0);
        setTextColor(0xFF666666);
        setText("正在刷新...");
    }

    /**
     * Sets the title text size in sp.
     */
    public void setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
