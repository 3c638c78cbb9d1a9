// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback: saves the body to a file, reporting progress.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        Context context = OkGo.getInstance().getContext();
        // Files go to the app's own Downloads folder (or files/download) and are named only from
        // the URL's last path segment. OkGo's FileCallback defaults to a download folder on
        // external storage and also takes the name from a Content-Disposition header.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) folder = new File(context.getFilesDir(), "download");
        folder.mkdirs();
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        if (name.isEmpty()) name = "download";
        File file = new File(folder, name);

        final Progress progress = new Progress();
        progress.totalSize = response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            long lastPost = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= 100) {
                    lastPost = now;
                    postProgress(progress);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        postProgress(progress);
        return file;
    }

    private void postProgress(Progress progress) {
        final Progress copy = new Progress();
        copy.currentSize = progress.currentSize;
        copy.totalSize = progress.totalSize;
        copy.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(copy);
            }
        });
    }
}
