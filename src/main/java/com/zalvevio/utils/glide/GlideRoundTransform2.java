/*
 * Centre-crops the bitmap to the requested output size, then rounds its corners through
 * GlideRoundTransform.roundCrop, so the rounded corners are never cut away afterwards.
 * Intermediate bitmaps go back to Glide's pool, or are recycled when the pool refuses them.
 */
package com.zalvevio.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆角图片（dp）：先按目标大小居中裁剪再切圆角，
 * 这样 ImageView 是 centerCrop 时圆角也不会被裁掉
 */
public class GlideRoundTransform2 extends BitmapTransformation {

    private float radius;

    public GlideRoundTransform2(Context context, int dp) {
        super(context);
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop target keeps the source config, falling back to ARGB_8888 when getConfig
        // returns null.
        Bitmap reuse = pool.get(outWidth, outHeight, toTransform.getConfig() != null
                ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // When centerCrop did not draw into the pooled bitmap, that spare bitmap is handed back.
        if (reuse != null && reuse != cropped && !pool.put(reuse)) {
            reuse.recycle();
        }
        Bitmap result = GlideRoundTransform.roundCrop(pool, cropped, radius);
        // 中间裁剪出的图已画进结果，放回池里
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
