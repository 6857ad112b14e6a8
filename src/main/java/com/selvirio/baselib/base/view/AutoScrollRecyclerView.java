/*
 * Plain RecyclerView subclass with only the XML-inflation constructor, so it can be declared in
 * layouts but not built from a Context alone.
 */
package com.selvirio.baselib.base.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 由页面定时调用 smoothScrollBy 滚动的列表
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
