/*
 * Passes a left-button click to the TitleBar's current listener with the left CheckedTextView, and
 * ignores it while no listener is set.
 */
package com.garsarel.view;

import android.view.View;

/**
 * TitleBar左键点击监听
 */
class TitleBarLeftClickListener implements View.OnClickListener {
    final TitleBar bar;

    TitleBarLeftClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (this.bar.listener != null) {
            this.bar.listener.onLeftClick(bar.getLeftCheckedView());
        }
    }
}
