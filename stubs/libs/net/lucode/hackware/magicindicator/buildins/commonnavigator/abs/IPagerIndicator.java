// Stand-in for MagicIndicator's IPagerIndicator (the view drawn over the titles that follows the
// pager), written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in the same parent coordinates as the indicator. */
    void onTitleViewsProvide(List<View> titleViews);
}
