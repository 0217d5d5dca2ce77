/*
 * Streamer statistics hook that writes each log event to Logcat under the CameraActivity tag; the
 * activity argument is unused.
 */
package com.garsarel.liveapp;

import android.util.Log;

import com.ksy.recordlib.service.stats.OnLogEventListener;

/**
 * 推流统计日志监听
 */
class CameraLogListener implements OnLogEventListener {
    CameraLogListener(CameraActivity activity) {
    }

    @Override
    public void onLogEvent(StringBuilder event) {
        Log.d("CameraActivity", "onLogEvent " + event);
    }
}
