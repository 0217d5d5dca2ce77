/*
 * Used when no neutral listener was given; a click only dismisses the dialog and reports nothing
 * to the caller.
 */
package com.garsarel.view;

import android.view.View;

/**
 * 对话框中间button点击时关闭对话框
 *
 */
class NeutralDismissListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    NeutralDismissListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
