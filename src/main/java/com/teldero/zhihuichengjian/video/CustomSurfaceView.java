package com.teldero.zhihuichengjian.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a platform camera plays into.
 */
public class CustomSurfaceView extends SurfaceView {

    /**
     * There is only the layout-inflation constructor, so instances come from XML.
     */
    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
