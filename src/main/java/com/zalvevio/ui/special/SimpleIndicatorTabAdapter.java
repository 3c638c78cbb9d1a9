/*
 * Builds the views for a MagicIndicator tab bar. Each title is a SimplePagerTitleView that turns
 * from dark grey to the accent color when selected, and the bar uses a single line indicator in
 * the same accent color. The title text comes from the position in the list the adapter was given.
 * Taps are forwarded to the optional listener.
 */
package com.zalvevio.ui.special;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.zalvevio.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SimpleIndicatorTabAdapter extends MyTabAdapter {

    public SimpleIndicatorTabAdapter(List<String> textList) {
        super(textList);
    }
    public SimpleIndicatorTabAdapter(List<String> textList, OnTitleItemClickListener listener) {
        super(textList, listener);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_333333));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.color_f77511));
        simplePagerTitleView.setText(textList.get(index));
        // setPadding takes raw pixels, so 80 on each side is not scaled for screen density, unlike
        // the 15sp text size below.
        simplePagerTitleView.setPadding(80,0,80,0);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // Without a listener, titles get no click handler, and tapping a title does not move the
        // selection through this adapter.
        if (listener != null){
            // The final index is captured, so each title reports its own position.
            simplePagerTitleView.setOnClickListener(v -> listener.onClick(index));
        }
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(ContextCompat.getColor(context, R.color.color_f77511));
        // Height 6 and corner radius 4 are raw values, not converted from dp.
        indicator.setLineHeight(6);
        indicator.setRoundRadius(4);
        // In this mode the line is as wide as the selected title's text, not the whole tab with
        // its 80-pixel padding.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        return indicator;
    }

}
