// Stand-in for FlowLayout's TagFlowLayout view (library not served).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the views of a TagAdapter in a FlowLayout. A tap selects a tag (onSelected); a tap on a
 * selected tag deselects it (unSelected).
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags are added as they are, not wrapped in the library's TagView, and there is no select
     * limit, preset selection or tag-click listener.
     */
    public void setAdapter(final TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            @SuppressWarnings("unchecked")
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                tag.setSelected(!tag.isSelected());
                if (tag.isSelected()) {
                    adapter.onSelected(position, tag);
                } else {
                    adapter.unSelected(position, tag);
                }
            });
            addView(tag);
        }
    }
}
