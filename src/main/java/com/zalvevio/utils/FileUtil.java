/*
 * Helpers for files picked for upload: reading a file name's extension, and optionally compressing
 * an image before handing a file to a callback.
 */
package com.zalvevio.utils;

import com.zalvevio.MainApp;
import com.galvero.baseproject.utils.BitMapUtil;

import java.io.File;

public class FileUtil {
    /**
     * With no dot, lastIndexOf gives -1, so the +1 makes the substring start at 0 and the whole
     * name is returned. "photo.tar.gz" gives "gz", and "name." gives an empty string.
     */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        String result = "";
        try {
            result = name.substring(name.lastIndexOf(".") + 1);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * When compressTag is false, the callback runs at once on the calling thread with the original
     * file; otherwise it runs when BitMapUtil reports its result.
     */
    public static void compressImgFile(String path, final CompressImgFileCallback callback, boolean compressTag) {
        final File sourceFile = new File(path);
        if (!compressTag) {
            callback.onCallback(sourceFile);
            return;
        }

        // Each call writes its own file under files/tempPic/, so uploads running together do not
        // read a file that a later compression is rewriting.
        BitMapUtil.getCompressImgFile(path,
                MainApp.getInstance().getFilesDir().getAbsolutePath() + "/tempPic/",
                "tempUploadPic" + System.nanoTime() + ".jpg",
                1000000,
                400,
                400,
                new BitMapUtil.CompressCallback() {
                    @Override
                    public void onFileBack(File result) {
                        // A null compression result falls back to the source file, so this branch
                        // never hands null to the callback.
                        callback.onCallback(result == null ? sourceFile : result);
                    }
                });
    }

    public interface CompressImgFileCallback {
        void onCallback(File imgFile);
    }
}
