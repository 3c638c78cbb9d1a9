/*
 * Stand-in for XRecyclerView's LoadingMoreFooter (com.jcodecraeer.xrecyclerview): the row under
 * the list that says "loading" while more items load, is hidden when a load completes, and shows
 * the no-more hint once there is nothing more.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {

    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    private TextView mText;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private int mState = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // This footer is only a text line; the library's footer also shows a progress animation
        // next to the loading hint.
        mText = new TextView(getContext());
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setTextColor(Color.parseColor("#999999"));
        addView(mText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        if (mState == STATE_NOMORE) {
            mText.setText(noMoreHint);
        }
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mText.setText(loadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mText.setText(noMoreHint);
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    int getState() {
        return mState;
    }
}
