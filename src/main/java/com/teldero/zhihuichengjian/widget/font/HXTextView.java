package com.teldero.zhihuichengjian.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used in layouts in place of TextView.
 */
public class HXTextView extends TextView {

    /**
     * There is only the layout-inflation constructor, so instances come from XML.
     */
    public HXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
