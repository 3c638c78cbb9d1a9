/*
 * Compresses an image file in two stages. A bounds-only decode picks a power-of-two sample size
 * and the image is decoded at that size. JPEG quality is then lowered in steps of 10 into a memory
 * buffer until the output fits maxSize. The buffer is written to the target file, and that file,
 * or null on any failure, goes to the callback after the bitmap is recycled.
 */
package com.galvero.baseproject.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class BitMapUtil {

    public interface CompressCallback {
        /**
         * 压缩后的文件，失败时为null
         */
        void onFileBack(File result);
    }

    /**
     * 先按reqWidth/reqHeight采样缩小，再以JPEG逐步降低质量直到不超过maxSize字节(最低质量10)，
     * 写入dirPath/fileName(目录不存在则创建，同名文件被覆盖)，在调用线程里回调结果
     */
    public static void getCompressImgFile(String srcPath, String dirPath, String fileName,
                                          int maxSize, int reqWidth, int reqHeight,
                                          CompressCallback callback) {
        File result = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Only fills outWidth and outHeight and allocates no pixels, so the sample size is
            // known before the real decode.
            BitmapFactory.decodeFile(srcPath, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(srcPath, options);
            // Decode returns null for an unreadable file; no file is written then and the callback
            // gets null without an exception.
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // At most ten encodes (100, 90 … 10); if the output still exceeds maxSize at
                // quality 10, that result is written anyway.
                while (baos.size() > maxSize && quality > 10) {
                    baos.reset();
                    quality -= 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    baos.writeTo(fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                result = file;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        if (callback != null) {
            // Called after the finally block, so an exception thrown by the callback isn't caught
            // here.
            callback.onFileBack(result);
        }
    }

    /**
     * 取2的幂，使缩小后的宽高都不小于要求的宽高
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Example: 4000x3000 with 800x600 requested halves to 2000x1500; size 1 passes, 2
            // passes (1000x750), 4 fails (500x375), so 4 is returned and the decode is 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
