/*
 * Handles status messages on this handler's thread, turning the code in msg.what into a toast.
 * When initialization completes, it also starts the stream if autoStartStream is set. Any message
 * whose obj is null is dropped before the switch, so every code, including the init code, needs a
 * non-null obj to have any effect.
 */
package com.garsarel.liveapp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class CameraMessageHandler extends Handler {
    private final CameraActivity activity;

    CameraMessageHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            String result = msg.obj.toString();
            Log.d("chronometer start", "chronometer start msg.what=" + msg.what);
            switch (msg.what) {
                case 1000://初始化完成
                    Toast.makeText(activity.getApplicationContext(), "初始化完成",
                            Toast.LENGTH_SHORT).show();
                    //开始推流
                    if (activity.autoStartStream) {
                        // streaming becomes true only when startStream reports success, so a
                        // failed start leaves it unchanged and adds nothing beyond the init toast.
                        if (activity.streamer.startStream()) {
                            activity.streaming = true;
                            Log.d("chronometer start",
                                    "chronometer start startStream");
                        }
                    }
                    break;
                // These three codes show their text with the long duration. Code 0 shows nothing,
                // and every other code shows a short toast.
                case -1003:
                case -1006:
                case -1007:
                    Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    break;
                default:
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
