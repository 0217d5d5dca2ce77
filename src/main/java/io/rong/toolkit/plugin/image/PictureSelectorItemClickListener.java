package io.rong.toolkit.plugin.image;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picture picks it, or unpicks it when it was picked. Send is enabled while any is.
 */
class PictureSelectorItemClickListener implements AdapterView.OnItemClickListener {
    private final PictureSelectorActivity activity;

    PictureSelectorItemClickListener(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Uri uri = activity.images.get(position);
        if (!activity.picked.remove(uri))
            activity.picked.add(uri);
        activity.sendView.setEnabled(!activity.picked.isEmpty());
        activity.adapter.notifyDataSetChanged();
    }
}
