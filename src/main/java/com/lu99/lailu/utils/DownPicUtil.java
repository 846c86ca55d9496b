/*
 * Fetches an image over HTTP on a new thread for each call and writes it to a timestamped file in
 * the cache directory. Only a complete file's path is posted back through the listener, on the
 * main looper. A failure deletes any partial file and reports nothing.
 */
package com.lu99.lailu.utils;

import android.os.Handler;
import android.os.Looper;

import com.lu99.lailu.Application;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into the app's cache directory on a worker thread; the listener gets the
 * local path on the main thread. A failed download calls nothing.
 */
public class DownPicUtil {

    public static void downPic(final String url, final DownFinishListener downFinishListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // download blocks, so it must never run on the main thread. That is why each call
                // starts its own thread.
                final String path = download(url);
                if (path != null && downFinishListener != null) {
                    // The Handler is bound to the main looper, so the listener may touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            downFinishListener.getDownPath(path);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the absolute path of the saved file, or null on any exception. This includes an HTTP
     * error status, since getInputStream throws for those.
     */
    private static String download(String url) {
        HttpURLConnection conn = null;
        File file = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            File dir = Application.context.getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is not available, so the
            // internal cache is used instead.
            if (dir == null) {
                dir = Application.context.getCacheDir();
            }
            // The name depends only on the current millisecond, so two downloads started in the
            // same millisecond would write to the same file.
            file = new File(dir, "pic_" + System.currentTimeMillis() + ".png");
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The connect timeout is 10 s and the read timeout is 20 s per read. Without these, a
            // stalled server could keep the worker thread alive indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            // done is set only after both streams closed without error, so the finally block keeps
            // the file only in that case.
            done = true;
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing again here covers the paths where an exception skipped the closes above.
            // Closing a stream that is already closed has no effect.
            closeQuietly(out);
            closeQuietly(in);
            if (!done && file != null) {
                file.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public interface DownFinishListener {
        void getDownPath(String s);
    }
}
