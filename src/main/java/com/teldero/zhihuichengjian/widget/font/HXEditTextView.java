package com.teldero.zhihuichengjian.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's input field, used in layouts in place of EditText.
 */
public class HXEditTextView extends EditText {

    /**
     * There is only the layout-inflation constructor, so instances come from XML.
     */
    public HXEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
