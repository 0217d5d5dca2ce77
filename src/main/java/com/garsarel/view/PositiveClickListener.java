/*
 * Forwards a confirm-button click to the builder's confirm listener as BUTTON_POSITIVE. It does
 * not dismiss, and it reads the listener at click time.
 */
package com.garsarel.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框确定按钮点击监听
 */
class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.confirmListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
