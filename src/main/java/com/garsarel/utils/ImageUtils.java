package com.garsarel.utils;

import android.graphics.BitmapFactory;

public class ImageUtils {

    /**
     * The power-of-two sample size that decodes the image of options (bounds already read) into
     * at most maxNumOfPixels pixels, and, where minSideLength is given, as small as keeps its
     * shorter side at least that long. -1 leaves a bound out.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        while (maxNumOfPixels != -1 && (long) (width / sampleSize) * (height / sampleSize) > maxNumOfPixels) {
            sampleSize *= 2;
        }
        while (minSideLength != -1 && Math.min(width, height) / (sampleSize * 2) >= minSideLength) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
