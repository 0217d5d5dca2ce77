/*
 * Shows a toast saying at most 9 pictures can be chosen when it receives a message whose what is
 * 0, and ignores every other message.
 */
package com.garsarel.liveapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ImageGridMessageHandler extends Handler {
    private final ImageGridActivity activity;

    ImageGridMessageHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "最多选择9张图片", 400).show();
                break;
            default:
                break;
        }
    }
}
