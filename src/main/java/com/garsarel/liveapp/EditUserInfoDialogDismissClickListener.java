/*
 * Closes the avatar popup on click without starting either the camera or the gallery action on the
 * activity.
 */
package com.garsarel.liveapp;

import android.view.View;

class EditUserInfoDialogDismissClickListener implements View.OnClickListener {
    private final EidtUserInfoActivity.AvatarPopup dialog;

    EditUserInfoDialogDismissClickListener(EidtUserInfoActivity.AvatarPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
