/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView that wraps the
 * adapter it is given with a pull-to-refresh row, added header views and a LoadingMoreFooter.
 * Pulling down at the top past the header height calls LoadingListener.onRefresh; stopping a
 * scroll with the last row in view calls onLoadMore (unless the footer says no more).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    private static final float DRAG_RATE = 2;

    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private RefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private boolean pullRefreshEnabled = true;
    /**
     * This is always true here because the stub has no setLoadingMoreEnabled, unlike the library,
     * so the footer row is always counted in the list.
     */
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFootView() {
        return mFootView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 这里只有文字提示，没有可换的进度动画
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * 同上，底部也只有文字
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * 刷新结束：收起刷新头，分页重新开始（底部的"没有更多"清掉）
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // The stub has no setNoMore like the library's, so the footer reaches the no-more state
        // only when a caller sets it through getFootView; a refresh clears that state again.
        if (mFootView.getState() == LoadingMoreFooter.STATE_NOMORE) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // 刷新头、header、底部占满一行
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mWrapAdapter != null && mWrapAdapter.isFixed(position)) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    // ---------------- 下拉刷新 ----------------

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPullRefresh() && mRefreshHeader.state != RefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // 正在拉出刷新头，列表本身不滚
                        return true;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPullRefresh() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPullRefresh() {
        return pullRefreshEnabled && mLoadingListener != null && mWrapAdapter != null && isOnTop();
    }

    /**
     * 刷新头（第一行）在列表里并且在顶部
     */
    private boolean isOnTop() {
        View shell = (View) mRefreshHeader.getParent();
        return shell != null && shell.getParent() == this && shell.getTop() >= getPaddingTop();
    }

    // ---------------- 加载更多 ----------------

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // A StaggeredGridLayoutManager never triggers onLoadMore here; the library also finds the
        // last visible item of staggered grids. GridLayoutManager still passes this check because
        // it extends LinearLayoutManager.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // 最后一条数据已经可见（底部行收起时高度为 0，不算可见）
        if (lastVisible >= layoutManager.getItemCount() - 2
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && mFootView.getState() != LoadingMoreFooter.STATE_NOMORE
                && mRefreshHeader.state != RefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    // ---------------- 包装的 adapter ----------------

    private class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private int refreshCount() {
            return pullRefreshEnabled ? 1 : 0;
        }

        private int headersCount() {
            return refreshCount() + mHeaderViews.size();
        }

        private int footerCount() {
            return loadingMoreEnabled ? 1 : 0;
        }

        boolean isFixed(int position) {
            return position < headersCount() || position >= headersCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headersCount() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < refreshCount()) return TYPE_REFRESH_HEADER;
            if (position < headersCount()) return HEADER_INIT_INDEX + position - refreshCount();
            int inner = position - headersCount();
            if (inner < adapter.getItemCount()) return adapter.getItemViewType(inner);
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headersCount();
            if (position >= headersCount() && inner < adapter.getItemCount()) {
                return adapter.getItemId(inner);
            }
            return NO_ID;
        }

        private boolean isFixedType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isFixedType(viewType)) {
                // 每个 holder 一个外壳，绑定时把固定的 view 放进来
                FrameLayout shell = new FrameLayout(parent.getContext());
                shell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(shell) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_REFRESH_HEADER) {
                putInShell(holder, mRefreshHeader);
            } else if (viewType == TYPE_FOOTER) {
                putInShell(holder, mFootView);
            } else if (isFixedType(viewType)) {
                putInShell(holder, mHeaderViews.get(viewType - HEADER_INIT_INDEX));
            } else {
                adapter.onBindViewHolder(holder, position - headersCount());
            }
        }

        private void putInShell(ViewHolder holder, View content) {
            ViewGroup shell = (ViewGroup) holder.itemView;
            if (content.getParent() == shell) return;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            shell.removeAllViews();
            if (content.getLayoutParams() == null) {
                shell.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                shell.addView(content);
            }
        }
    }

    private class DataObserver extends AdapterDataObserver {

        private int offset() {
            return mWrapAdapter == null ? 0 : mWrapAdapter.headersCount();
        }

        @Override
        public void onChanged() {
            if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeInserted(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeRemoved(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemMoved(fromPosition + offset(), toPosition + offset());
        }
    }

    // ---------------- 刷新头 ----------------

    /**
     * 顶部的刷新提示行，拉出来的高度就是它的高度
     */
    private static class RefreshHeader extends FrameLayout {

        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        int state = STATE_NORMAL;
        private final TextView mText;
        private final int mMeasuredHeight;

        RefreshHeader(Context context) {
            super(context);
            mMeasuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());
            // The header is a text line only; the library's arrow header also shows an arrow, a
            // progress animation and the last refresh time.
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mText.setTextColor(Color.parseColor("#666666"));
            addView(mText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight, Gravity.BOTTOM));
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setState(int newState) {
            state = newState;
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    mText.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mText.setText("正在刷新...");
                    break;
                default:
                    mText.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                if (state != STATE_REFRESHING) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * 松手：拉过头部高度就进入刷新（返回 true），否则收起
         */
        boolean releaseAction() {
            boolean startRefresh = false;
            if (getVisibleHeight() > mMeasuredHeight && state != STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                startRefresh = true;
            }
            // The header jumps straight to its target height here; the library animates it there.
            setVisibleHeight(state == STATE_REFRESHING ? mMeasuredHeight : 0);
            return startRefresh;
        }

        void refreshComplete() {
            // The header collapses at once with no done state; the library's arrow header first
            // shows a done state and then animates closed after a short delay.
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }
    }
}
