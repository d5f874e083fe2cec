/*
 * Builds, in code, the row used as a pull-to-refresh header or footer: an icon and a small spinner
 * side by side, then a main label and an optional sub-label. The setters only store labels, a
 * drawable and a typeface. pullToRefresh, releaseToRefresh and refreshing each apply the stored
 * label, switch between icon and spinner, and make the row visible. reset hides the row again.
 */
package com.teldero.zhihuichengjian.widget.pullrefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldero.zhihuichengjian.widget.pullrefresh.ILoadingLayout;

/**
 * The row shown above (or below) a pull-to-refresh view while it is pulled or refreshing: an
 * icon or a spinner, and a label for the current state. Hidden when the view is at rest.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private ImageView image;
    private ProgressBar progressBar;
    private TextView label;
    private TextView subLabel;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp turned into pixels; at density 3 this is 30 px on every side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
        setPadding(padding, padding, padding, padding);
        image = new ImageView(context);
        addView(image);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Left padding only, to space the texts from the icon or spinner.
        texts.setPadding(padding, 0, 0, 0);
        label = new TextView(context);
        texts.addView(label);
        subLabel = new TextView(context);
        // Stays hidden until setLastUpdatedLabel supplies non-empty text.
        subLabel.setVisibility(GONE);
        texts.addView(subLabel);
        addView(texts);
        // Starts hidden, so a new row takes no space until a state method is called.
        reset();
    }

    public void pullToRefresh() {
        show(pullLabel, false);
    }

    public void releaseToRefresh() {
        show(releaseLabel, false);
    }

    public void refreshing() {
        show(refreshingLabel, true);
    }

    /**
     * The spinner replaces the icon only in the refreshing state. Because this also sets the row
     * visible, any state can be entered straight from the hidden state.
     */
    private void show(CharSequence text, boolean spinning) {
        label.setText(text);
        image.setVisibility(spinning ? GONE : VISIBLE);
        progressBar.setVisibility(spinning ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabel.setText(label);
        // Null or empty text hides the sub-label line, so it takes no height.
        subLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Labels are only stored here. They appear on the next state call, and a state entered
        // before its label is set shows empty text.
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        label.setTypeface(tf);
        subLabel.setTypeface(tf);
    }
}
