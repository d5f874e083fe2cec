// Stand-in for MagicIndicator's IPagerIndicator: a View told the horizontal span of the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    void onPositionChanged(float left, float right);
}
