/*
 * Forwards a neutral-button click to the builder's neutral listener as BUTTON_NEUTRAL. It reads
 * the listener at click time and leaves dismissal to that listener.
 */
package com.garsarel.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框中间button点击事件的处理监听
 *
 */
class NeutralClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    NeutralClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.neutralListener.onClick(dialog,
                DialogInterface.BUTTON_NEUTRAL);
    }
}
