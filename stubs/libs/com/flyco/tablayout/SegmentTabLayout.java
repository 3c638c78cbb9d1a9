// Stand-in for FlycoTabLayout's SegmentTabLayout (a bordered segmented control, the selected
// segment filled), written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    /**
     * One fixed color serves the border, the fill and the unselected text; FlycoTabLayout takes
     * these colors from tl_ XML attributes, which this stub ignores.
     */
    private static final int SEGMENT_COLOR = 0xFFF77511;

    private String[] mTitles = new String[0];
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dp(1), SEGMENT_COLOR);
        border.setCornerRadius(dp(4));
        setBackground(border);
        setPadding(dp(1), dp(1), dp(1), dp(1));
    }

    public void setTabData(String[] titles) {
        // An empty array gives an empty bar here, whereas FlycoTabLayout's setTabData throws
        // IllegalStateException for a null or empty array.
        mTitles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp(10), dp(5), dp(10), dp(5));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else {
                    if (mListener != null) mListener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Only moves the highlight; the listener is not called. An index outside the tabs highlights none. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabSelection() {
        float r = dp(3);
        int last = mTitles.length - 1;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : SEGMENT_COLOR);
            if (selected) {
                // 选中段填色, 两端的段保留外框的圆角
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(SEGMENT_COLOR);
                float left = i == 0 ? r : 0;
                float right = i == last ? r : 0;
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private int dp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}
