/*
 * Wraps Glide requests that load images into ImageViews or a bitmap target. Each method builds one
 * request chain with a placeholder and error drawable, a disk cache strategy and, for some, a
 * shape transform. Most methods catch and print any exception raised while building the request;
 * loadBitmapByUrl and loadTopLeftAndRightImageByUrl let exceptions reach the caller.
 * loadBitmapByUrl first checks isDestroy so that no load starts for a missing, finishing or
 * destroyed activity.
 */
package com.zalvevio.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.galvero.baseproject.utils.PixUtils;

public class GlideUtil {
    /**
     * Flag values accepted by loadCircle; 0 is kept separate from these and selects the circle
     * shape.
     */
    public static final int ROUND_LARGE =1 ,ROUND_MIDDLE=2,ROUND_SMALL=3;
    /**
     * Skips the disk cache, so the image is not read from or written to disk.
     */
    public static void loadNodiskCache(Context context, String url, ImageView view){
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
     * dontAnimate shows the result without a fade-in.
     */
    public static void load(Context context,String url, ImageView view){
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads a drawable resource id through the MainApp instance rather than the passed context, so
     * the request follows the application lifecycle instead of a screen's.
     */
    public static void load(Context context,int url, ImageView view){
        try {
            Glide.with(MainApp.getInstance())
                    .load(url)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller's defResId serves as both the placeholder and the error image in place of
     * ic_cache.
     */
    public static void load(Context context, String url, int defResId, ImageView view){
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(defResId)
                    .error(defResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void loadCircle(Context context, String url, ImageView view, int flag) {
        //loading  show error_holder
        try {
            // Flag 0 gives a circle; ROUND_LARGE, ROUND_MIDDLE and ROUND_SMALL radii of 10, 6 and 3.
            // Any other flag starts no load and leaves the view unchanged.
            if (0 == flag) {
                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_cache)
                        .error(R.drawable.ic_cache)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(context))
                        .into(view);
            } else if (ROUND_LARGE == flag || ROUND_MIDDLE == flag || ROUND_SMALL == flag) {
                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_cache)
                        .error(R.drawable.ic_cache)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .transform(new GlideRoundTransform(context, ROUND_LARGE == flag ? 10 : ROUND_MIDDLE == flag ? 6 : 3))
                        .into(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dp is handed straight to GlideRoundTransform2, with animation turned off as in the rounded
     * branch of loadCircle.
     */
    public static void loadCircleBydp(Context context, String url, ImageView view, int dp) {
		//loading  show error_holder
        try {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transform(new GlideRoundTransform2(context, dp))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * flag goes to GlideRoundTransform unchanged, not mapped as in loadCircle, so passing
	 * ROUND_LARGE (1) gives an argument of 1, not 10.
	 */
	public static void loadFillet(Context context, String url, ImageView view, int flag) {
        try {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context, flag))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 专门为加载个人中心用户头像
     * @param context
     * @param url
     * @param view
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        //loading  show error_holder
        try {
            // Same circle request as loadCircle with flag 0, but head_icon is shown while loading
            // and on error.
            Glide.with(context).load(url)
                    .placeholder(R.drawable.head_icon)
                    .error(R.drawable.head_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(context))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an Activity because isDestroy needs one; when it returns true the target is never
     * called.
     */
    public static void loadBitmapByUrl(Activity context, String url, SimpleTarget<Bitmap> target) {
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(target);
    }

    public static void loadTopLeftAndRightImageByUrl(Context context, String url, ImageView view, int dp) {
        // dp is converted with PixUtils.dp2px before being given to the transform.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, PixUtils.dp2px(dp));
        // Only the first two of the four corner flags are true.
        transform.setNeedCorner(true, true, false, false);
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_cache)
                .error(R.drawable.ic_cache)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(transform)
                .into(view);
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, and the && stops the call on older versions, where
        // only null and isFinishing are checked.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
