/*
 * Stores Serializable values with Java object serialization, one file per key, in an ACache folder
 * under the app cache directory. Each get call builds a fresh instance over the same folder, so
 * instances share data only through the files.
 */
package com.zalvevio.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存: 每个 key 一个文件, 存放在应用缓存目录下的 ACache 文件夹里, 进程重启后仍然可读.
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File fileOf(String key) {
        // Files are named by the key's hashCode, e.g. "abc" maps to file "96354". Keys with equal
        // hashCodes map to the same file, and a null key throws here.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the partial file, so a later read returns null rather than a
            // truncated object.
            fileOf(key).delete();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
