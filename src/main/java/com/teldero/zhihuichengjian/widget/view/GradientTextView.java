package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is painted with a left-to-right colour gradient.
 */
public class GradientTextView extends TextView {

    private int startColor;
    private int endColor;
    private boolean gradient;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colours are kept so the gradient can be rebuilt on resize. Called before layout, it
     * takes effect at the first onSizeChanged.
     */
    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradient = true;
        applyGradient();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    private void applyGradient() {
        // The gradient spans the view's width, so it is rebuilt once the width is known.
        if (gradient && getWidth() > 0) {
            // At width 300 the colour runs from startColor at x 0 to endColor at x 300. CLAMP
            // keeps the end colours beyond that.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
