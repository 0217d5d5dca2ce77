/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. The view registers itself as its
 * own focus and text-change listener. Focus and text events then keep the icon in step, and
 * onTouchEvent clears the text.
 */
package com.garsarel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garsarel.liveapp.R;

/**
 * 文本输入框控件
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is a right drawable
        // set in XML, which takes priority over the default icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_clear);

        }
        // setCompoundDrawables uses the drawable's existing bounds. Without these intrinsic bounds
        // the icon would have zero size and not draw.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        // Registering itself as the focus listener means a caller's later setOnFocusChangeListener
        // replaces this one, and the icon then stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The right slot is non-null only while the icon is visible, so a hidden icon can't be
        // tapped.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the icon's width just inside the right padding. With width 400,
                // padding 20 and icon 40, an up event at x between 340 and 380 clears the text.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        // The event still goes to EditText, so cursor placement and the keyboard keep working
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Rebuilds the drawables, keeping the other three slots and putting the icon or null on the
     * right.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text via setText("") lands here with length 0 and hides the icon.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
