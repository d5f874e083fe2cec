/*
 * Lays a full-size ImageView under icon views built from a Marker list. setMarkers rebuilds the
 * icons and tags each one with its marker and sub-marker index. onMeasure sizes the map to the
 * container and each icon to its content. onLayout reads the tags back to center each marker's row
 * of icons on its fractional point, so markers and icons are replaced together in setMarkers.
 */
package com.teldero.zhihuichengjian.widget.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows a site plan image with markers on it. Each marker shows one icon per sub-marker, side by
 * side around its place; a tap on an icon reports the marker index and the sub-marker index.
 */
public class MapContainer extends ViewGroup {

    private ImageView mapView;
    private List<Marker> markers;
    private OnMarkerClickListner onMarkerClickListner;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new ImageView(context);
        // FIT_XY stretches the image over the whole container, so marker fractions land on the
        // image as drawn.
        mapView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mapView);
    }

    public ImageView getMapView() {
        return mapView;
    }

    public void setMarkers(List<Marker> markers) {
        // Child 0 is the map; the rest are the icons of the previous markers.
        removeViews(1, getChildCount() - 1);
        this.markers = markers;
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            for (int j = 0; j < marker.getCount(); j++) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(marker.getIconResId());
                // This {marker, sub-marker} pair is read back by both the click listener and
                // onLayout.
                icon.setTag(new int[]{i, j});
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMarkerClickListner != null) {
                            int[] index = (int[]) v.getTag();
                            onMarkerClickListner.onClick(v, index[0], index[1]);
                        }
                    }
                });
                addView(icon);
            }
        }
    }

    public void setOnMarkerClickListner(OnMarkerClickListner onMarkerClickListner) {
        this.onMarkerClickListner = onMarkerClickListner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, or the suggested minimum when the spec is unspecified.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        mapView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            // UNSPECIFIED lets each icon take its drawable's natural size.
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mapView.layout(0, 0, width, height);
        for (int i = 1; i < getChildCount(); i++) {
            View icon = getChildAt(i);
            int[] index = (int[]) icon.getTag();
            Marker marker = markers.get(index[0]);
            int w = icon.getMeasuredWidth();
            int h = icon.getMeasuredHeight();
            // Centers the row on the marker's point: with width 1000, scaleX 0.5 and three 40 px
            // icons, the first icon starts at 500 - 60 = 440, the next at 480 and the last at 520.
            int left = (int) (marker.getScaleX() * width) - marker.getCount() * w / 2 + index[1] * w;
            // Each icon is centered vertically on the marker's point.
            int top = (int) (marker.getScaleY() * height) - h / 2;
            icon.layout(left, top, left + w, top + h);
        }
    }

    public interface OnMarkerClickListner {
        void onClick(View view, int position, int childPosition);
    }
}
