// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles with its indicator under the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.internal.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * The title row here never scrolls, while the library's navigator holds its titles in a horizontal
 * scroll view that follows the selection.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mTitleContainer.removeAllViews();
        if (mIndicator != null) {
            removeView((View) mIndicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            mTitleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mPositionOffset = positionOffset;
        updateIndicator();
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            // Marks titles with View.setSelected; the library's navigator calls the title's
            // onSelected and onDeselected instead.
            mTitleContainer.getChildAt(i).setSelected(i == position);
        }
        // While the pager scrolls, onPageScrolled moves the indicator; at rest it jumps.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateIndicator();
    }

    private void updateIndicator() {
        int count = mTitleContainer.getChildCount();
        if (mIndicator == null || count == 0) {
            return;
        }
        View from = mTitleContainer.getChildAt(Math.max(0, Math.min(mPosition, count - 1)));
        View to = mTitleContainer.getChildAt(Math.max(0, Math.min(mPosition + 1, count - 1)));
        int offset = mTitleContainer.getLeft();
        // Hands the indicator a ready left and right edge, whereas the library's indicators get
        // title positions through onPositionDataProvide plus the scroll callbacks.
        mIndicator.onPositionChanged(offset + from.getLeft() + (to.getLeft() - from.getLeft()) * mPositionOffset,
                offset + from.getRight() + (to.getRight() - from.getRight()) * mPositionOffset);
    }
}
