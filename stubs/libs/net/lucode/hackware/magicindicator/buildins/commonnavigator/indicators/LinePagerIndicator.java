// Stand-in for MagicIndicator's LinePagerIndicator (a rounded line under the selected title that
// slides with the pager), written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title view. */
    private static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text only. */
    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * Only MODE_MATCH_EDGE and MODE_WRAP_CONTENT exist here, and only MODE_WRAP_CONTENT is public;
     * the library also has a public MODE_MATCH_EDGE and a MODE_EXACTLY mode for a line of a set
     * width.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mRoundRadius;
    private int[] mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<View> mTitleViews = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // Any int is stored here; the library's setMode throws IllegalArgumentException for a mode
        // it does not define, while in this stub an unknown mode draws the line like
        // MODE_MATCH_EDGE.
        mMode = mode;
        invalidate();
    }

    /** One color per title (repeating); the line blends between them while the pager moves. */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // 翻页动画中由 onPageScrolled 移动; 静止时直接切页, 把线放到选中项
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews.isEmpty() || mPosition < 0 || mPosition >= mTitleViews.size()) return;
        int next = Math.min(mPosition + 1, mTitleViews.size() - 1);
        float left = left(mTitleViews.get(mPosition));
        float right = right(mTitleViews.get(mPosition));
        left += (left(mTitleViews.get(next)) - left) * mPositionOffset;
        right += (right(mTitleViews.get(next)) - right) * mPositionOffset;
        if (mColors != null && mColors.length > 0) {
            int from = mColors[mPosition % mColors.length];
            int to = mColors[next % mColors.length];
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, from, to));
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(View title) {
        if (mMode == MODE_WRAP_CONTENT) {
            return title.getLeft() + (title.getWidth() - contentWidth(title)) / 2f;
        }
        return title.getLeft();
    }

    private float right(View title) {
        if (mMode == MODE_WRAP_CONTENT) {
            return title.getLeft() + (title.getWidth() + contentWidth(title)) / 2f;
        }
        return title.getRight();
    }

    private float contentWidth(View title) {
        if (title instanceof TextView) {
            TextView tv = (TextView) title;
            return Math.min(tv.getPaint().measureText(tv.getText().toString()), title.getWidth());
        }
        return title.getWidth();
    }
}
