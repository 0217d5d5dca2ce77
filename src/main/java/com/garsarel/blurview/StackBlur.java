/*
 * Blurs a bitmap by stack blur: a horizontal pass over each row, then a vertical pass over each
 * column, both on one ARGB int array, where each output channel is an average of 2·radius+1
 * neighbours weighted linearly up to the centre. Running sums are updated as the window slides, so
 * each step costs a fixed number of additions whatever the radius. The pixel array and division
 * table persist across calls and are reallocated only when their size changes. Alpha is kept from
 * each source pixel; only RGB is averaged.
 */
package com.garsarel.blurview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * Stack Blur on Java
 */
public final class StackBlur implements BlurImpl {

  private int[] pixels;
  private int[] divisionTable;
  private boolean reuseBitmap;

  public StackBlur(boolean reuseBitmap) {
    this.reuseBitmap = reuseBitmap;
    pixels = new int[1];
    divisionTable = new int[1];
  }

  @Override public Bitmap blur(Bitmap bmp, float rad) {
    Bitmap bitmap;
    int radius = (int) rad;
    if (this.reuseBitmap) {
      bitmap = bmp;

    } else {
      // The copy is mutable so that setPixels at the end can write into it.
      bitmap = bmp.copy(bmp.getConfig(), true);
    }

    // The int cast truncates, so a radius of 0.9 becomes 0 and null is returned without blurring.
    if (radius < 1) {
      return (null);
    }

    final int w = bitmap.getWidth();
    final int h = bitmap.getHeight();

    // Reuses the buffer whenever the pixel count matches, so 100x50 followed by 50x100 keeps the
    // same array.
    if (pixels.length != w * h) {
      pixels = new int[w * h];
    }

    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

    final int wm = w - 1;
    final int hm = h - 1;
    final int div = radius + radius + 1;
    final int[] dv;
    int p;

    int vMin[] = new int[Math.max(w, h)];

    // divSum is (radius+1) squared, the sum of the triangle weights: radius 2 gives div 5, weights
    // 1,2,3,2,1 and divSum 9.
    int divSum = (div + 1) >> 1;
    divSum *= divSum;

    if (this.divisionTable.length != 256 * divSum) {
      this.divisionTable = new int[256 * divSum];
    }

    // dv[s] equals s/divSum; the largest weighted sum is 255·divSum, so 256·divSum entries cover
    // every index.
    for (p = 0; p < 256 * divSum; p++) {
      this.divisionTable[p] = (p / divSum);
    }

    dv = this.divisionTable;

    // Ring buffer holding the RGB of the div pixels currently inside the window.
    int[][] stack = new int[div][3];
    int stackPointer;
    int stackStart;
    int[] sir;
    int rbs;
    int r1 = radius + 1;
    int rInsum, gInsum, bInsum, rOutsum, gOutsum,
        bOutsum, rSum, gSum, bSum, x, y, i, yp, yi, yw;

    yw = yi = 0;

    for (y = 0; y < h; y++) {
      rInsum = gInsum = bInsum = rOutsum = gOutsum = bOutsum = rSum = gSum = bSum = 0;

      // Seeds the window for pixel 0: positions left of the edge repeat column 0 and the right
      // side is clamped to wm; left half and centre go to the out sums, right half to the in sums.
      for (i = -radius; i <= radius; i++) {
        p = pixels[yi + Math.min(wm, Math.max(i, 0))];
        sir = stack[i + radius];
        sir[0] = (p & 0xff0000) >> 16;
        sir[1] = (p & 0x00ff00) >> 8;
        sir[2] = (p & 0x0000ff);
        rbs = r1 - Math.abs(i);
        rSum += sir[0] * rbs;
        gSum += sir[1] * rbs;
        bSum += sir[2] * rbs;
        if (i > 0) {
          rInsum += sir[0];
          gInsum += sir[1];
          bInsum += sir[2];
        } else {
          rOutsum += sir[0];
          gOutsum += sir[1];
          bOutsum += sir[2];
        }
      }

      stackPointer = radius;

      for (x = 0; x < w; x++) {

        pixels[yi] = 0xff000000 & pixels[yi] | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

        // Sliding one step lowers the weight of every left-side pixel by one, then the oldest
        // stack slot is dropped and refilled with the pixel entering on the right.
        rSum -= rOutsum;
        gSum -= gOutsum;
        bSum -= bOutsum;

        stackStart = stackPointer - radius + div;
        sir = stack[stackStart % div];

        rOutsum -= sir[0];
        gOutsum -= sir[1];
        bOutsum -= sir[2];

        // vMin depends only on x, so it is filled on the first row and reused by all later rows.
        if (y == 0) {
          vMin[x] = Math.min(x + radius + 1, wm);
        }
        p = pixels[yw + vMin[x]];

        sir[0] = (p & 0xff0000) >> 16;
        sir[1] = (p & 0x00ff00) >> 8;
        sir[2] = (p & 0x0000ff);

        rInsum += sir[0];
        gInsum += sir[1];
        bInsum += sir[2];

        rSum += rInsum;
        gSum += gInsum;
        bSum += bInsum;

        // The next centre moves from the in side to the out side, keeping both sums matched to the
        // new window.
        stackPointer = (stackPointer + 1) % div;
        sir = stack[(stackPointer) % div];

        rOutsum += sir[0];
        gOutsum += sir[1];
        bOutsum += sir[2];

        rInsum -= sir[0];
        gInsum -= sir[1];
        bInsum -= sir[2];

        yi++;
      }
      yw += w;
    }

    for (x = 0; x < w; x++) {
      rInsum = gInsum = bInsum = rOutsum = gOutsum = bOutsum = rSum = gSum = bSum = 0;
      // yp starts radius rows above the column; Math.max clamps those rows to row 0.
      yp = -radius * w;

      for (i = -radius; i <= radius; i++) {
        yi = Math.max(0, yp) + x;

        sir = stack[i + radius];

        p = pixels[yi];

        sir[0] = (p & 0xff0000) >> 16;
        sir[1] = (p & 0x00ff00) >> 8;
        sir[2] = (p & 0x0000ff);

        rbs = r1 - Math.abs(i);

        rSum += sir[0] * rbs;
        gSum += sir[1] * rbs;
        bSum += sir[2] * rbs;

        if (i > 0) {
          rInsum += sir[0];
          gInsum += sir[1];
          bInsum += sir[2];
        } else {
          rOutsum += sir[0];
          gOutsum += sir[1];
          bOutsum += sir[2];
        }

        // Stops yp at the last row: with h=3 and radius 4 the seeded rows are 0,0,0,0,0,1,2,2,2.
        if (i < hm) {
          yp += w;
        }
      }

      yi = x;
      stackPointer = radius;

      for (y = 0; y < h; y++) {
        pixels[yi] = 0xff000000 & pixels[yi] | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];
        rSum -= rOutsum;
        gSum -= gOutsum;
        bSum -= bOutsum;

        stackStart = stackPointer - radius + div;
        sir = stack[stackStart % div];

        rOutsum -= sir[0];
        gOutsum -= sir[1];
        bOutsum -= sir[2];

        if (x == 0) {
          // Here vMin holds a row offset already multiplied by w, overwriting the column indices
          // used by the horizontal pass.
          vMin[y] = Math.min(y + r1, hm) * w;
        }
        p = pixels[x + vMin[y]];

        sir[0] = (p & 0xff0000) >> 16;
        sir[1] = (p & 0x00ff00) >> 8;
        sir[2] = (p & 0x0000ff);

        rInsum += sir[0];
        gInsum += sir[1];
        bInsum += sir[2];

        rSum += rInsum;
        gSum += gInsum;
        bSum += bInsum;

        stackPointer = (stackPointer + 1) % div;
        sir = stack[stackPointer];

        rOutsum += sir[0];
        gOutsum += sir[1];
        bOutsum += sir[2];

        rInsum -= sir[0];
        gInsum -= sir[1];
        bInsum -= sir[2];

        yi += w;
      }
    }

    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    return bitmap;
  }

  @Override public void release() {
    this.pixels = null;
    this.divisionTable = null;
  }

  @Override public boolean isReuseBitmap() {
    return this.reuseBitmap;
  }

  @NonNull @Override public Bitmap.Config getBitmapConfig() {
    return Bitmap.Config.RGB_565;
  }
}
