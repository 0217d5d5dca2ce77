/*
 * A ViewPager whose swipe handling can be switched off with a flag. When canSlip is false, both
 * the intercept and touch handlers return false, so swipes never change the page. setCurrentItem
 * doesn't use these handlers and still works.
 */
package com.garsarel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止滑动的ViewPager
 */
public class UnSlipViewPager extends ViewPager {
    /**
     * 标记是否能够滑动
     */
    private boolean canSlip = true;

    public UnSlipViewPager(final Context context) {
        super(context);
    }

    public UnSlipViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不能滑动时不拦截触摸事件
     *
     * @see android.support.v4.view.ViewPager#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the events with the page's own child views.
        if (canSlip)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    /**
     * 不能滑动时不处理触摸事件
     *
     * @see android.support.v4.view.ViewPager#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unconsumed event goes back up to the parent views.
        if (canSlip)
            return super.onTouchEvent(event);
        else
            return false;
    }



    public boolean getCanSlip() {
        return canSlip;
    }

    /**
     * The flag is read on each touch event, so a change applies from the next event on.
     */
    public void setIsCanSlip(final boolean canSlip) {
        this.canSlip = canSlip;
    }


}
