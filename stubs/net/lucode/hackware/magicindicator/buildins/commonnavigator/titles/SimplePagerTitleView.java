// Stand-in for MagicIndicator's SimplePagerTitleView: a title TextView in its normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(isSelected() ? mSelectedColor : mNormalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        setTextColor(isSelected() ? mSelectedColor : mNormalColor);
    }

    /**
     * Colour follows View.setSelected here; the library's title changes it in onSelected and
     * onDeselected and leaves the selected state alone.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? mSelectedColor : mNormalColor);
    }
}
