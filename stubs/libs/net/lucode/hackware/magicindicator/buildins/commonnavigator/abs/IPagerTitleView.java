// Stand-in for MagicIndicator's IPagerTitleView (a title the CommonNavigator marks selected or not),
// written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
