/*
 * Keeps one process-wide static list of emoticon panels, which EmoticonView reads to build its
 * pages and tabs. init must run before any other call: it creates the list and puts the Emoji
 * panel first, at index 0, and addPickerView appends after it. uninit clears the list and sets it
 * to null, so the other methods need init again before they can be used.
 */
package io.rong.toolkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情管理器
 */
public class EmoticonManager {

    private static List<BaseEmoticonPickerView> pickerViews = null;

    /**
     * 初始化表情管理器，并添加默认的 Emoji 表情面板。
     */
    public static void init(Context context) {
        EmoticonManager.pickerViews = new ArrayList<BaseEmoticonPickerView>();
        Emoji.init(context);
        pickerViews.add(new EmojiPickerView(context));
    }

    public static void addPickerView(BaseEmoticonPickerView pickerView) {
        pickerViews.add(pickerView);
    }

    public static List<BaseEmoticonPickerView> getPickerViews() {
        return pickerViews;
    }

    public static int getPickerViewCount() {
        return pickerViews.size();
    }

    public static List<Drawable> getTabDrawables(Context context) {
        List<Drawable> list = new ArrayList<Drawable>();

        for (BaseEmoticonPickerView pickerView : pickerViews) {
            list.add(pickerView.obtainDrawable(context));
        }

        return list;
    }


    public static BaseEmoticonPickerView getPickerView(int index) {
        // An index at or past the list size returns null instead of throwing.
        return index < pickerViews.size() ? pickerViews.get(index) : null;
    }

    public static void uninit() {
        pickerViews.clear();
        pickerViews = null;
    }

}
