package com.teldero.zhihuichengjian.widget.mapview;

/**
 * A point on the site plan: its place as a fraction (0..1) of the map's width and height, its
 * icon and how many sub-markers it holds.
 */
public class Marker {

    private float scaleX;
    private float scaleY;
    private int iconResId;
    private int count;

    /**
     * scaleX and scaleY are fractions of the map's size: 0.5 and 0.25 on an 800×600 map put the
     * marker at (400, 150).
     */
    public Marker(float scaleX, float scaleY, int iconResId, int count) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.iconResId = iconResId;
        this.count = count;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getCount() {
        return count;
    }
}
