/*
 * Streamer status hook that wraps each status code and text into a Message for
 * activity.messageHandler, so handling runs on that handler's thread.
 */
package com.garsarel.liveapp;

import com.ksy.recordlib.service.streamer.OnStatusListener;

/**
 * 推流状态监听，把状态码和文字交给 messageHandler
 */
class CameraStatusListener implements OnStatusListener {
    private final CameraActivity activity;

    CameraStatusListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int what, String text) {
        activity.messageHandler.obtainMessage(what, text).sendToTarget();
    }
}
