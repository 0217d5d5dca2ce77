/*
 * An abstract bar that inflates a subclass layout into itself and pins up to three children: left
 * view at left, right view at right, title centered horizontally. parseAttributes resolves the
 * child IDs and show flags from XML attributes, falling back to the subclass ID getters.
 * initFromAttributes sets the side padding, inflates getLayoutId(), and binds the children.
 * onFinishInflate binds again, which also catches XML-declared children, then calls the initViews
 * hook. The show flags only force a bound child VISIBLE; a false flag leaves the layout's own
 * visibility.
 */
package com.garsarel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garsarel.liveapp.AppResources;
import com.garsarel.utils.DensityUtils;

public abstract class NavigationBar extends BaseRelativeLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "NavigationBar";

    /**
     * Copied into the child's visibility only when true, and only at first bind; a subclass may
     * clear it before binding.
     */
    protected boolean showLeft;

    protected boolean showRight;

    protected boolean showTitle;

    /**
     * Null until bindChildViews finds the child; the bound child is never replaced afterwards.
     */
    protected View leftView;

    protected View rightView;

    protected View titleView;

    /**
     * A value of 0 means there is no left child; otherwise it holds the attribute value or the
     * getLeftId() default.
     */
    private int leftId;

    private int rightId;

    private int titleId;

    /**
     * 左右空出的间距
     */
    public static final int horizontalPadding = DensityUtils.dpToPx(6.0F);

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void bindChildViews() {
        // Both checks guard a missing child: an ID of 0 or an ID absent from the inflated views
        // leaves the field null.
        if (leftId != 0 && findViewById(leftId) != null) {
            if (leftView == null) {
                leftView = findViewById(leftId);
                // The cast requires the child's params to be RelativeLayout.LayoutParams; any
                // other params type throws ClassCastException.
                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftView
                        .getLayoutParams();
                leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                        RelativeLayout.TRUE);
                leftParams.addRule(RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.TRUE);
                leftView.setLayoutParams(leftParams);
                // A false flag does not hide the view; it keeps the visibility given in the
                // layout.
                if (showLeft) {
                    leftView.setVisibility(View.VISIBLE);
                }
            }


        }

        if (rightId != 0 && findViewById(rightId) != null) {

            // The null check makes a repeated call from onFinishInflate a no-op for views already
            // bound.
            if (rightView == null) {
                rightView = findViewById(rightId);
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightView
                        .getLayoutParams();
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.TRUE);
                rightParams.addRule(RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.TRUE);
                rightView.setLayoutParams(rightParams);
                if (showRight) {
                    rightView.setVisibility(View.VISIBLE);
                }

            }

        }

        if (titleId != 0 && findViewById(titleId) != null) {

            if (titleView == null) {
                titleView = findViewById(titleId);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView
                        .getLayoutParams();
                // The title gets only horizontal centering, so its vertical position comes from
                // the layout.
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
                        RelativeLayout.TRUE);
                titleView.setLayoutParams(titleParams);
                if (showTitle) {
                    titleView.setVisibility(View.VISIBLE);
                }

            }

        }
    }


    /**
     * Called after bindChildViews in onFinishInflate, so overrides can use the bound views.
     */
    protected void initViews() {

    }

    protected abstract int getLayoutId();

    @Override
    protected void initFromAttributes(Context context, LayoutInflater inflater,
                                      AttributeSet attrs) {
        super.initFromAttributes(context, inflater, attrs);
        // Left and right padding are replaced by a fixed 6 dp each; top and bottom keep their
        // current values.
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding,
                getPaddingBottom());
        // 添加自定义布局文件
        inflater.inflate(getLayoutId(), this, true);
        // The children are bound right after inflation so later steps see them.
        bindChildViews();

    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                AppResources.ResStyleable.NavigationBar, 0, 0);
        // Indices follow the order of the NavigationBar styleable array. The ID defaults keep any
        // earlier value, and the show flags default to true.
        leftId = typedArray.getResourceId(0, leftId);
        rightId = typedArray.getResourceId(1, rightId);
        titleId = typedArray.getResourceId(2, titleId);
        showLeft = typedArray.getBoolean(3, true);
        showRight = typedArray.getBoolean(4, true);
        showTitle = typedArray.getBoolean(5, true);
        typedArray.recycle();
        // An explicit attribute ID takes priority; the subclass default applies only when the
        // attribute is 0 or absent.
        if (leftId == 0) {
            leftId = getLeftId();
        }
        if (rightId == 0) {
            rightId = getRightId();
        }
        if (titleId == 0) {
            titleId = getTitleId();
        }

    }

    /**
     * Returns 0 by default, meaning no default child; subclasses override these three getters.
     */
    protected int getLeftId() {

        return 0;
    }

    protected int getRightId() {

        return 0;
    }

    protected int getTitleId() {

        return 0;
    }

    @Override
    public void init() {
        super.init();
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * This requires a bound left view; it sets GONE directly on it.
     */
    public void hideLeftView() {
        leftView.setVisibility(GONE);
    }

    public View getRightView() {
        return rightView;
    }

    public View getTitleView() {
        return titleView;
    }

    @Override
    protected void onFinishInflate() {
        // A second bind here picks up children that exist only after XML inflation, before
        // initViews runs.
        super.onFinishInflate();
        bindChildViews();
        initViews();
    }
}
