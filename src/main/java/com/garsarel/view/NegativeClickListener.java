/*
 * Forwards a cancel-button click to the builder's cancel listener as BUTTON_NEGATIVE. It does not
 * dismiss, and it reads the listener at click time.
 */
package com.garsarel.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框取消按钮点击监听
 *
 */
class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.cancelListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
