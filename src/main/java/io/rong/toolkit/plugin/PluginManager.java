/*
 * Keeps a static plugin list and one shared result listener for the input panel. init must come
 * first, because it creates the list with ImagePlugin at index 0. addPlugin appends to that list,
 * and resetPlugins swaps in the caller's list. uninit clears the list and sets both the list and
 * the listener to null.
 */
package io.rong.toolkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final static String TAG = "PluginManager";

    private static List<BasePlugin> plugins;

    /**
     * ImagePlugin reads this when a picture result arrives.
     */
    private static IPluginResultListener mResultListener;

    public static void setPluginResultListener(IPluginResultListener resultListener) {
        mResultListener = resultListener;
    }

    public static IPluginResultListener getPluginResultListener() {
        return mResultListener;
    }


    /**
     * 初始化配件管理器，默认添加图片配件。
     */
    public static void init() {
        plugins = new ArrayList<BasePlugin>();
        plugins.add(new ImagePlugin());

    }

    public static List<BasePlugin> getPlugins() {
        return plugins;
    }

    /**
     * Clears the current list unless it is the caller's own, then keeps the caller's list itself,
     * which addPlugin will later change.
     */
    public static void resetPlugins(List<BasePlugin> list) {
        if (list != plugins)
            plugins.clear();
        plugins = list;
    }

    public static void addPlugin(BasePlugin plugin) {
        plugins.add(plugin);
    }

    public static void uninit() {
        plugins.clear();
        plugins = null;
        mResultListener = null;
    }
}
