package io.rong.toolkit.emoticon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import io.rong.toolkit.R;
import io.rong.toolkit.tools.RongUtils;

/**
 * The emoji set of the toolkit: code points from R.array.rc_emoji_code and, at the same index,
 * their images from R.array.rc_emoji_res. init must run before the other methods.
 */
public class Emoji {

    private static final int EMOJI_SPAN_SIZE = 20;

    private static int[] codes = new int[0];
    private static int[] images = new int[0];

    public static void init(Context context) {
        Resources resources = context.getResources();
        codes = resources.getIntArray(R.array.rc_emoji_code);
        TypedArray array = resources.obtainTypedArray(R.array.rc_emoji_res);
        images = new int[array.length()];
        for (int i = 0; i < images.length; i++) {
            images[i] = array.getResourceId(i, 0);
        }
        array.recycle();
    }

    public static int getEmojiSize() {
        return codes.length;
    }

    public static int getEmojiCode(int index) {
        return codes[index];
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        return context.getResources().getDrawable(images[index]);
    }

    /**
     * True when the text holds at least one code point of the set.
     */
    public static boolean isEmoji(String text) {
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (indexOf(text.codePointAt(i)) >= 0)
                return true;
        }
        return false;
    }

    /**
     * The text with each emoji of the set shown by its image.
     */
    public static Spannable ensure(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        int size = RongUtils.dip2px(EMOJI_SPAN_SIZE);
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int index = indexOf(text.codePointAt(i));
            if (index >= 0) {
                Drawable drawable = getEmojiDrawable(context, index);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), i, text.offsetByCodePoints(i, 1),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static int indexOf(int codePoint) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == codePoint)
                return i;
        }
        return -1;
    }
}
