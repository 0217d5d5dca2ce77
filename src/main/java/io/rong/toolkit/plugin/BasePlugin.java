/*
 * Base for input-panel plugins. The host sets an Activity, and a subclass's onClick calls
 * startActivityForResult, which packs the plugin index into the request code. The host then hands
 * the result back to onActivityResult, which drops the Activity, so setActivity must be called
 * again before each launch.
 */
package io.rong.toolkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 输入面板中配件（插件）的基类。
 */
public abstract class BasePlugin {

    private volatile Activity activity;

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void startActivityForResult(Intent intent, int requestCode, int pluginIndex) {
        // -256 is 0xFFFFFF00, so a code with any bit set above the low 8 is rejected, and codes
        // range from 0 to 255.
        if ((requestCode & -256) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode.");
        } else if (this.activity != null) {
            // 低 8 位为请求码，更高位为配件序号 + 1
            this.activity.startActivityForResult(intent,
                    ((pluginIndex + 1 << 8) + (requestCode & 255)));
        } else {
            throw new IllegalArgumentException("Please set activity or fragment before startActivityForResult.");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.activity = null;
    }


    /**
     * 获取配件的显示名称。
     *
     * @param context 上下文。
     * @return 配件的显示名称。
     */
    public abstract String obtainTitle(Context context);

    /**
     * 获取配件的图标。
     *
     * @param context 上下文。
     * @return 配件的图标。
     */
    public abstract Drawable obtainDrawable(Context context);

    /**
     * 当配件项被点击时触发。
     *
     * @param view  被点击的配件项。
     * @param pluginIndex 点击的index
     */
    public abstract void onClick(View view, int pluginIndex);
}
