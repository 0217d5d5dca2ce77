package com.garsarel.liveapp;

import android.content.Intent;
import android.view.View;

class AboutCopyrightClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    AboutCopyrightClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * 版权声明点击事件，打开版权说明页面
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PrivacyActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.about_copyright));
        // This line differs from the about-app listener only in the request_type value of the
        // query and in the title resource above it.
        intent.putExtra("url", "http://live-server-api.example/live/privacy/?request_type=3");
        activity.startActivity(intent);
    }
}
