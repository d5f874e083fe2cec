// Stand-in for PickerView's TimePickerView: a dialog of wheels (year to second, as the type asks) that reports the picked time.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects settings in a Builder and, on build, lays out a button bar and six wheels in a Dialog
 * at the bottom of the window: one wheel per Calendar field, hidden where type is false. Each
 * wheel holds one field's value. Any turn rebuilds the whole time from all six wheels, clamps it
 * to the range and writes it back to every wheel, so the day wheel's maximum follows the chosen
 * month. Confirm dismisses the dialog and passes the built time to the listener; cancel only
 * dismisses it.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder mBuilder;
    private final WheelView[] mWheels = new WheelView[6];
    private final Dialog mDialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int textColorOut = Color.GRAY;
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();
        private float lineSpacingMultiplier = 1.6f;
        private int[] textXOffset = new int[6];
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: each label shows once beside its wheel's centre; false: after every item. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        /** In sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /** Horizontal shifts of the six wheels' text, in dp. */
        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            textXOffset = new int[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        // The picker shows in a dialog of its own; only null (no host view) is passed.
        public Builder setDecorView(ViewGroup decorView) {
            // The argument is ignored. In PickerView, a decor view given here is the view the
            // picker is added to, in place of the activity's content view.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        TextView cancel = button(context, "取消");
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(context, i);
            mWheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1));
        }
        root.addView(wheels);
        setWheels(clamp(builder.date));

        // PickerView, unless built as a dialog, adds its view to the decor view instead of opening
        // a Dialog; here a Dialog is always used.
        mDialog = new Dialog(context);
        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mBuilder.listener.onTimeSelect(selected().getTime(), v);
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void show() {
        mDialog.show();
    }

    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mWheels[0].value, mWheels[1].value - 1, 1);
        int day = Math.min(mWheels[2].value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(mWheels[0].value, mWheels[1].value - 1, day, mWheels[3].value, mWheels[4].value, mWheels[5].value);
        return calendar;
    }

    private Calendar clamp(Calendar calendar) {
        if (mBuilder.startDate != null && calendar.before(mBuilder.startDate)) {
            return mBuilder.startDate;
        }
        if (mBuilder.endDate != null && calendar.after(mBuilder.endDate)) {
            return mBuilder.endDate;
        }
        return calendar;
    }

    private void setWheels(Calendar calendar) {
        mWheels[2].max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i].value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            mWheels[i].invalidate();
        }
    }

    private class WheelView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mColumn;
        private final float mDensity;
        private final int min;
        private int max;
        private int value;
        private float mDownY;
        private int mDownValue;
        private boolean mMoved;

        WheelView(Context context, int column) {
            super(context);
            mColumn = column;
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentSize, context.getResources().getDisplayMetrics()));
            int[] mins = {mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
            int[] maxes = {mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
            min = mins[column];
            max = maxes[column];
        }

        private float itemHeight() {
            return mPaint.getTextSize() * mBuilder.lineSpacingMultiplier;
        }

        private String text(int v) {
            return mColumn == 0 ? String.valueOf(v) : String.format("%02d", v);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) (mPaint.measureText(text(max) + mBuilder.labels[mColumn]) + 8 * mDensity);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), (int) (itemHeight() * 5));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float itemHeight = itemHeight();
            float x = getWidth() / 2f + mBuilder.textXOffset[mColumn] * mDensity;
            float textOffset = itemHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = -2; i <= 2; i++) {
                int v = value + i;
                if (v >= min && v <= max) {
                    mPaint.setColor(i == 0 ? mBuilder.textColorCenter : mBuilder.textColorOut);
                    canvas.drawText(text(v) + (mBuilder.centerLabel ? "" : mBuilder.labels[mColumn]), x, (i + 2) * itemHeight + textOffset, mPaint);
                }
            }
            if (mBuilder.centerLabel) {
                mPaint.setColor(mBuilder.textColorCenter);
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mBuilder.labels[mColumn], x + mPaint.measureText(text(value)) / 2 + 2 * mDensity, 2 * itemHeight + textOffset, mPaint);
            }
            mPaint.setColor(mBuilder.dividerColor);
            canvas.drawLine(0, 2 * itemHeight, getWidth(), 2 * itemHeight, mPaint);
            canvas.drawLine(0, 3 * itemHeight, getWidth(), 3 * itemHeight, mPaint);
        }

        /** Dragging turns the wheel an item per item height; a tap on an item brings it to the centre. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getY();
                    mDownValue = value;
                    mMoved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int steps = Math.round((mDownY - event.getY()) / itemHeight());
                    if (steps != 0) {
                        mMoved = true;
                    }
                    turnTo(mDownValue + steps);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        turnTo(value + (int) (event.getY() / itemHeight()) - 2);
                    }
                    return true;
            }
            return super.onTouchEvent(event);
        }

        private void turnTo(int v) {
            value = Math.max(min, Math.min(max, v));
            setWheels(clamp(selected()));
        }
    }
}
