package com.garsarel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.garsarel.network.BitmapLruCache;

/**
 * Loads album images for list rows: decoded off the main thread, scaled down, kept in memory.
 */
public class BitmapCache {

    /** Decoded images are scaled to about this many pixels. */
    private static final int MAX_PIXELS = 300 * 300;

    private final BitmapLruCache cache = new BitmapLruCache();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hands the image to callback on the main thread, with sourcePath as its param: the
     * thumbnail when there is one, else the scaled source image. A cached image is handed at once.
     */
    public void displayBitmap(final ImageView view, String thumbPath, final String sourcePath, final ImageCallback callback) {
        final String path = (thumbPath != null) ? thumbPath : sourcePath;
        Bitmap cached = cache.get(path);
        if (cached != null) {
            callback.imageLoad(view, cached, sourcePath);
            return;
        }
        view.setImageBitmap(null);
        new Thread(() -> {
            final Bitmap bitmap = decode(path);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
            handler.post(() -> callback.imageLoad(view, bitmap, sourcePath));
        }).start();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtils.computeSampleSize(options, -1, MAX_PIXELS);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
