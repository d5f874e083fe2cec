// Stand-in for MPAndroidChart's BarChart: draws the bars of each series as rects between plain axes, grid and legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws each data set's entries as filled rects between axes that are worked out again on every
 * draw. The y range always takes in zero and is widened out to whole steps from niceStep. The x
 * range spans the bar edges unless the x axis sets its own limits. The content rect is shrunk for
 * the legend, the x labels and any enabled y axis before anything is drawn. Nothing at all is
 * drawn if that rect has no width or height, or the x range is empty. animateX and animateY drive
 * phases that limit how many entries show and scale their heights.
 */
public class BarChart extends Chart<BarData> {
    private static final float TEXT_SIZE = 10;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final RectF mContent = new RectF();
    private boolean mDrawGridBackground;
    private boolean mDrawBarShadow;
    private boolean mDrawBorders;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    // This renderer neither highlights bars nor answers drag, zoom or double tap: nothing to switch.
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /**
     * Ignored here, unlike MPAndroidChart, where a bar chart zooms in on double tap unless this is
     * switched off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Ignored here, unlike MPAndroidChart, where a zoomed chart can be dragged while this is on.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Reveals the bars from left to right. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, true);
    }

    /** Grows the bars from the zero line. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, Easing.EasingFunction easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected boolean isEmpty(BarData data) {
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<IBarDataSet> sets = mData.getDataSets();
        float barWidth = mData.getBarWidth();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (IBarDataSet set : sets) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX() - barWidth / 2);
                xMax = Math.max(xMax, entry.getX() + barWidth / 2);
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (mXAxis.getAxisMinimum() != null) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.getAxisMaximum() != null) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float step = niceStep((yMax - yMin) / 5);
        yMin = (float) Math.floor(yMin / step) * step;
        yMax = (float) Math.ceil(yMax / step) * step;

        Paint paint = paint(Color.DKGRAY, TEXT_SIZE, Paint.Align.LEFT);
        float lineHeight = paint.getTextSize() * 1.5f;
        mContent.set(getPaddingLeft(), getPaddingTop() + lineHeight / 2, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - lineHeight / 2);
        float legendHeight = legendHeight(sets);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mContent.top += legendHeight;
            } else {
                mContent.bottom -= legendHeight;
            }
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mContent.bottom -= lineHeight;
            } else {
                mContent.top += lineHeight;
            }
        }
        float labelWidth = 0;
        for (float v = yMin; v <= yMax + step / 2; v += step) {
            labelWidth = Math.max(labelWidth, paint.measureText(mAxisLeft.getFormattedLabel(v)) + 4 * mDensity);
        }
        if (mAxisLeft.isEnabled()) {
            mContent.left += labelWidth;
        }
        if (mAxisRight.isEnabled()) {
            mContent.right -= labelWidth;
        }
        if (mContent.width() <= 0 || mContent.height() <= 0 || xMax <= xMin) {
            return;
        }

        if (mDrawGridBackground) {
            canvas.drawRect(mContent, paint(Color.rgb(240, 240, 240), TEXT_SIZE, Paint.Align.LEFT));
        }
        drawYAxis(canvas, mAxisLeft, true, yMin, yMax, step);
        drawYAxis(canvas, mAxisRight, false, yMin, yMax, step);
        drawXAxis(canvas, xMin, xMax);

        canvas.save();
        canvas.clipRect(mContent);
        float zero = yToPixel(0, yMin, yMax);
        for (IBarDataSet set : sets) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size() && i < Math.ceil(entries.size() * mPhaseX); i++) {
                BarEntry entry = entries.get(i);
                float left = xToPixel(entry.getX() - barWidth / 2, xMin, xMax);
                float right = xToPixel(entry.getX() + barWidth / 2, xMin, xMax);
                float top = yToPixel(entry.getY() * mPhaseY, yMin, yMax);
                if (mDrawBarShadow) {
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, paint(Color.rgb(215, 215, 215), TEXT_SIZE, Paint.Align.CENTER));
                }
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), paint(set.getColor(), TEXT_SIZE, Paint.Align.CENTER));
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(mAxisLeft.getFormattedLabel(entry.getY()), (left + right) / 2, Math.min(top, zero) - 2 * mDensity,
                            paint(Color.DKGRAY, TEXT_SIZE, Paint.Align.CENTER));
                }
            }
        }
        canvas.restore();

        if (mDrawBorders) {
            canvas.drawRect(mContent, stroke(Color.BLACK, null));
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, sets, legendHeight);
        }
    }

    private float xToPixel(float x, float xMin, float xMax) {
        return mContent.left + (x - xMin) / (xMax - xMin) * mContent.width();
    }

    private float yToPixel(float y, float yMin, float yMax) {
        return mContent.bottom - (y - yMin) / (yMax - yMin) * mContent.height();
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        return (float) ((n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude);
    }

    /** mPaint as 1dp lines of the colour, dashed by the effect (null: solid). */
    private Paint stroke(int color, PathEffect effect) {
        Paint paint = paint(color, TEXT_SIZE, Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(effect);
        return paint;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float yMin, float yMax, float step) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? mContent.left : mContent.right;
        for (float v = yMin; v <= yMax + step / 2; v += step) {
            float y = yToPixel(v, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, stroke(Color.LTGRAY, axis.getGridDashPathEffect()));
            }
            Paint text = paint(Color.DKGRAY, TEXT_SIZE, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getFormattedLabel(v), x + (left ? -2 : 2) * mDensity, y + text.getTextSize() / 3, text);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, mContent.top, x, mContent.bottom, paint(Color.GRAY, TEXT_SIZE, Paint.Align.LEFT));
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? mContent.bottom : mContent.top;
        float interval = Math.max(mXAxis.getGranularity(), (xMax - xMin) / 25);
        for (float v = (float) Math.ceil(xMin / interval) * interval; v <= xMax; v += interval) {
            float x = v + (mXAxis.isCenterAxisLabelsEnabled() ? interval / 2 : 0);
            if (x > xMax) {
                break;
            }
            float px = xToPixel(x, xMin, xMax);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, mContent.top, px, mContent.bottom, stroke(Color.LTGRAY, mXAxis.getGridDashPathEffect()));
            }
            Paint text = paint(Color.DKGRAY, TEXT_SIZE, Paint.Align.CENTER);
            canvas.drawText(mXAxis.getFormattedLabel(x), px, bottom ? edge + text.getTextSize() * 1.2f : edge - text.getTextSize() * 0.4f, text);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, edge, mContent.right, edge, paint(Color.GRAY, TEXT_SIZE, Paint.Align.LEFT));
        }
    }

    private float legendHeight(List<IBarDataSet> sets) {
        float line = mLegend.getTextSize() * mDensity * 1.5f;
        return mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? line * sets.size() : line;
    }

    private float legendEntryWidth(IBarDataSet set, Paint paint) {
        return paint.getTextSize() * 1.5f + paint.measureText(set.getLabel()) + 10 * mDensity;
    }

    private void drawLegend(Canvas canvas, List<IBarDataSet> sets, float height) {
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        Paint paint = paint(Color.DKGRAY, mLegend.getTextSize(), Paint.Align.LEFT);
        float size = paint.getTextSize();
        float width = 0;
        for (IBarDataSet set : sets) {
            width = vertical ? Math.max(width, legendEntryWidth(set, paint)) : width + legendEntryWidth(set, paint);
        }
        boolean inside = mLegend.isDrawInsideEnabled();
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
                ? (inside ? mContent.left : getPaddingLeft()) : (inside ? mContent.right : getWidth() - getPaddingRight()) - width;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? (inside ? mContent.top : getPaddingTop()) : (inside ? mContent.bottom : getHeight() - getPaddingBottom()) - height;
        for (IBarDataSet set : sets) {
            float middle = y + size * 0.75f;
            Paint form = paint(set.getColor(), mLegend.getTextSize(), Paint.Align.LEFT);
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                form.setStrokeWidth(2 * mDensity);
                canvas.drawLine(x, middle, x + size, middle, form);
            } else {
                canvas.drawRect(x, middle - size / 2, x + size, middle + size / 2, form);
            }
            canvas.drawText(set.getLabel(), x + size * 1.5f, middle + size / 3, paint(Color.DKGRAY, mLegend.getTextSize(), Paint.Align.LEFT));
            if (vertical) {
                y += size * 1.5f;
            } else {
                x += legendEntryWidth(set, paint);
            }
        }
    }
}
