package com.garsarel.blurview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * A blur algorithm for BlurView.
 */
public interface BlurImpl {

  /**
   * Blurs the bitmap with the given radius; the result may be the same bitmap when isReuseBitmap
   * is true.
   */
  Bitmap blur(Bitmap bitmap, float radius);

  void release();

  boolean isReuseBitmap();

  @NonNull Bitmap.Config getBitmapConfig();
}
