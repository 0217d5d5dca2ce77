/*
 * Counts each camera preview frame on the activity's shared frameCount and writes a log line on
 * every 60th frame.
 */
package com.garsarel.liveapp;

import android.util.Log;

import com.ksy.recordlib.service.streamer.OnPreviewFrameListener;

import java.util.Arrays;

class CameraPreviewFrameListener implements OnPreviewFrameListener {
    private final CameraActivity activity;

    CameraPreviewFrameListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, boolean isFakeData) {
        activity.frameCount++;
        if (isFakeData) {
            // For fake frames, each byte from index width*height to the end of the buffer is set
            // to 128. For example, with 640x480 the first 307200 bytes are kept and everything
            // after them is overwritten.
            Arrays.fill(data, width * height, data.length, (byte) 128);
        }
        // Because frameCount is incremented first, the log fires on frames 60, 120, 180 and so on.
        if (activity.frameCount % 60 == 0) {
            Log.e("CameraActivity", "setOnPreviewFrameListener" +  isFakeData);
        }
    }
}
