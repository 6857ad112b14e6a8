/*
 * Edit field restricted to number input, whose getEditContent returns the entered text.
 */
package com.selvirio.baselib.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 验证码输入框
 */
public class VerifyCodeView extends AppCompatEditText {

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor sets the number input type itself, which overrides any inputType given
        // in XML.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getEditContent() {
        // Never returns null: when there is no Editable, the result is an empty string.
        return getText() == null ? "" : getText().toString();
    }
}
