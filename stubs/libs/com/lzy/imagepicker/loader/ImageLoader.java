package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for ImagePicker's image loader: the app supplies one (e.g. backed by Glide) and the
 * picker grid shows each thumbnail through it.
 */
public interface ImageLoader {
    /**
     * @param path   本地图片文件路径
     * @param width  期望宽度(px)
     * @param height 期望高度(px)
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
