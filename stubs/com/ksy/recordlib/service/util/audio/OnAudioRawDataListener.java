// Stands in for the streamer SDK's raw audio callback
// (com.ksy.recordlib.service.util.audio.OnAudioRawDataListener): gets the microphone's samples
// and returns the samples to encode.
package com.ksy.recordlib.service.util.audio;

public interface OnAudioRawDataListener {
    short[] OnAudioRawData(short[] data, int count);
}
