/*
 * Downloads one image through Glide's cache on a background thread and hands the local file path
 * to a listener on the main thread. Callers set the listener before calling execute. The strings
 * passed to execute are never read.
 */
package com.zalvevio.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class AsyncTaskCache extends AsyncTask<String, Integer, String> {

    private final Context context;
    private final String url;

    private CacheListener listener;

    public AsyncTaskCache(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The blocking get() is allowed here because doInBackground runs off the main thread;
            // SIZE_ORIGINAL keeps the file at full size.
            File file = Glide.with(context).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("AsyncTaskCacheException", e.getMessage());
            // Any failure yields an empty string rather than null, and that empty string is what
            // the listener then receives.
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // onPostExecute runs on the main thread, so the listener can touch views; with no listener
        // set, the result is dropped.
        if (listener != null) listener.cacheFilePath(s);
    }

    public interface CacheListener {
        void cacheFilePath(String _filePath);
    }
}
