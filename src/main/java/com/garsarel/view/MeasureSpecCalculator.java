/*
 * Turns a view's already-measured size into a pair of EXACTLY MeasureSpecs that keep a fixed
 * ratio. widthBased picks which side is kept, and the other side becomes that side times scale.
 */
package com.garsarel.view;

import android.view.View;

/**
 * 根据当前view的大小以及按照一定的比例来描述当前view的大小
 */
public class MeasureSpecCalculator {

    /**
     * 长宽比，相当于对View的宽度或高度乘以scale
     */
    private final double scale;

    /**
     * 是否根据宽度计算
     */
    private final boolean widthBased;

    private MeasureSpecCalculator(double scale, boolean widthBased) {
        this.scale = scale;
        this.widthBased = widthBased;
    }

    public static MeasureSpecCalculator create(double scale, boolean widthBased) {
        return new MeasureSpecCalculator(scale, widthBased);
    }

    /**
     * The product is truncated toward zero: 301 × 0.5 = 150.5 gives 150.
     */
    private int scale(int length) {
        return (int) (length * scale);
    }

    /**
     * 获取view按比例计算后的宽高MeasureSpec
     *
     * @param view
     * @return 宽和高的MeasureSpec
     */
    public int[] getMeasureSpecs(View view) {
        // Index 0 holds the width spec and index 1 the height spec.
        int[] measureSpecs = new int[2];
        if (widthBased) {
            // This reads the measured size, so the view must already have been measured; otherwise
            // both specs come from 0. For example, scale 0.75 with width 400 gives EXACTLY 400 and
            // EXACTLY 300.
            int w = view.getMeasuredWidth();
            measureSpecs[0] = View.MeasureSpec.makeMeasureSpec(w,
                    View.MeasureSpec.EXACTLY);
            measureSpecs[1] = View.MeasureSpec.makeMeasureSpec(scale(w),
                    View.MeasureSpec.EXACTLY);
        } else {
            // In height-based mode the width is derived: height 200 at scale 1.5 gives a width of
            // 300.
            int h = view.getMeasuredHeight();
            measureSpecs[0] = View.MeasureSpec.makeMeasureSpec(scale(h),
                    View.MeasureSpec.EXACTLY);
            measureSpecs[1] = View.MeasureSpec.makeMeasureSpec(h,
                    View.MeasureSpec.EXACTLY);
        }

        return measureSpecs;
    }

}
