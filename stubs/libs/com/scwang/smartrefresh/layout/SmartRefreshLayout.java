/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a ViewGroup around one content
 * child. Pulling the content down while it is at its top starts a refresh, pulling it up while it
 * is at its bottom starts loading more; the layout stays in that state until finishRefresh /
 * finishLoadMore. The header and footer are plain text rows built in code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Drags come only from this class's own touch interception, whereas the library also takes part in
 * nested scrolling, which this stub does not.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    private TextView mHeader;
    private TextView mFooter;
    private int mIndicatorHeight;
    private int mTouchSlop;

    private int mState = STATE_NONE;
    /**
     * 内容的位移：>0 下拉露出头部，<0 上拉露出底部
     */
    private int mOffset;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private View mScrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are fixed text rows, whereas the library shows a configurable
        // RefreshHeader and RefreshFooter view.
        mHeader = newIndicator(context);
        mFooter = newIndicator(context);
        addView(mHeader);
        addView(mFooter);
        applyOffset();
    }

    private TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#666666"));
        view.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        return view;
    }

    // ---------------- 对外 ----------------

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * 显示刷新头并在下一轮消息里回调 onRefresh；正在刷新/加载时不做事
     */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        mState = STATE_REFRESHING;
        mHeader.setText("正在刷新...");
        // This stub jumps straight to the open position, whereas the library animates the header
        // out before refreshing.
        setOffset(mIndicatorHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            // This stub snaps the content back at once, whereas the library animates it back into
            // place.
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            setOffset(0);
        }
        return this;
    }

    // ---------------- 手势 ----------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子 view 接手时也要收到后面的事件
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getY());
                    if (!mDragging) return true;
                }
                // 阻尼：手指移动的一半
                int distance = (int) ((ev.getY() - mDragStartY) / 2);
                if (mState == STATE_PULL_DOWN) {
                    setOffset(Math.max(0, distance));
                } else if (mState == STATE_PULL_UP) {
                    setOffset(Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mDragging = false;
                return true;
        }
        return true;
    }

    private void startDragIfNeeded(float y) {
        if (mState != STATE_NONE) return;
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !canTargetScroll(-1)) {
            mDragging = true;
            mState = STATE_PULL_DOWN;
            mDragStartY = mDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !canTargetScroll(1)) {
            mDragging = true;
            mState = STATE_PULL_UP;
            mDragStartY = mDownY - mTouchSlop;
        }
    }

    private void release() {
        if (mState == STATE_PULL_DOWN) {
            if (mOffset >= mIndicatorHeight) {
                mState = STATE_REFRESHING;
                mHeader.setText("正在刷新...");
                // This stub snaps to the indicator height without the settling animation that the
                // library plays.
                setOffset(mIndicatorHeight);
                mRefreshListener.onRefresh(this);
            } else {
                mState = STATE_NONE;
                setOffset(0);
            }
        } else if (mState == STATE_PULL_UP) {
            if (-mOffset >= mIndicatorHeight) {
                mState = STATE_LOADING;
                mFooter.setText("正在加载...");
                setOffset(-mIndicatorHeight);
                mLoadMoreListener.onLoadMore(this);
            } else {
                mState = STATE_NONE;
                setOffset(0);
            }
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mState == STATE_PULL_DOWN) {
            mHeader.setText(offset >= mIndicatorHeight ? "释放立即刷新" : "下拉刷新");
        } else if (mState == STATE_PULL_UP) {
            mFooter.setText(-offset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
        applyOffset();
    }

    private void applyOffset() {
        View content = findContent();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        mHeader.setTranslationY(Math.max(mOffset, 0));
        mFooter.setTranslationY(Math.min(mOffset, 0));
        mHeader.setVisibility(mOffset > 0 ? VISIBLE : GONE);
        mFooter.setVisibility(mOffset < 0 ? VISIBLE : GONE);
    }

    private boolean canTargetScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : findContent();
        return target != null && target.canScrollVertically(direction) || appBarCanMove(direction);
    }

    /**
     * 内容是 CoordinatorLayout 时, 其中的 AppBarLayout 还能收起 (上拉) 或展开 (下拉) 就让它先动
     */
    private boolean appBarCanMove(int direction) {
        View content = findContent();
        if (!(content instanceof CoordinatorLayout)) return false;
        ViewGroup group = (ViewGroup) content;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AppBarLayout) {
                AppBarLayout bar = (AppBarLayout) group.getChildAt(i);
                return direction > 0 ? bar.getTop() > -bar.getTotalScrollRange() : bar.getTop() < 0;
            }
        }
        return false;
    }

    /**
     * 手指下最深的一个能上下滚动的 view；没有就用内容本身
     */
    private View findScrollTarget(float x, float y) {
        View content = findContent();
        if (content == null) return null;
        View found = null;
        View view = content;
        float lx = x - content.getLeft() - content.getTranslationX();
        float ly = y - content.getTop() - content.getTranslationY();
        while (view != null) {
            if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                found = view;
            }
            if (!(view instanceof ViewGroup)) break;
            ViewGroup group = (ViewGroup) view;
            View hit = null;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) continue;
                float cx = lx + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = ly + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    hit = child;
                    lx = cx;
                    ly = cy;
                    break;
                }
            }
            view = hit;
        }
        return found != null ? found : content;
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---------------- 测量和布局 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int measuredWidth = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        int indicatorWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        // 头部在顶部之外、底部在底部之外，随位移露出来
        mHeader.layout(left, top - mIndicatorHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mIndicatorHeight);
        if (content != null) {
            content.setTranslationY(mOffset);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
