/*
 * Shows the plugins from PluginManager as a horizontally paged grid with a row of dot indicators
 * beneath it. The view stays hidden until init() counts the pages, installs a PluginPagerAdapter
 * whose pages are GridViews backed by PluginItemAdapter, rebuilds the dots and makes the panel
 * visible. The page-change listener keeps currentPage and the highlighted dot in step. Item clicks
 * and onPluginActivityResult both turn a position on the current page into an index in the global
 * plugin list through currentPage. setActivity should be called before a plugin is tapped, because
 * that activity is handed to the plugin on each click.
 */
package io.rong.toolkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.toolkit.R;
import io.rong.toolkit.tools.RongUtils;

public class PluginView extends LinearLayout {

    /**
     * At most eight plugins per page, which with four columns gives two rows.
     */
    private static final int COUNT_PER_PAGE = 8;
    private static final int COLUMNS_NUMBER = 4;

    //*****  以下定义所有尺寸值，单位都为 dp
    private static final int PLUGIN_SIZE = 80;
    private static final int GRID_VIEW_PADDING = 10;
    private static final int IMAGE_SIZE = 55;
    private static final int VIEW_PAGER_HEIGHT = 180;
    private static final int INDICATOR_HEIGHT = 30;
    private static final int INDICATOR_SIZE = 8;

    private static final String TAG = "PluginView";

    private Fragment fragment;
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    /**
     * Index of the selected page. The page listener updates it, init resets it, and click and
     * result routing use it to offset per-page positions into the plugin list.
     */
    int currentPage = 0;

    public PluginView(Context context) {
        super(context);
        initView(context);
    }

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Children are added in order: a thin top line, the pager, then the indicator strip. The panel
     * is left GONE until init() fills it.
     */
    private void initView(Context context) {
        addView(RongUtils.getHorizontalThinLine(context));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.rc_input_board));

        mViewPager = new ViewPager(context);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, RongUtils.dip2px(VIEW_PAGER_HEIGHT));
        layoutParams.gravity = Gravity.CENTER;
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old page is passed before currentPage is overwritten so that its dot can be
                // switched back to the plain image.
                onIndicatorChanged(currentPage, position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addView(mViewPager);

        mIndicator = new LinearLayout(context);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, RongUtils.dip2px(INDICATOR_HEIGHT));
        layoutParams.gravity = Gravity.CENTER;
        mIndicator.setGravity(Gravity.CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(layoutParams);
        mIndicator.setOrientation(HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator);

        setVisibility(GONE);

    }

    public void init() {
        int count = 0;
        int size = PluginManager.getPlugins().size();
        if (size > 0) {
            // Ceiling division. For example, 9 plugins give 9/8 = 1 plus 1 for the remainder, so 2
            // pages, and 8 plugins give exactly 1. With no plugins the count stays 0, so the
            // adapter has no pages and no dots are drawn.
            count = size / COUNT_PER_PAGE + ((size % COUNT_PER_PAGE) > 0 ? 1 : 0);
        }

        mViewPager.setAdapter(new PluginPagerAdapter(count, size));
        currentPage = 0;
        mViewPager.setOffscreenPageLimit(1);

        mIndicator.removeAllViews();
        initIndicator(count, mIndicator);
        // An old index of -1 means there is no dot to clear, so only the first dot is highlighted.
        // When there are no dots the guard in onIndicatorChanged skips everything.
        onIndicatorChanged(-1, 0);

        setVisibility(VISIBLE);

    }

    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The request code carries the plugin's 1-based slot on the current page in bits 8 and above,
     * and the plugin's own code in the low 8 bits. For example, 0x203 on page 1 gives slot 2, then
     * index 1 + 8 = 9, and plugin 9 receives request code 0x03. A slot of 0, or an index outside
     * the list, logs an error and returns null. The page used is the one selected when the result
     * arrives.
     */
    public BasePlugin onPluginActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 8;
        BasePlugin plugin = null;

        if (index != 0) {
            index--;
            index += currentPage * COUNT_PER_PAGE;
            if (index >= 0 && index < PluginManager.getPlugins().size()) {
                plugin = PluginManager.getPlugins().get(index);
            }

            if (plugin != null) {
                requestCode = requestCode & 0xff;
                plugin.onActivityResult(requestCode, resultCode, data);
            }

        }

        if (plugin == null) {
            Log.e(TAG, "Can not find plugin as index : " + index);
        }

        return plugin;
    }

    private void initIndicator(int count, LinearLayout layout) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(RongUtils.dip2px(INDICATOR_SIZE), RongUtils.dip2px(INDICATOR_SIZE));
            layoutParams.gravity = Gravity.CENTER;
            // Each dot is 8dp square, with a 10dp gap to its right.
            layoutParams.setMargins(0, 0, RongUtils.dip2px(10), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.rc_indicator);
            layout.addView(imageView);
        }
    }

    final void onIndicatorChanged(int oldIndex, int index) {
        int count = mIndicator.getChildCount();
        // Both indices must be below the number of dots. A negative index means "none" and skips
        // that side.
        if (count > 0 && oldIndex < count && index < count) {

            if (oldIndex >= 0) {
                ImageView iv = (ImageView) mIndicator.getChildAt(oldIndex);
                iv.setImageResource(R.drawable.rc_indicator);
            }

            if (index >= 0) {
                ImageView iv = (ImageView) mIndicator.getChildAt(index);
                iv.setImageResource(R.drawable.rc_indicator_hover);
            }
        }
    }

    /**
     * Serves one page: a slice of the global plugin list starting at index. The count is min(8,
     * size - index). For example, 10 plugins on page 1 (index 8) give 2 cells.
     */
    private class PluginItemAdapter extends BaseAdapter {

        int count;
        int index;

        public PluginItemAdapter(int index, int size) {
            count = Math.min(COUNT_PER_PAGE, size - index);
            this.index = index;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            // No item objects or ids are exposed, so click handling looks plugins up by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LinearLayout itemLayout;

            ViewHolder viewHolder;
            Context context = viewGroup.getContext();

            // A cell is built only when there is no recycled view. The ViewHolder is stored as the
            // tag so that reused cells reach their image and text views directly.
            if (view == null) {
                viewHolder = new ViewHolder();
                itemLayout = new LinearLayout(context);

                viewHolder.imageView = new ImageView(context);
                viewHolder.textView = new TextView(context);
                itemLayout.addView(viewHolder.imageView);
                itemLayout.addView(viewHolder.textView);
                itemLayout.setGravity(Gravity.CENTER);
                itemLayout.setOrientation(LinearLayout.VERTICAL);

                LayoutParams layoutParams = new LayoutParams(RongUtils.dip2px(IMAGE_SIZE), RongUtils.dip2px(IMAGE_SIZE));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(0, RongUtils.dip2px(5), 0, 0);
                viewHolder.imageView.setLayoutParams(layoutParams);

                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                viewHolder.textView.setGravity(Gravity.CENTER);
                viewHolder.textView.setTextColor(Color.GRAY);
                viewHolder.textView.setTextSize(12);
                viewHolder.textView.setLayoutParams(layoutParams);

                itemLayout.setTag(viewHolder);

            } else {
                itemLayout = (LinearLayout) view;
                viewHolder = (ViewHolder) itemLayout.getTag();
            }


            // The global index is the page start plus the position. Image and title are set on
            // every call because a recycled cell still shows its previous plugin.
            final BasePlugin plugin = PluginManager.getPlugins().get(index + i);
            viewHolder.imageView.setImageDrawable(plugin.obtainDrawable(context));
            viewHolder.textView.setText(plugin.obtainTitle(context));
            return itemLayout;
        }

        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    /**
     * Creates one GridView per page when the pager asks for it and removes it again when the page
     * is destroyed. The page object is the view itself.
     */
    class PluginPagerAdapter extends PagerAdapter {

        int items;
        int pages;

        public PluginPagerAdapter(int pages, int items) {
            this.pages = pages;
            this.items = items;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            GridView gridView = new GridView(viewGroup.getContext());
            int padding = RongUtils.dip2px(GRID_VIEW_PADDING);

            // Each grid fills the screen width and matches the pager height.
            gridView.setLayoutParams(new AbsListView.LayoutParams(RongUtils.getScreenWidth(), RongUtils.dip2px(VIEW_PAGER_HEIGHT)));
            gridView.setColumnWidth(RongUtils.dip2px(PLUGIN_SIZE));
            gridView.setNumColumns(COLUMNS_NUMBER);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing(padding);
            gridView.setPadding(padding, padding, padding, 0);
            gridView.setGravity(Gravity.CENTER);

            // Each page's adapter starts at position * 8 in the plugin list.
            gridView.setAdapter(new PluginItemAdapter(position * COUNT_PER_PAGE, items));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // The index is computed from currentPage rather than from this grid's own
                    // position, so it matches the tapped grid only while that grid is the selected
                    // page.
                    BasePlugin plugin = PluginManager.getPlugins().get(currentPage * COUNT_PER_PAGE + index);
                    // The plugin receives the activity just before onClick. That activity is null
                    // if setActivity was never called.
                    plugin.setActivity(activity);
                    plugin.onClick(view, index);
                }
            });

            viewGroup.addView(gridView);
            return gridView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
