package com.garsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose constructors run init, parseAttributes and initFromAttributes in that
 * order, for subclasses that read their attributes and then inflate their children.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        parseAttributes(attrs);
        initFromAttributes(context, LayoutInflater.from(context), attrs);
    }

    public void init() {
    }

    protected void parseAttributes(AttributeSet attrs) {
    }

    protected void initFromAttributes(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
