/*
 * Wraps Glide's disk and memory cache clearing with the thread each one needs. It also reports the
 * size of Glide's default disk cache folder as short text, found by walking the folder recursively
 * and formatting the byte count in units of 1024.
 */
package com.zalvevio.utils.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：磁盘缓存大小、清磁盘缓存、清内存缓存
 */
public class GlideCacheUtil {

    private static GlideCacheUtil inst;

    public static GlideCacheUtil getInstance() {
        if (inst == null) {
            inst = new GlideCacheUtil();
        }
        return inst;
    }

    /**
     * 磁盘缓存：Glide 要求在子线程清理，主线程调用时开线程
     */
    public void clearImageDiskCache(final Context context) {
        // The application context is used so the background thread below doesn't hold on to an
        // activity.
        final Context app = context.getApplicationContext();
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Disk clearing must not run on the main thread, so a new thread does it. The call
                // returns before clearing finishes, so an immediate getCacheSize may still report
                // the old size.
                new Thread(() -> Glide.get(app).clearDiskCache()).start();
            } else {
                Glide.get(app).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内存缓存：只能在主线程清理
     */
    public void clearImageMemoryCache(Context context) {
        try {
            // Off the main thread nothing is cleared and nothing is reported.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context.getApplicationContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide 默认磁盘缓存目录的大小，如 "1.25M"；取不到时为 ""
     */
    public String getCacheSize(Context context) {
        try {
            // Measures only Glide's default cache folder name inside the app cache directory.
            File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            return getFormatSize(getFolderSize(dir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file, so a file passed in counts its own length.
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Divides by 1024 per unit and rounds half up to two places. 1310720 bytes is 1280 K, so
     * "1.25M"; 500 bytes stays "500B"; zero or an empty folder gives "0M".
     */
    private static String getFormatSize(double size) {
        if (size <= 0) {
            return "0M";
        }
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
