/*
 * Receives bitmaps that BitmapCache loaded for the bucket list and sets one only when params[0]
 * equals the ImageView's tag. A row recycled for another bucket while loading therefore keeps its
 * own image. A mismatch, a null view or a null bitmap is logged under the adapter's tag.
 */
package com.garsarel.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.garsarel.utils.BitmapCache;

class ImageBucketCallback implements BitmapCache.ImageCallback
{
    final ImageBucketAdapter adapter;

    ImageBucketCallback(ImageBucketAdapter adapter)
    {
        this.adapter = adapter;
    }

	@Override
    public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params)
    {
        if (imageView != null && bitmap != null)
        {
            String url = (String) params[0];
            if (url != null && url.equals(imageView.getTag()))
            {
                imageView.setImageBitmap(bitmap);
            }
            else
            {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        }
        else
        {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }
}
