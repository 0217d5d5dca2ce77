/*
 * Forwards a click to the right-side listener held by the BackAndFinishBar. The field is read at
 * click time, so a listener set later still receives clicks, and a null listener makes the click
 * do nothing.
 */
package com.garsarel.view;

import android.view.View;

/**
 * BackAndFinishBar按钮点击时回调其监听
 *
 */
class BackAndFinishBarClickListener implements View.OnClickListener {
    final BackAndFinishBar bar;

    BackAndFinishBarClickListener(BackAndFinishBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (this.bar.rightClickListener != null) {
            this.bar.rightClickListener.onClick(v);
        }
    }
}
