/*
 * AppCompatImageView subclass with only a Context constructor, so it is created in code and cannot
 * be inflated from XML.
 */
package com.selvirio.baselib.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }
}
