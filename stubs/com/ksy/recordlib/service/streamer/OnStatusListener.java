// Stands in for the streamer SDK's status callback (com.ksy.recordlib.service.streamer.OnStatusListener):
// the streamer stand-in reports a status code and its text here (1000: initialised).
package com.ksy.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int what, String text);
}
