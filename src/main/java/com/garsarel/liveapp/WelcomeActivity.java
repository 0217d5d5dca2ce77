/*
 * Splash screen that opens LoginActivity after 1.5 seconds and finishes itself, so it is not left
 * on the back stack.
 */
package com.garsarel.liveapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class WelcomeActivity extends Activity {

    private Handler handler;
    private Runnable launchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler = new Handler();
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        };

        handler.postDelayed(launchRunnable, 1500L);
    }

    @Override
    public void onBackPressed() {
        // Removes the pending launch, so login does not open after the user has backed out.
        handler.removeCallbacks(launchRunnable);
        super.onBackPressed();
    }
}
