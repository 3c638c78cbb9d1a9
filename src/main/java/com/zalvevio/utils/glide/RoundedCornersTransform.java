/*
 * Centre-crops the bitmap to the requested size, then draws it through a rounded-rectangle path
 * whose corners are rounded only where setNeedCorner enabled them. The radius is in pixels. All
 * flags start false, so setNeedCorner must be called before loading, or the output is a plain
 * centre crop. The radius and the flags together form the Glide id, which keeps differently shaped
 * results apart in the cache.
 */
package com.zalvevio.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 指定哪几个角是圆角（半径为像素）。按目标大小居中裁剪后再切角，
 * 用在 bitmapTransform 上，替代 ImageView 的默认裁剪。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private float radius;
    /**
     * Read both by transform and by getId.
     */
    private boolean isLeftTop, isRightTop, isLeftBottom, isRightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * 依次为左上、右上、左下、右下
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop target is always ARGB_8888, unlike GlideRoundTransform2, which keeps the source
        // config.
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // A pooled bitmap that centerCrop did not use goes back to the pool, or is recycled if the
        // pool refuses it.
        if (reuse != null && reuse != source && !pool.put(reuse)) {
            reuse.recycle();
        }
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // A disabled corner gets radius 0, which leaves it square.
        float lt = isLeftTop ? radius : 0;
        float rt = isRightTop ? radius : 0;
        float rb = isRightBottom ? radius : 0;
        float lb = isLeftBottom ? radius : 0;
        Path path = new Path();
        // The radii array holds x,y pairs clockwise from the top-left corner, so rb comes before
        // lb even though setNeedCorner takes left-bottom before right-bottom; for example, only
        // the top corners at radius 10 gives {10,10,10,10,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // 中间裁剪出的图已画进结果，放回池里
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The flags concatenate as text; for example, radius 10 with only the top corners appends
        // "10truetruefalsefalse" to the class name.
        return getClass().getName() + Math.round(radius) + isLeftTop + isRightTop + isLeftBottom + isRightBottom;
    }
}
