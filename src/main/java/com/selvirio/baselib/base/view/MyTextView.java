/*
 * AppCompatTextView subclass that adds nothing beyond the XML-inflation constructor.
 */
package com.selvirio.baselib.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
