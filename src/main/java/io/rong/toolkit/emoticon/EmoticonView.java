/*
 * Builds a vertical panel with three parts: a ViewPager with one page per panel registered in
 * EmoticonManager, a thin line, and a tab bar. The tab bar holds a fixed add icon followed by a
 * scrollable row with one tab per panel. The constructor builds the tabs from EmoticonManager's
 * list, and init must be called afterwards to attach the adapter and highlight the first tab. A
 * page change, whether from a swipe or a tab click, moves the grey highlight through onPageChanged
 * and the selected field.
 */
package io.rong.toolkit.emoticon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.toolkit.R;
import io.rong.toolkit.tools.RongUtils;

import java.util.List;

/**
 * 表情面板：上方为表情页，下方为表情类型标签栏。
 */
public class EmoticonView extends LinearLayout {

    /**
     * Heights are in dp and are converted with RongUtils.dip2px, so the whole view is 210 dp tall:
     * 180 for the pages plus 30 for the tab bar.
     */
    private static final int PANEL_CONTENT_HEIGHT = 180;
    private static final int PANEL_TAB_HEIGHT = 30;
    private LinearLayout tabView;
    private View horizontalLine;
    /**
     * Tab position equals page position, because initTabView adds one tab per panel in
     * EmoticonManager order. The page jumps without a smooth scroll.
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The clicked tab is found by identity among the children of mHorizontalTab, and a
            // click from a view that is not in this row changes nothing.
            for (int i = 0, len = mHorizontalTab.getChildCount(); i < len; i++) {
                View view = mHorizontalTab.getChildAt(i);
                if(v == view) {
                    mViewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    };
    /**
     * Holds only the panel tabs and not the add icon, so a child index here equals a page index.
     */
    LinearLayout mHorizontalTab;
    ViewPager mViewPager;
    IEmoticonSelectedListener mListener;
    /**
     * Index of the page whose tab is highlighted; it is updated after onPageChanged, so it still
     * names the previous page when the next change arrives.
     */
    int selected = 0;

    public EmoticonView(Context context) {
        super(context);
        initView(context);
    }

    public EmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.rc_input_board));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, RongUtils.dip2px( PANEL_CONTENT_HEIGHT
                + PANEL_TAB_HEIGHT));
        params.gravity = Gravity.CENTER;
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, RongUtils
                .dip2px (PANEL_CONTENT_HEIGHT));
        pagerParams.gravity= Gravity.CENTER;
        mViewPager.setLayoutParams(pagerParams);
        addView(mViewPager);

        // Divider between the pages and the tab bar; setTabViewEnable hides it together with the
        // bar.
        horizontalLine = RongUtils.getHorizontalThinLine(context);
        addView(horizontalLine);
        tabView = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, RongUtils.dip2px(PANEL_TAB_HEIGHT));
        lp.gravity = Gravity.CENTER_VERTICAL;
        tabView.setLayoutParams(lp);
        tabView.setOrientation(HORIZONTAL);
        addView(tabView);

        // The add icon sits in tabView, outside mHorizontalTab, so it never shifts tab indices,
        // and it gets no click listener here.
        ImageView img = new ImageView(context);
        LayoutParams imgLp = new LayoutParams(RongUtils.dip2px(28), RongUtils.dip2px(28));
        imgLp.gravity = Gravity.CENTER;
        imgLp.leftMargin = RongUtils.dip2px(8);
        imgLp.rightMargin = RongUtils.dip2px(8);
        img.setLayoutParams(imgLp);
        img.setImageResource(R.drawable.rc_tab_add);
        tabView.addView(img);
        tabView.addView(RongUtils.getVerticalThinLine(context));

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LayoutParams scrollLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scroll.setLayoutParams(scrollLp);
        scroll.setHorizontalScrollBarEnabled(false);
        mHorizontalTab = new LinearLayout(context);
        LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        tabLp.gravity= Gravity.CENTER_VERTICAL;
        mHorizontalTab.setLayoutParams(tabLp);
        mHorizontalTab.setOrientation(HORIZONTAL);
        scroll.addView(mHorizontalTab);
        tabView.addView(scroll);

        // The tab count is fixed here, while init reads the page count later, so tabs and pages
        // match only if the panel list does not change between construction and init.
        initTabView(context);

    }


    /**
     * Clears the highlight on from and shades current. Nothing changes unless both indices are
     * below the tab count; a negative from skips the clearing. The casts hold because
     * initTabView adds only LinearLayout tabs.
     */
    final void onPageChanged(int from, int current) {
        int length = mHorizontalTab.getChildCount();
        if (length > 0) {
            if (from < length && current < length) {
                if (from >= 0) {
                    LinearLayout preIndicatorContainer = (LinearLayout) mHorizontalTab.getChildAt(from);
                    preIndicatorContainer.setBackgroundColor(Color.TRANSPARENT);
                }
                if (current >= 0) {
                    LinearLayout indicatorContainer = (LinearLayout) mHorizontalTab.getChildAt(current);
                    indicatorContainer.setBackgroundColor(Color.rgb(0xCC, 0xCC, 0xCC));
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar and line give their 30 dp back to the layout.
     */
    public void setTabViewEnable(boolean enable) {
        if(enable){
            horizontalLine.setVisibility(VISIBLE);
            tabView.setVisibility(VISIBLE);
        }else{
            horizontalLine.setVisibility(GONE);
            tabView.setVisibility(GONE);
        }
    }

    public void init() {

        // The page count is read at this call, not at construction.
        int length =  EmoticonManager.getPickerViewCount();
        mViewPager.setAdapter(new EmoticonPageAdapter(length));
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are still
        // kept attached.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, tapping tab 2 while page 0 is shown calls onPageChanged(0, 2): tab
                // 0 turns transparent, tab 2 turns grey, and then selected becomes 2.
                onPageChanged(selected, position);
                selected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A from of -1 skips the clearing and highlights tab 0, which matches the first page
        // ViewPager shows after setAdapter.
        onPageChanged(-1, 0);
        setVisibility(VISIBLE);
    }

    /**
     * The listener is handed to each panel only when the adapter instantiates it, so a page that
     * already exists keeps its old listener until it is recreated.
     */
    public void setOnEmoticonClickListener(IEmoticonSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Each page is the shared panel instance registered in EmoticonManager at that position, and
     * count stays fixed once the adapter is built.
     */
    private class EmoticonPageAdapter extends PagerAdapter {

        int count;

        public EmoticonPageAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public BaseEmoticonPickerView instantiateItem(ViewGroup container, int position) {
            // No new view is made here: the registered panel itself is attached, so the same
            // object comes back every time this position is shown.
            BaseEmoticonPickerView emoticonPickerView = EmoticonManager.getPickerView(position);
            emoticonPickerView.setEmoticonSelectedListener(mListener);
            container.addView(emoticonPickerView);
            return emoticonPickerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the panel lets the same view be added again later, because a view that
            // still has a parent cannot be added to another one.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so an identity check is enough.
            return view == object;
        }
    }

    /**
     * Adds one tab per drawable, in EmoticonManager order. Each tab is a LinearLayout, which
     * onPageChanged relies on when it casts, and holds the icon and a divider; all tabs share
     * tabClickListener.
     */
    private void initTabView(Context context) {
        List<Drawable> drawables = EmoticonManager.getTabDrawables(context);

        for (Drawable drawable : drawables) {
            LinearLayout linearLayout = new LinearLayout(context);
            // The width wraps its content: a 28 dp icon with 8 dp margins on each side, plus the
            // divider.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, RongUtils.dip2px(PANEL_TAB_HEIGHT));
            lp.gravity = Gravity.CENTER;
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(lp);
            linearLayout.setOnClickListener(tabClickListener);
            ImageView img = new ImageView(context);
            LayoutParams imgLp = new LayoutParams(RongUtils.dip2px(28), RongUtils.dip2px(28));
            imgLp.gravity = Gravity.CENTER;
            imgLp.leftMargin = RongUtils.dip2px(8);
            imgLp.rightMargin = RongUtils.dip2px(8);
            img.setLayoutParams(imgLp);
            img.setImageDrawable(drawable);
            linearLayout.addView(img);
            linearLayout.addView(RongUtils.getVerticalThinLine(context));
            mHorizontalTab.addView(linearLayout);
        }
    }
}
