package io.rong.toolkit;

import android.net.Uri;

import java.util.List;

/**
 * What RongInputBoard reports to its host: taps on its parts, the recording touch, the text to
 * send and the pictures the image plugin picked. A host implements what it handles; the rest
 * does nothing.
 */
public interface IInputBoardClickListener {

    default void onEditTextClick() {
    }

    default void onAudioClick() {
    }

    default void onRecordStart() {
    }

    default void onRecordEnd() {
    }

    void onSendTextClick(String text);

    default void onPluginClick() {
    }

    default void onEmoticonClick() {
    }

    default void onCSAdmin() {
    }

    default void onImageSendResult(List<Uri> uriList) {
    }
}
