/*
 * Builds the album lists from two MediaStore queries: first a map from image id to thumbnail path,
 * then every image newest first, each added to the flat list and to its bucket. One shared
 * instance holds the results. init must set the ContentResolver before either getter runs, and a
 * getter's refresh flag reruns read, which replaces both lists together. A bucket's image list and
 * the flat list hold the same ImageItem objects.
 */
package com.garsarel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's albums from MediaStore: its images, grouped by bucket, with their thumbnails.
 * The lists are read once and kept until a caller asks for a refresh.
 */
public class AlbumHelper {

    /**
     * Made on the first getInstance call and kept for the life of the process, so the cached lists
     * outlive any one screen.
     */
    private static AlbumHelper instance;

    private ContentResolver contentResolver;

    private List<ImageBucket> buckets;

    private List<ImageItem> items;

    public static AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Either getter fills both caches, so a later getImageItems reads nothing new unless refresh
     * is true.
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        if (refresh || buckets == null) {
            read();
        }
        return buckets;
    }

    /** Every image of every bucket, newest first, none of them picked yet. */
    public List<ImageItem> getImageItems(boolean refresh) {
        if (refresh || items == null) {
            read();
        }
        // The items are shared with the buckets' lists, so this also clears the picks seen through
        // getImageBuckets.
        for (ImageItem item : items) {
            item.isSelected = false;
        }
        return items;
    }

    private void read() {
        Map<String, String> thumbnails = new HashMap<>();
        Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        // A null cursor leaves the map empty, so every item gets a null thumbnailPath.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Keyed by the image id as a string, to match the _ID string looked up for each
                // image below.
                thumbnails.put(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
            }
            cursor.close();
        }

        // Insertion order keeps buckets in the order of their newest image; images from buckets C,
        // A, C, newest first, give buckets C then A.
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        items = new ArrayList<>();
        cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null image cursor still leaves both lists empty, not null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                item.thumbnailPath = thumbnails.get(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                items.add(item);

                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                ImageBucket bucket = byId.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    byId.put(bucketId, bucket);
                }
                bucket.imageList.add(item);
                // count grows with imageList, so it equals imageList.size() for buckets built
                // here.
                bucket.count++;
            }
            cursor.close();
        }
        buckets = new ArrayList<>(byId.values());
    }
}
