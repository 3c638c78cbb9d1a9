// Stand-in for FlycoTabLayout's SlidingTabLayout (scrollable titles of a ViewPager with a sliding
// line under the current one and number badges), written from this app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The colors are fixed here; FlycoTabLayout's SlidingTabLayout takes text, indicator and badge
     * styling from tl_ XML attributes, which this stub ignores.
     */
    private static final int TEXT_SELECT_COLOR = 0xFFF77511;
    private static final int TEXT_UNSELECT_COLOR = 0xFF333333;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mCurrentPositionOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setClipChildren(false);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /** Titles come from the pager adapter's getPageTitle; tapping a title turns the pager. */
    public void setViewPager(ViewPager vp) {
        // A null pager, or a pager without an adapter, fails here with a NullPointerException; the
        // library checks both first and throws IllegalStateException.
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * This is private here, so the tabs are rebuilt only through setViewPager; in the library
     * notifyDataSetChanged is public, so callers can rebuild the tabs after their adapter changes.
     */
    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            // 每个 tab 是一个 RelativeLayout: 居中的标题, 标题右上角的角标
            RelativeLayout tab = new RelativeLayout(getContext());
            tab.setClipChildren(false);
            tab.setPadding(dp(12), 0, dp(12), 0);

            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(pageTitle == null ? "" : pageTitle);
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleLp);

            MsgView msg = new MsgView(getContext());
            msg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgLp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgLp.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tab.addView(msg, msgLp);

            final int position = i;
            // Tapping only turns the pager; the library also reports taps to an
            // OnTabSelectListener set with setOnTabSelectListener, which this stub lacks.
            tab.setOnClickListener(v -> {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
    }

    /** Shows num in the badge of the tab at position. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) return;
        msg.setText(String.valueOf(num));
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg == null) return;
        msg.setVisibility(View.GONE);
    }

    /** The badge of the tab at position (its parent is a RelativeLayout), or null when there is no such tab. */
    public MsgView getMsgView(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) return null;
        return (MsgView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab.getChildAt(0)).setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= mTabsContainer.getChildCount()) return;
        // 线在当前标题下, 翻页时向下一个标题滑动
        float left = titleLeft(mCurrentTab);
        float right = titleRight(mCurrentTab);
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabsContainer.getChildCount() - 1) {
            left += (titleLeft(mCurrentTab + 1) - left) * mCurrentPositionOffset;
            right += (titleRight(mCurrentTab + 1) - right) * mCurrentPositionOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - dp(2), right, bottom, mIndicatorPaint);
    }

    private float titleLeft(int i) {
        ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
        return mTabsContainer.getLeft() + tab.getLeft() + tab.getChildAt(0).getLeft();
    }

    private float titleRight(int i) {
        ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
        return mTabsContainer.getLeft() + tab.getLeft() + tab.getChildAt(0).getRight();
    }

    private int dp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}
