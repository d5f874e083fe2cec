// Stand-in for MPAndroidChart's PieChart: draws each slice as an arc in its colour, labelled with its name and share.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private final RectF mOval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isEmpty(PieData data) {
        return total(data.getEntries()) <= 0;
    }

    private static float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<PieEntry> entries = mData.getEntries();
        List<Integer> colors = mData.getColors();
        float total = total(entries);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2 * 0.9f;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360;
            // Each slice is drawn as a full wedge to the centre, while the library's PieChart by
            // default leaves a hole in the middle.
            canvas.drawArc(mOval, start, sweep, true, paint(colors.get(i % colors.size()), 12, Paint.Align.CENTER));
            start += sweep;
        }
        start = -90;
        for (PieEntry entry : entries) {
            float sweep = entry.getValue() / total * 360;
            if (sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                // Labels always show the name with its percentage of the total; the library shows
                // values as percentages only when usePercentValues is on.
                canvas.drawText(String.format(Locale.CHINA, "%s %.1f%%", entry.getLabel(), entry.getValue() / total * 100),
                        cx + (float) Math.cos(middle) * radius * 0.6f, cy + (float) Math.sin(middle) * radius * 0.6f,
                        paint(Color.DKGRAY, 12, Paint.Align.CENTER));
            }
            start += sweep;
        }
    }
}
