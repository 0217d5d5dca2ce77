/*
 * Passes a right-button click to the TitleBar's current listener with the right CheckedTextView,
 * and ignores it while no listener is set.
 */
package com.garsarel.view;

import android.view.View;

/**
 * TitleBar右键点击监听
 */
class TitleBarRightClickListener implements View.OnClickListener {
    final TitleBar bar;

    TitleBarRightClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (this.bar.listener != null) {
            this.bar.listener.onRightClick(bar.getRightCheckedView());
        }
    }
}
