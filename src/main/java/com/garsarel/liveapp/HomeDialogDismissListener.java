/*
 * Dismisses the dialog it is attached to on click, whichever button was pressed.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
