package io.rong.toolkit.plugin;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Told about an activity result before the board routes it to a plugin, and handed the image
 * plugin's picked pictures.
 */
public interface IPluginResultListener {

    void onBeforeActivityResult(int resultCode);

    void onImagePluginResult(ArrayList<Uri> result);
}
