/*
 * Audio hook that returns each buffer unchanged and ignores count, so captured sound passes
 * through unmodified.
 */
package com.garsarel.liveapp;

import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;

/**
 * 音频原始数据监听，数据原样交回
 */
class CameraAudioDataListener implements OnAudioRawDataListener {
    CameraAudioDataListener(CameraActivity activity) {
    }

    @Override
    public short[] OnAudioRawData(short[] data, int count) {
        return data;
    }
}
