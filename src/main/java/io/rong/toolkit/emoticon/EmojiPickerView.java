/*
 * Shows the emoji set as swipeable pages of tappable icons, with one indicator dot per page.
 * initView works out the page count from Emoji.getEmojiSize, inflates the pager layout, installs
 * an EmojiPagerAdapter and builds the dots. Each page is a seven-column GridView backed by an
 * EmojiAdapter that shows up to twenty emoji followed by a delete cell. A tap becomes either the
 * emoji's text or "/DEL" and goes to the listener inherited from BaseEmoticonPickerView. The
 * selected field remembers the current page so a page change can move the highlight from the old
 * dot to the new one.
 */
package io.rong.toolkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.toolkit.R;
import io.rong.toolkit.tools.RongUtils;

@SuppressWarnings("deprecation")
public class EmojiPickerView extends BaseEmoticonPickerView {
    private static final int EMOJI_INDICATOR_HEIGHT = 20;
    /**
     * Also fixes where the delete cell sits: a full page has this many emoji cells plus one, so
     * cell index 20 is its delete button.
     */
    public static final int EMOJI_COUNT_PER_PAGE = 20;
    private static final int EMOJI_VIEW_PAGER_HEIGHT = 150;

    /**
     * Pixel sizes are computed once, when the class loads, from dip values through
     * RongUtils.dip2px.
     */
    private static final int EMOJI_SIZE = RongUtils.dip2px(28);
    private static final int INDICATOR_SIZE = RongUtils.dip2px(8);

    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    private int pages;
    /**
     * Page whose dot is highlighted; it starts at 0 to match the initial onIndicatorChanged(-1, 0)
     * call.
     */
    int selected = 0;

    public EmojiPickerView(Context context) {
        super(context);
        initView(context);
    }

    public EmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        int emojiCount = Emoji.getEmojiSize();
        // Ceiling division: 45 emoji give 45 / 20 = 2, plus 1 for the remainder of 5, so 3 pages;
        // 40 emoji give exactly 2.
        pages = emojiCount / EMOJI_COUNT_PER_PAGE + (emojiCount % EMOJI_COUNT_PER_PAGE == 0 ? 0 : 1);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        this.setOrientation(VERTICAL);

        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the lookups below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.rc_emoji_pager, this);
        mViewPager = (ViewPager) root.findViewById(R.id.rc_view_pager);
        mIndicator = (LinearLayout) root.findViewById(R.id.rc_indicator);

        mViewPager.setAdapter(new EmojiPagerAdapter(pages));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old page is read from selected before it is overwritten, so the previous dot
                // is reset and the new one highlighted.
                onIndicatorChanged(selected, position);
                selected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(1);

        // The dots must exist before onIndicatorChanged runs, because it bounds its indices by
        // getChildCount; with from = -1 only the first dot is switched to the hover image.
        initIndicator(pages, mIndicator);
        onIndicatorChanged(-1, 0);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_tab_emoji);
    }

    private void initIndicator(int pages, LinearLayout indicator) {
        for (int i = 0; i < pages; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE);
            params.gravity = Gravity.CENTER;
            params.setMargins(0, 0, RongUtils.dip2px(10), 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.rc_indicator);
            indicator.addView(imageView);
        }
    }

    final void onIndicatorChanged(int from, int to) {
        int pages = mIndicator.getChildCount();
        // Both indices must be below the dot count and the row must be non-empty; a negative index
        // skips that side, which is how the initial call highlights page 0 without resetting any
        // dot.
        if (pages > 0 && from < pages && to < pages) {
            if (from >= 0) {
                ImageView fromImage = (ImageView) mIndicator.getChildAt(from);
                fromImage.setImageResource(R.drawable.rc_indicator);
            }

            if (to >= 0) {
                ImageView toImage = (ImageView) mIndicator.getChildAt(to);
                toImage.setImageResource(R.drawable.rc_indicator_hover);
            }
        }
    }

    class EmojiPagerAdapter extends android.support.v4.view.PagerAdapter {

        int count;

        public EmojiPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            GridView gridView = new GridView(container.getContext());
            int spacing = RongUtils.dip2px(12);
            // Seven columns hold the twenty-one cells of a full page (twenty emoji plus delete) in
            // exactly three rows.
            gridView.setNumColumns(7);
            gridView.setColumnWidth(RongUtils.dip2px(32));
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing(spacing);
            gridView.setPadding(spacing, spacing, spacing, 0);
            gridView.setGravity(Gravity.CENTER);
            // The adapter starts at this page's first emoji; page 2, for example, starts at index
            // 40.
            gridView.setAdapter(new EmojiAdapter(position * EMOJI_COUNT_PER_PAGE, Emoji.getEmojiSize()));

            gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    IEmoticonSelectedListener listener = getEmoticonSelectedListener();
                    if (listener != null) {
                        String data;
                        // The index is built from this grid's page: page 1, cell 5 gives 25.
                        int emojiIndex = position * EMOJI_COUNT_PER_PAGE + i;
                        // The delete cell is either the twenty-first cell of a full page or the
                        // cell just past the last emoji on the final page: with 45 emoji, page 2
                        // holds 5 emoji and cell 5 gives index 45, which is past the end.
                        if (i == EMOJI_COUNT_PER_PAGE || emojiIndex >= Emoji.getEmojiSize())
                            data = "/DEL";
                        else {
                            int emojiCode = Emoji.getEmojiCode(emojiIndex);
                            // toChars returns one char for code points up to 0xFFFF and a
                            // surrogate pair above that; the loop joins all of them, so both cases
                            // give the full emoji string.
                            char[] chars = Character.toChars(emojiCode);

                            data = Character.toString(chars[0]);
                            for (int j = 1; j < chars.length; j++) {
                                data += Character.toString(chars[j]);
                            }
                        }
                        listener.onEmojiSelected(data);
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as stale on notifyDataSetChanged,
            // so pages are rebuilt instead of reused.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return count;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the GridView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same GridView that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }

    }

    private class EmojiAdapter extends BaseAdapter {

        int count;
        int index;

        public EmojiAdapter(int index, int emojiSize) {
            // Number of emoji on this page: a full page holds 20 and the last page holds the rest,
            // so with 45 emoji and index 40 the count is min(20, 5) = 5.
            count = Math.min(EMOJI_COUNT_PER_PAGE, emojiSize - index);
            this.index = index;
        }

        @Override
        public int getCount() {
            // One extra cell holds the delete button, giving 6 cells in that example.
            return count + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {

            View view = convertView;
            // Only a new cell builds the FrameLayout and the tagged ImageView; a recycled
            // convertView already has them, and the tag lookup below finds the image in either
            // case.
            if (convertView == null) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                view = frameLayout;
                ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setTag("imageView");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(EMOJI_SIZE, EMOJI_SIZE, Gravity.CENTER);
                frameLayout.addView(imageView, layoutParams);

                frameLayout.setLayoutParams(new AbsListView.LayoutParams(RongUtils.dip2px(35), RongUtils.dip2px(35)));
            }
            ImageView image = (ImageView) view.findViewWithTag("imageView");
            // Same delete rule as the click handler; since i never exceeds count, index + i can
            // only reach the emoji total at the last cell of the final page.
            if (i == EMOJI_COUNT_PER_PAGE || (index + i == Emoji.getEmojiSize())) {
                image.setImageResource(R.drawable.rc_emoji_delete);
            } else {
                Drawable drawable = Emoji.getEmojiDrawable(viewGroup.getContext(), index + i);
                image.setImageDrawable(drawable);
            }
            return view;
        }
    }
}
