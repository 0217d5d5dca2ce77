package com.garsarel.liveapp;

import android.view.View;

class EditUserInfoDialogConfirmClickListener implements View.OnClickListener {
    private final EidtUserInfoActivity.AvatarPopup dialog;

    EditUserInfoDialogConfirmClickListener(EidtUserInfoActivity.AvatarPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The photo is taken through the popup's activity before the popup is dismissed.
        dialog.activity.takePhoto();
        dialog.dismiss();
    }
}
