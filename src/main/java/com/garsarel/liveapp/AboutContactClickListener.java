/*
 * Opens PrivacyActivity with a title string and a fixed server URL as extras when the contact
 * entry of AboutActivity is tapped.
 */
package com.garsarel.liveapp;

import android.content.Intent;
import android.view.View;

class AboutContactClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    AboutContactClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * 联系我们点击事件，打开联系方式页面
     */
    @Override
    public void onClick(View v) {
        // The intent is built from the activity's context field, not from the clicked view.
        Intent intent = new Intent(activity.context, PrivacyActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.about_contact));
        intent.putExtra("url", "http://live-server-api.example/live/privacy/?request_type=5");
        activity.startActivity(intent);
    }
}
