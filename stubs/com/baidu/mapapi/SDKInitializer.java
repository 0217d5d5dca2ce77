// Stands in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer), whose key check
// asks the maker's licence server. No licence server can be had here, so the check always refuses:
// it makes no key and broadcasts "permission check error" (sticky, so a screen that registers for
// it later, like HomeActivity, still hears it). The map stand-in works without a key.
package com.baidu.mapapi;

import android.content.Context;
import android.content.Intent;

public class SDKInitializer {
    public static void initialize(Context context) {
        context.sendStickyBroadcast(new Intent("permission check error"));
    }
}
