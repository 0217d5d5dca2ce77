/*
 * Reuses BackBar's back button and title but with its own layout, and names checked_right as the
 * right view. setRightView puts text on that view, makes it visible and routes its clicks to the
 * stored listener through a BackAndFinishBarClickListener built with this bar.
 */
package com.garsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garsarel.liveapp.R;

/**
 * BackBar with a text button on the right whose clicks go to the listener given in setRightView.
 */
public class BackAndFinishBar extends BackBar {

    /**
     * Package-visible, and replaced on each setRightView call.
     */
    OnRightClickListener rightClickListener;

    public interface OnRightClickListener {
        void onClick(View v);
    }

    public BackAndFinishBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_back_and_finish_bar;
    }

    @Override
    protected int getRightId() {
        return R.id.checked_right;
    }

    public void setRightView(String text, OnRightClickListener listener) {
        ((TextView) rightView).setText(text);
        rightView.setVisibility(View.VISIBLE);
        rightClickListener = listener;
        rightView.setOnClickListener(new BackAndFinishBarClickListener(this));
    }
}
