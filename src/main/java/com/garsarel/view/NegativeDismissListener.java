/*
 * Used when no cancel listener was given; a click just dismisses the dialog, with no callback and
 * no which-button value.
 */
package com.garsarel.view;

import android.view.View;

/**
 * 对话框取消按钮点击监听
 *
 */
class NegativeDismissListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    private final CustomDialog dialog;

    NegativeDismissListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
