package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * Stand-in for the image preview library's item: one image (or video) to show in
 * GPreviewActivity.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /**
     * 缩略图在屏幕上的位置, 没有时为 null
     */
    Rect getBounds();

    String getVideoUrl();
}
