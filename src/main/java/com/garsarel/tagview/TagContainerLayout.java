/*
 * Lays out one TextView per tag in left-to-right rows, wrapping when the next tag doesn't fit the
 * padded width. setTags rebuilds all children and gives each one a TagClickListener that holds its
 * index. onMeasure and onLayout walk the children with the same wrap rule, so the measured height
 * matches the rows as placed. The listener field is read at tap time, so it may be set before or
 * after setTags.
 */
package com.garsarel.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows tags as rounded text views in rows, wrapping to a new row when one is full. A tap on a tag
 * calls onTagClick with its position and text.
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * This is 8dp in pixels, for example 16 at density 2. It is the gap between tags and between
     * rows, the tag's vertical padding, and half of its side padding and corner radius.
     */
    private final int spacing;
    /**
     * Package-visible so that TagClickListener can read it; while it is null, taps do nothing.
     */
    OnTagClickListener tagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        // The old tags are removed first, so repeated calls replace the tags rather than append,
        // and positions restart at 0.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tags.get(i));
            tagView.setTextColor(0xFF333333);
            tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(spacing * 2);
            background.setColor(0xFFF2F2F2);
            background.setStroke(1, 0xFFCCCCCC);
            tagView.setBackground(background);
            tagView.setOnClickListener(new TagClickListener(this, i));
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is capped at the row's width, so even one long tag fits on a row by itself.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps the first tag of a row on that row; without it, a too-wide tag
            // would open an empty row. With maxWidth 300, spacing 16 and tags 120 wide, x goes 0,
            // 136, 272, and the third tag wraps because 272 + 120 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries a trailing gap after each tag, and that gap counts toward the next fit
            // test.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Only the rows' heights and the gaps between rows count, so no gap follows the last row.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same wrap rule as onMeasure; changing one without the other puts tags
            // outside the measured height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /**
     * TagClickListener calls onTagClick, but implementers must still supply all four methods.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
