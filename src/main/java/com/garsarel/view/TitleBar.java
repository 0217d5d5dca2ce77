/*
 * A NavigationBar with CheckedTextView left and right buttons and a TextView title, inflated from
 * view_title_bar. parseAttributes reads background and title attributes and clears a side's show
 * flag when it has no background. initViews applies those values and routes both button clicks to
 * a single TitleBarListener through the two click-listener classes. The view getters are
 * overridden to return the same bound views as their concrete widget types.
 */
package com.garsarel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.garsarel.liveapp.AppResources;
import com.garsarel.liveapp.R;

public class TitleBar extends NavigationBar {

    @SuppressWarnings("unused")
    private static final String TAG = "TitleBar";


    /**
     * These overrides return the same views as NavigationBar but through the typed getters; the
     * cast fails if the layout uses other widget types.
     */
    @Override
    public View getLeftView() {
        return getLeftCheckedView();
    }

    @Override
    public View getRightView() {
        return getRightCheckedView();
    }

    @Override
    public View getTitleView() {
        return getTitleTextView();
    }

    public CheckedTextView getLeftCheckedView() {
        return (CheckedTextView) leftView;
    }

    /**
     * Enables or disables the right button and sets its checked state; its visibility does not
     * change.
     */
    public void setRightState(boolean enabled, boolean checked) {
        getRightCheckedView().setEnabled(enabled);
        getRightCheckedView().setChecked(checked);
    }

    public CheckedTextView getRightCheckedView() {
        return (CheckedTextView) rightView;
    }

    /**
     * Set from attributes and applied only in initViews when non-empty, so an empty title keeps
     * the layout's text.
     */
    private String title;

    /**
     * A value of 0 means no background attribute; it also hides the side by clearing showLeft.
     */
    private int leftBackgroundRes;

    private int rightBackgroundRes;

    /**
     * Package-visible so the click listeners can read it on each click; null means clicks are
     * ignored.
     */
    TitleBarListener listener;

    public abstract static class TitleBarListener {

        /**
         * Installs this listener on the bar, replacing any previous one; this is the same as
         * calling setListener.
         */
        public void attach(TitleBar titleBar) {
            titleBar.setListener(this);

        }

        /**
         * 左键点击
         *
         * @param btn 点击的按钮
         */
        public abstract void onLeftClick(CheckedTextView btn);

        /**
         * 右键点击
         *
         * @param btn 选择按钮
         */
        public abstract void onRightClick(CheckedTextView btn);
    }

    /**
     * These are the fallback IDs from view_title_bar, used when the XML gives no child IDs.
     */
    @Override
    protected int getLeftId() {
        return R.id.title_checked_left;
    }

    @Override
    protected int getRightId() {
        return R.id.title_checked_right;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_text_title;
    }

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both side views must be bound, or the unconditional setOnClickListener calls throw.
     * Listeners are attached even to sides that are not shown.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (leftBackgroundRes != 0)
            getLeftCheckedView().setBackgroundResource(leftBackgroundRes);
        if (rightBackgroundRes != 0) {
            getRightCheckedView().setBackgroundResource(rightBackgroundRes);
        }
        if (!TextUtils.isEmpty(title)) {
            getTitleTextView().setText(title);
        }
        leftView.setOnClickListener(new TitleBarLeftClickListener(this));
        rightView.setOnClickListener(new TitleBarRightClickListener(this));
    }

    @Override
    public void init() {
        super.init();
    }


    @Override
    protected void parseAttributes(AttributeSet attrs) {
        // The base class is parsed first so its show flags exist; the checks below then override
        // them. Reversing the order would reset the flags to the attribute values.
        super.parseAttributes(attrs);
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs,
                AppResources.ResStyleable.TitleBar, 0, 0);

        // Indices follow the order of the TitleBar styleable array, and a missing resource reads
        // as 0.
        leftBackgroundRes = attrsArray.getResourceId(1, 0);
        rightBackgroundRes = attrsArray.getResourceId(2, 0);
        title = attrsArray.getString(3);
        attrsArray.recycle();


        // A side without a background isn't forced VISIBLE when bound, so it keeps the layout's
        // visibility.
        if (leftBackgroundRes == 0
                ) {
            showLeft = false;
        }

        if (rightBackgroundRes == 0) {
            showRight = false;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_title_bar;
    }

    /**
     * This casts titleView directly, just like getTitleTextView, and resolves the resource ID
     * through TextView.
     */
    public void setTitle(int resId) {
        ((TextView) titleView).setText(resId);
    }

    public void setTitleText(CharSequence text) {
        getTitleTextView().setText(text);
    }

    public TextView getTitleTextView() {
        return (TextView) titleView;
    }

    /**
     * Only one listener is kept; a new one, including null, replaces the old for both buttons.
     */
    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }


}
