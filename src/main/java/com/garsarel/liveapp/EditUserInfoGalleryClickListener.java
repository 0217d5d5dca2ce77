/*
 * On click, starts picking a photo through the popup's activity field, and then dismisses the
 * avatar popup.
 */
package com.garsarel.liveapp;

import android.view.View;

class EditUserInfoGalleryClickListener implements View.OnClickListener {
    private final EidtUserInfoActivity.AvatarPopup dialog;

    EditUserInfoGalleryClickListener(EidtUserInfoActivity.AvatarPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.pickPhoto();
        dialog.dismiss();
    }
}
