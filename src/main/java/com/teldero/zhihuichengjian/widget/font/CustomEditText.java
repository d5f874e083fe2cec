/*
 * A plain EditText subclass that adds nothing beyond the attribute-set constructor used when
 * inflating layouts.
 */
package com.teldero.zhihuichengjian.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of the feedback screen.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
