package io.rong.toolkit;

import android.net.Uri;

import java.util.List;

/**
 * What RongInputBoard reports to its host: taps on its parts, the recording touch, the text to
 * send and the pictures the image plugin picked.
 */
public interface IInputBoardClickListener {

    void onEditTextClick();

    void onAudioClick();

    void onRecordStart();

    void onRecordEnd();

    void onSendTextClick(String text);

    void onPluginClick();

    void onEmoticonClick();

    void onCSAdmin();

    void onImageSendResult(List<Uri> uriList);
}
