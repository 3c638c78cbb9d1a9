// Stand-in for EasyPopup's shared PopupWindow wrapper (the fluent setters of EasyPopup and
// BaseCustomPopup; T is the concrete popup so the setters chain), written from this app's callers.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup<T>> {

    // showAtAnchorView 的位置: 竖直方向
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;
    // 水平方向
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    protected Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    private ColorDrawable mDimDrawable;
    private ViewGroup mDimmedView;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public BasePopup(Context context) {
        mContext = context;
    }

    /** Sets the content view, width and height (set it first: createPopup inflates it). */
    protected abstract void initAttributes();

    /** The content view is inflated; look up its children here. */
    protected abstract void initViews(View view);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mContentView = null;
        mWidth = width;
        mHeight = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        if (mPopupWindow != null) mPopupWindow.setAnimationStyle(animationStyle);
        return self();
    }

    /** true: focusable, and a tap outside or back dismisses it. */
    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        if (mPopupWindow != null) applyFocusAndOutside();
        return self();
    }

    /** Dims the window (or the dim view) behind the popup while it shows. */
    public T setBackgroundDimEnable(boolean backgroundDimEnable) {
        mBackgroundDimEnable = backgroundDimEnable;
        return self();
    }

    /** 0..1, the dim color's opacity. */
    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    public T setDimColor(int dimColor) {
        mDimColor = dimColor;
        return self();
    }

    /** Dims only this view instead of the whole window. */
    public T setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return self();
    }

    public T setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) mPopupWindow.setHeight(height);
        return self();
    }

    public T createPopup() {
        initAttributes();
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
            mPopupWindow.setOnDismissListener(this::onPopupWindowDismiss);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        applyFocusAndOutside();
        initViews(mContentView);
        return self();
    }

    private void applyFocusAndOutside() {
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) createPopup();
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /**
     * vertGravity: 0 centered on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom
     * edges aligned. horizGravity: 0 centered, 1 left of it, 2 right of it, 3 left edges aligned,
     * 4 right edges aligned. x, y are added to the result.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) createPopup();
        int popupWidth = measuredSize(mWidth, anchor.getRootView().getWidth(), true);
        int popupHeight = measuredSize(mHeight, anchor.getRootView().getHeight(), false);
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // showAsDropDown 的原点是锚点的左下角
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                y -= anchorHeight + popupHeight;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchorHeight;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VERTICAL_CENTER:
                y -= anchorHeight / 2 + popupHeight / 2;
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_RIGHT:
                x += anchorWidth;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x += anchorWidth - popupWidth;
                break;
            case HORIZONTAL_CENTER:
                x += (anchorWidth - popupWidth) / 2;
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    private int measuredSize(int size, int parentSize, boolean width) {
        if (size >= 0) return size;
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return parentSize;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (width) {
            mContentView.measure(widthSpec, widthSpec);
            return mContentView.getMeasuredWidth();
        }
        int w = mWidth >= 0 ? mWidth : parentSize;
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), widthSpec);
        return mContentView.getMeasuredHeight();
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    /** Called after the popup went away (clears the dim, then the dismiss listener). */
    public void onPopupWindowDismiss() {
        clearDim();
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    private void applyDim(View anchor) {
        if (!mBackgroundDimEnable || mDimmedView != null) return;
        ViewGroup target = mDimView;
        if (target == null) {
            View root = mContext instanceof Activity ? ((Activity) mContext).getWindow().getDecorView().getRootView() : anchor.getRootView();
            if (!(root instanceof ViewGroup)) return;
            target = (ViewGroup) root;
        }
        // 在目标 view 的浮层上盖一层半透明色
        mDimDrawable = new ColorDrawable(mDimColor);
        mDimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        target.getOverlay().add(mDimDrawable);
        mDimmedView = target;
    }

    private void clearDim() {
        if (mDimmedView != null) {
            mDimmedView.getOverlay().remove(mDimDrawable);
            mDimmedView = null;
            mDimDrawable = null;
        }
    }
}
