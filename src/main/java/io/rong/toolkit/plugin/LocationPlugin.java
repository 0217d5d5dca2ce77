/*
 * Location plugin that supplies a title and the default plugin icon; its onClick is empty, so it
 * never starts an activity or receives a result.
 */
package io.rong.toolkit.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.toolkit.R;

public class LocationPlugin extends BasePlugin {

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.rc_plugin_location);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_default);
    }

    @Override
    public void onClick(View view, int pluginIndex) {
    }
}
