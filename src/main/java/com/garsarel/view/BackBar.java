package com.garsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garsarel.liveapp.R;

/**
 * Bar with a back button on the left, which presses back on its activity, and a title.
 */
public class BackBar extends NavigationBar {

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_back_bar;
    }

    @Override
    protected int getLeftId() {
        return R.id.checked_left;
    }

    @Override
    protected int getTitleId() {
        return R.id.text_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        leftView.setOnClickListener(new OnBackClickListener(getContext()));
    }

    public void setTitleText(CharSequence text) {
        ((TextView) titleView).setText(text);
    }
}
