/*
 * Adds a clear button as the right compound drawable. init takes the layout's right drawable or
 * builds a ClearDrawable, and the focus and text-change callbacks show it only while the field is
 * focused and has text. onTouchEvent clears the text when an UP lands in the icon's horizontal
 * band, which hides the icon again through onTextChanged. The other three compound drawables are
 * kept whenever the right one is swapped.
 */
package com.galvero.baseproject.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 布局里设置了drawableRight就用它作图标，否则用代码画的灰色圆形叉号
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 布局里的drawableRight已由TextView按固有尺寸设好bounds
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // 代码画的图标，大小跟随字号，约为字高的1.2倍
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable = new ClearDrawable();
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set here.
            mClearDrawable.setBounds(0, 0, size, size);
            if (getCompoundDrawablePadding() == 0) {
                setCompoundDrawablePadding(size / 3);
            }
        }
        // Starts hidden, even when the layout supplied the drawable.
        setClearIconVisible(false);
    }

    /**
     * 抬起的位置落在清除图标的横向范围内时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown, since the icon is read back from the right slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight covers the icon, its drawable padding and paddingRight: width
            // 600, paddingRight 20, icon 57 and gap 19 give 96, so UPs at x between 504 and 580
            // clear the text.
            int right = getWidth() - getTotalPaddingRight();
            boolean touchable = event.getX() > right
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // Still passed to the superclass so that cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon; gaining focus shows it only if there is text.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    /**
     * 显示或隐藏清除图标，保留其余三边的图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造期间父类设置初始文本时mClearDrawable尚未创建
        if (mClearDrawable == null) {
            return;
        }
        // Unfocused changes, such as setText from code, leave the icon alone; onFocusChanged
        // decides the next time focus arrives.
        if (isFocused()) {
            setClearIconVisible(text.length() > 0);
        }
    }

    /**
     * 代码画的清除图标：灰色圆底，白色叉号
     */
    private static class ClearDrawable extends Drawable {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable() {
            circlePaint.setColor(0xFFCCCCCC);
            crossPaint.setColor(0xFFFFFFFF);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // Example: a 57 px square gives r 28.5, a cross half-length of 11.4 and a stroke of
            // 5.13.
            float r = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(cx, cy, r, circlePaint);
            float d = r * 0.4f;
            crossPaint.setStrokeWidth(Math.max(1f, r * 0.18f));
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, crossPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, crossPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
