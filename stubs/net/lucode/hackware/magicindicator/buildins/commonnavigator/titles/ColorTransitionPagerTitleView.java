// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView whose colour fades to the new state.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ObjectAnimator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private ObjectAnimator mAnimator;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * A fixed 200 ms fade; the library blends the colour with the scroll fraction.
     */
    @Override
    public void setSelected(boolean selected) {
        int from = getCurrentTextColor();
        super.setSelected(selected);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofArgb(this, "textColor", from, getCurrentTextColor());
        mAnimator.setDuration(200);
        mAnimator.start();
    }
}
