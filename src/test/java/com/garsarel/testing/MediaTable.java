/*
 * Stands in for a content provider in tests: each insert appends its values to a list kept per
 * URI, and a query returns that URI's rows in insert order as a MatrixCursor with just the
 * asked-for columns. Delete and update change nothing and report zero rows.
 */
package com.garsarel.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the device's MediaStore provider: keeps the rows inserted into each table. */
public class MediaTable extends ContentProvider {
    private final Map<Uri, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows gather under the URI they were inserted into; the table URI itself comes back, not
        // one naming the new row.
        tables.computeIfAbsent(uri, key -> new ArrayList<>()).add(values);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A projection must be given, since its length sizes every row.
        MatrixCursor cursor = new MatrixCursor(projection);
        // A URI never inserted into gives an empty cursor.
        for (ContentValues row : tables.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column a row lacks reads as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
