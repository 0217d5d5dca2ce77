package com.garsarel.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garsarel.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

// wrap picture data
public class ImagePart {
    private String filePath;
    private boolean isPng = false;
    private boolean smallSize = false;

    /**
     * An image file to post.
     *
     * @param filePath the file's path, not null.
     * @param small    true for a small image(such as portraits) post;
     *                 false for a big image(such as images) post
     */
    public ImagePart(String filePath, boolean small) {
        smallSize = small;
        this.filePath = filePath;
        // The suffix check is case-sensitive, so a path ending in "PNG" is encoded and labelled as
        // JPEG.
        if (filePath.endsWith("png")) {
            isPng = true;
        } else {
            isPng = false;
        }
    }

    public String getFormType() {
        return "file";
    }

    /**
     * Only the name is trimmed; decoding uses filePath as given.
     */
    public String getFileName() {
        return new File(filePath.trim()).getName();
    }

    private byte[] encodeSmall() {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode reads the dimensions without allocating pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize, setting the size to about 300x300.
        options.inSampleSize = ImageUtils.computeSampleSize(options, -1, 300 * 300);
        options.inJustDecodeBounds = false;

        byte[] retData = null;
        // If the file cannot be decoded, bmp is null and compress throws. The catch then returns
        // an empty array, never null.
        try {
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 80 affects JPEG only; PNG output is lossless.
            bmp.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, baos);
            retData = baos.toByteArray();
        } catch (Exception e) {
            retData = new byte[0];
        }

        return retData;
    }

    private byte[] encodeLarge() {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize, setting the size to about 2560x1440.
        options.inSampleSize = ImageUtils.computeSampleSize(options, -1,
                2560 * 1440);
        options.inJustDecodeBounds = false;

        byte[] retData = null;
        // Same failure path as encodeSmall: an undecodable file yields an empty array.
        try {
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, baos);
            retData = baos.toByteArray();
        } catch (Exception e) {
            retData = new byte[0];
        }

        return retData;
    }

    /**
     * Each call re-reads and re-encodes the file.
     */
    public byte[] getData() {
        return (smallSize ? encodeSmall() : encodeLarge());
    }

    public String getMimeType() {
        if (isPng) {
            return "image/png";
        }
        return "image/jpeg";
    }
}
