/*
 * Clips the image to the largest circle inside the padding. onSizeChanged builds a path covering
 * everything outside that circle. onDraw paints the normal centre-cropped image into an offscreen
 * layer, then erases the path area with a CLEAR paint.
 */
package com.galvero.baseproject.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：按CENTER_CROP铺满后只保留内切圆内的部分，圆外透明
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaskPath.reset();
        float cx = (getPaddingLeft() + w - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + h - getPaddingBottom()) / 2f;
        // Example: 200x100 with no padding gives centre (100, 50) and radius 50; padding larger
        // than the view would make the radius negative, hence the max with 0.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) / 2f;
        mMaskPath.addCircle(cx, cy, Math.max(0, radius), Path.Direction.CW);
        // 反向填充：路径覆盖的是圆外区域，一次清除
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask path is built only once a size exists, so zero-size views skip drawing
        // entirely.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 在单独的图层里画图片，再把圆外的像素清掉，边缘抗锯齿
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // Without the layer, CLEAR would also erase what the parent drew beneath this view, not
        // just the image pixels.
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restoreToCount(saveCount);
    }
}
