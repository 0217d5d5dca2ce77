/*
 * Shows a page in a WebView with JavaScript enabled. The title and address come from the title and
 * url extras that LoginActivity sets.
 */
package com.garsarel.liveapp;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garsarel.view.BackBar;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();

        BackBar titleBar = (BackBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(intent.getStringExtra("title"));

        WebView content = (WebView) findViewById(R.id.content);
        content.getSettings().setJavaScriptEnabled(true);

        String url = intent.getStringExtra("url");

        content.loadUrl(url);
    }
}
