// Stand-in for FlowLayout's TagAdapter (library not served).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout and hears which tags are tapped.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    /**
     * Unlike the library's TagAdapter, there is no notifyDataChanged; calling setAdapter again
     * rebuilds the tags.
     */
    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** the tag at position was tapped and is now selected */
    public void onSelected(int position, View view) {
    }

    /** the tag at position was tapped again and is no longer selected */
    public void unSelected(int position, View view) {
    }
}
