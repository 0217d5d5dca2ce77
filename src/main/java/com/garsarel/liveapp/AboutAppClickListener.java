package com.garsarel.liveapp;

import android.content.Intent;
import android.view.View;

class AboutAppClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    AboutAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PrivacyActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.about_app));
        intent.putExtra("url", "http://live-server-api.example/live/privacy/?request_type=4");
        activity.startActivity(intent);
    }
}
