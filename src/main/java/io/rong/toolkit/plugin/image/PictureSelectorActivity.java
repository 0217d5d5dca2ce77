/*
 * Loads every image Uri from external media storage once in onCreate, then shows them in a grid.
 * PictureAdapter and the two listener classes share the activity's images, picked, sendView and
 * adapter fields. The item listener edits picked and refreshes the adapter, and the send listener
 * returns picked as the result.
 */
package io.rong.toolkit.plugin.image;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.toolkit.R;

import java.util.ArrayList;

/**
 * The image plugin's picture selector: the device's images in a grid, newest first. A tap picks or
 * unpicks one; send returns RESULT_OK with the picked images' Uris under RETURN_RESULT, Back
 * leaves it cancelled.
 */
public class PictureSelectorActivity extends Activity {

    public static final String RETURN_RESULT = "io.rong.toolkit.intent.extra.RETURN_RESULT";

    /**
     * Filled only in onCreate, before the adapter is set; a grid position is an index straight
     * into it.
     */
    final ArrayList<Uri> images = new ArrayList<Uri>();
    /**
     * Kept in tap order, and a Uri appears at most once, because a second tap removes it. getView
     * checks membership here to set each checkbox.
     */
    final ArrayList<Uri> picked = new ArrayList<Uri>();
    View sendView;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_picsel_activity);
        loadImages();

        GridView gridView = (GridView) findViewById(R.id.gridlist);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PictureSelectorItemClickListener(this));

        sendView = findViewById(R.id.send);
        // Disabled until the first pick, so an empty selection cannot be sent.
        sendView.setEnabled(false);
        sendView.setOnClickListener(new PictureSelectorSendClickListener(this));
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty and the grid blank.
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            // Only _ID is queried, so it sits at column 0; the content Uri is rebuilt from it, for
            // example id 42 gives the images content Uri with "/42" appended.
            images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the list never changes after loading.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Cells are recycled, so both the image and the checkbox are set again on every call.
            if (view == null)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_picsel_grid_item, parent, false);
            Uri uri = images.get(position);
            ImageLoader.getInstance().displayImage(uri.toString(), (ImageView) view.findViewById(R.id.image));
            ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(picked.contains(uri));
            return view;
        }
    }
}
