// Stand-in for FlycoTabLayout's CommonTabLayout (a row of equal tabs, icon above title when the
// entity gives icons, a line under the selected title otherwise), written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int TEXT_SELECT_COLOR = 0xFFF77511;
    private static final int TEXT_UNSELECT_COLOR = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours and text sizes are fixed here, and attrs only goes to FrameLayout, unlike
     * FlycoTabLayout, which reads its tl_ XML attributes for text, icon and indicator styling.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /**
     * A null or empty list is not rejected in this stub: an empty one leaves no tabs and null
     * fails in addAll. FlycoTabLayout throws IllegalStateException for either.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Only moves the highlight; the listener is not called. An index outside the tabs highlights none. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            CustomTabEntity entity = mTabEntitys.get(i);
            boolean hasIcon = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;

            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            if (hasIcon) {
                ImageView icon = new ImageView(getContext());
                tab.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon ? 11 : 14);
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (hasIcon) titleLp.topMargin = dp(2);
            tab.addView(title, titleLp);

            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else {
                    if (mListener != null) mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            tab.setSelected(selected);
            TextView title = (TextView) tab.getChildAt(tab.getChildCount() - 1);
            title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            if (tab.getChildCount() > 1) {
                int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                ((ImageView) tab.getChildAt(0)).setImageResource(iconRes);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 纯文字的 tab 在选中标题下画一条线
        if (mCurrentTab < 0 || mCurrentTab >= mTabsContainer.getChildCount()) return;
        LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(mCurrentTab);
        if (tab.getChildCount() != 1) return;
        View title = tab.getChildAt(0);
        float left = mTabsContainer.getLeft() + tab.getLeft() + title.getLeft();
        float right = left + title.getWidth();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - dp(2), right, bottom, mIndicatorPaint);
    }

    private int dp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}
