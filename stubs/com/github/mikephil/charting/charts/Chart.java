// Stand-in for MPAndroidChart's Chart: a View that keeps the data it is given and draws it, or a "no data" text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;

public abstract class Chart<T> extends View {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected T mData;
    private String mNoDataText = "暂无数据";
    private Description mDescription = new Description();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    protected abstract boolean isEmpty(T data);

    protected abstract void drawData(Canvas canvas);

    /** Sets mPaint to fill with the given colour, 1dp lines, text of the given size in dp and alignment. */
    protected Paint paint(int color, float textSizeDp, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(color);
        mPaint.setTextSize(textSizeDp * mDensity);
        mPaint.setTextAlign(align);
        return mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library, which shows the no-data text only when the data is null, this stub
        // also shows it when isEmpty reports empty data, such as a pie whose values sum to zero or
        // less.
        if (mData == null || isEmpty(mData)) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint(Color.GRAY, 12, Paint.Align.CENTER));
            return;
        }
        drawData(canvas);
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - 5 * mDensity,
                    getHeight() - getPaddingBottom() - 5 * mDensity, paint(Color.BLACK, 8, Paint.Align.RIGHT));
        }
    }
}
