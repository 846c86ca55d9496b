package com.lu99.lailu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Compresses images on a worker thread: each is scaled down by powers of two until its long side
 * is at most MAX_SIDE px and saved as JPEG (quality 80) in the cache directory. The listener gets
 * the new paths, in order, on the main thread; an image that cannot be compressed keeps its
 * original path.
 */
public class ImageCompresser {

    private static final int MAX_SIDE = 1920;

    public static void compress(Context context, final ArrayList<String> paths, final OnFinishListener listener) {
        final File dir = context.getCacheDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> result = new ArrayList<>();
                for (String path : paths) {
                    result.add(compressOne(dir, path));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String compressOne(File dir, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            File out = new File(dir, "compress_" + System.nanoTime() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    public interface OnFinishListener {
        void onFinish(ArrayList<String> paths);
    }
}
