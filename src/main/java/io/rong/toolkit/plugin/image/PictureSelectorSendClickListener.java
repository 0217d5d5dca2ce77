/*
 * Ends the selector with RESULT_OK and the picked Uris, in tap order, under RETURN_RESULT in the
 * result intent.
 */
package io.rong.toolkit.plugin.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the picked pictures' Uris to the plugin that started the selector.
 */
class PictureSelectorSendClickListener implements View.OnClickListener {
    private final PictureSelectorActivity activity;

    PictureSelectorSendClickListener(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Send is enabled only while at least one picture is picked, so the list handed back is
        // not empty.
        data.putParcelableArrayListExtra(PictureSelectorActivity.RETURN_RESULT, activity.picked);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
