/*
 * Image plugin: a click opens PictureSelectorActivity with request code 16. A matching OK result
 * passes the selected list from the returned intent to the listener registered with PluginManager.
 */
package io.rong.toolkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.toolkit.R;
import io.rong.toolkit.plugin.image.PictureSelectorActivity;

import java.util.ArrayList;

public class ImagePlugin extends BasePlugin {
    public ImagePlugin() {
        super();
    }

    public String obtainTitle( Context context) {
        return context.getResources().getString(R.string.rc_plugin_image);
    }

    public Drawable obtainDrawable( Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_default);
    }

    public void onClick( View view, int pluginIndex) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), PictureSelectorActivity.class);
        // 16 fits within the 8 bits BasePlugin allows, and onActivityResult checks for the same
        // literal.
        startActivityForResult(intent, 16, pluginIndex);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call clears the stored Activity before the result is handled.
        super.onActivityResult(requestCode, resultCode, data);
        // This expects the plain code 16, not the packed value BasePlugin sent, so the
        // plugin-index bits must already be stripped.
        if (16 == requestCode && resultCode == Activity.RESULT_OK) {

            ArrayList result = data.getParcelableArrayListExtra(PictureSelectorActivity.RETURN_RESULT);
            PluginManager.getPluginResultListener().onImagePluginResult(result);
        }

    }
}
