// Stand-in for MagicIndicator's IPagerTitleView: a title View; the navigator marks the current one with setSelected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
