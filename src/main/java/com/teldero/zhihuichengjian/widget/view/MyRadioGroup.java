/*
 * A LinearLayout that acts as a radio group for RadioButtons at any depth. When inflation
 * finishes, it walks the whole tree once, attaches one shared listener to each RadioButton, and
 * records the button that starts checked. Checking a button, by tap or by check(id), unchecks the
 * previous one by id, stores the new id, and notifies the group listener.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the
 * others and reports the checked id.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * -1 means no button is checked.
     */
    private int checkedId = -1;
    /**
     * True while check() changes buttons itself, so the listener calls those changes cause do not
     * start check() again.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button turning on counts; unchecking is ignored, so check() alone moves the
            // selection.
            if (!protectFromCheckedChange && isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchButtons(this);
    }

    /**
     * Only buttons present when inflation finishes get the listener. If several start checked, the
     * last one reached in this depth-first order wins.
     */
    private void watchButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
                if (((RadioButton) child).isChecked()) {
                    checkedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                watchButtons((ViewGroup) child);
            }
        }
    }

    public void check(int id) {
        // Checking the current id again does nothing and does not call the listener.
        if (id == checkedId) {
            return;
        }
        protectFromCheckedChange = true;
        setCheckedStateForView(checkedId, false);
        setCheckedStateForView(id, true);
        protectFromCheckedChange = false;
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int id, boolean checked) {
        // findViewById searches every descendant, so nested buttons are found. The -1 value for
        // none skips the lookup.
        View view = id == -1 ? null : findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
