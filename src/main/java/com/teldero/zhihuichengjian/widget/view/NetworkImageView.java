package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A banner page: an ImageView that Glide loads a picture from the server into.
 */
public class NetworkImageView extends ImageView {

    /**
     * Only the Context constructor exists, so this view can't be inflated from XML.
     */
    public NetworkImageView(Context context) {
        super(context);
    }
}
