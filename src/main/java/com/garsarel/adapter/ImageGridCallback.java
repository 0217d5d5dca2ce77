/*
 * Sets a bitmap loaded by BitmapCache on a grid cell only when params[0] equals the view's tag, so
 * a recycled cell keeps its current photo; unlike the bucket callback, it ignores mismatches and
 * null input silently.
 */
package com.garsarel.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garsarel.utils.BitmapCache;

class ImageGridCallback implements BitmapCache.ImageCallback
{
    final ImageGridAdapter gridAdapter;

    ImageGridCallback(ImageGridAdapter gridAdapter)
    {
        this.gridAdapter = gridAdapter;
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
        }
    }
}
