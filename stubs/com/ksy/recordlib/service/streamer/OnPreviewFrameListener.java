// Stands in for the streamer SDK's camera preview frame callback
// (com.ksy.recordlib.service.streamer.OnPreviewFrameListener).
package com.ksy.recordlib.service.streamer;

public interface OnPreviewFrameListener {
    void onPreviewFrame(byte[] data, int width, int height, boolean isFakeData);
}
