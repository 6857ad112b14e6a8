// Stand-in for SmartRefreshLayout's layout view (library not served).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (from XML). Pulling down at the top of the content refreshes; reaching
 * the end of the content (scrolling a RecyclerView to its end, or pulling up at the end) loads
 * more, while load-more is on and the data is not marked as finished.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean downAtTop;
    private boolean downAtEnd;
    private final Runnable finishRefreshTask = this::finishRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is the content; SmartRefreshLayout also takes header and footer
        // views declared as XML children.
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        header = addEdgeView(headerCreator == null ? null : headerCreator.createRefreshHeader(getContext(), this));
        footer = addEdgeView(footerCreator == null ? null : footerCreator.createRefreshFooter(getContext(), this));
    }

    private View addEdgeView(Object view) {
        // A creator result that is not itself a View is dropped; SmartRefreshLayout adds its
        // getView() instead.
        if (!(view instanceof View)) {
            return null;
        }
        ((View) view).setVisibility(GONE);
        addView((View) view);
        return (View) view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == content) {
                width = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
                height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            // The header is laid over the top of the content; SmartRefreshLayout keeps it above
            // the content and reveals it as the content moves down.
            header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtTop = !content.canScrollVertically(-1);
            downAtEnd = !content.canScrollVertically(1);
        } else if (content != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = ev.getY() - downY;
            // Nothing follows the finger here, and only the distance from down to up counts,
            // against 48 dp, which is 144 px at density 3.0; SmartRefreshLayout drags the content
            // along and decides by how far the header opened.
            float minPull = 48 * getResources().getDisplayMetrics().density;
            if (pulled > minPull && downAtTop) {
                startRefresh();
            } else if (-pulled > minPull && downAtEnd) {
                startLoadMore();
            }
            if (Math.abs(pulled) > minPull) {
                // a pull is no tap: the row under the finger gets a cancel, not a click
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return;
        }
        refreshing = true;
        showEdge(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || loading || refreshing || noMoreData) {
            return;
        }
        loading = true;
        showEdge(footer, true);
        loadMoreListener.onLoadMore(this);
    }

    private void showEdge(View edge, boolean shown) {
        if (edge != null) {
            edge.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** display option only */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    /** display option only */
    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
    }

    /** false lets load-more run again; true leaves the footer saying so */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(noMore);
            showEdge(footer, noMore);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** finishes the refresh after at most delayed ms */
    public void finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, delayed);
    }

    public void finishRefresh() {
        removeCallbacks(finishRefreshTask);
        refreshing = false;
        showEdge(header, false);
    }

    public void finishLoadMore() {
        loading = false;
        showEdge(footer, false);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** refreshes from code, calling the refresh listener */
    public void autoRefresh() {
        // Runs the refresh listener before returning; SmartRefreshLayout first animates the header
        // open, so onRefresh comes later there.
        startRefresh();
    }
}
