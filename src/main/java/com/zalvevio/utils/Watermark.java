/*
 * Draws repeated, rotated text over an activity's content by adding a full-size overlay view whose
 * background is a custom Drawable. Text, color, size and angle live on a shared singleton and are
 * copied into the drawable when show runs. Later setter calls only affect later show calls, and
 * each show call adds one more overlay.
 */
package com.zalvevio.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 页面水印：在 Activity 的内容区上面铺一层不接收触摸的 view，斜着平铺文字。
 * 参数在 getInstance() 的单例上设置，show 时使用当前参数。
 */
public class Watermark {

    private static Watermark sInstance;

    private String mText = "";
    private int mTextColor = 0x26666666;
    private float mTextSize = 18;   // sp
    /**
     * Degrees passed to Canvas.rotate; the negative default turns the text counterclockwise.
     */
    private float mRotation = -25;

    public static Watermark getInstance() {
        if (sInstance == null) {
            sInstance = new Watermark();
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        mText = text == null ? "" : text;
        return this;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * 单位 sp
     */
    public Watermark setTextSize(float size) {
        mTextSize = size;
        return this;
    }

    public Watermark setRotation(float degrees) {
        mRotation = degrees;
        return this;
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        // The content FrameLayout holds the set content view, so the overlay added here sits above
        // it.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        // Converts sp to pixels with the display's scaled density, e.g. 18 sp at scaled density 3
        // gives 54 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                activity.getResources().getDisplayMetrics());
        View layer = new View(activity);
        layer.setBackground(new WatermarkDrawable(mText, mTextColor, px, mRotation));
        // Left unclickable so touches fall through to the views underneath.
        layer.setClickable(false);
        layer.setFocusable(false);
        // Added last, so it draws over the existing content, and it fills the whole content frame.
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final float rotation;

        WatermarkDrawable(String text, int color, float textSize, float rotation) {
            this.text = text;
            this.rotation = rotation;
            paint.setColor(color);
            paint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Nothing is drawn for empty text, or before the view has a size.
            if (text.isEmpty() || b.width() == 0 || b.height() == 0) {
                return;
            }
            float textWidth = paint.measureText(text);
            // Horizontal step is the text width plus four text sizes; vertical step is six text
            // sizes. At 54 px with 200 px text that gives 416 px across and 324 px down.
            float stepX = textWidth + paint.getTextSize() * 4;
            float stepY = paint.getTextSize() * 6;
            // 旋转后仍要铺满，按对角线长度绘制
            int diagonal = (int) Math.sqrt(b.width() * b.width() + b.height() * b.height());
            canvas.save();
            canvas.rotate(rotation, b.exactCenterX(), b.exactCenterY());
            // The grid starts one diagonal left of and above the center and spans two diagonals in
            // each direction.
            float left = b.exactCenterX() - diagonal;
            float top = b.exactCenterY() - diagonal;
            int row = 0;
            for (float y = top; y < top + diagonal * 2; y += stepY, row++) {
                // 隔行错开半格
                float offset = (row % 2) * stepX / 2;
                for (float x = left - offset; x < left + diagonal * 2; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the text leaves most pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
