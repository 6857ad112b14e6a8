// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity interface (library not served).
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
