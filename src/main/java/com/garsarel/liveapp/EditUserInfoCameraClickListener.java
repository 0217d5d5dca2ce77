/*
 * On click, asks the edit-profile activity to take a photo through the popup's activity field, and
 * then dismisses the avatar popup.
 */
package com.garsarel.liveapp;

import android.view.View;

class EditUserInfoCameraClickListener implements View.OnClickListener {
    private final EidtUserInfoActivity.AvatarPopup dialog;

    EditUserInfoCameraClickListener(EidtUserInfoActivity.AvatarPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.takePhoto();
        dialog.dismiss();
    }
}
