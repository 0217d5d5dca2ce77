package com.garsarel.liveapp;

import android.widget.Toast;

/**
 * Shows a toast text on the UI thread, reusing the activity's one toast.
 */
class ToastTask implements Runnable {
	private final BaseActivity activity;
	private final String text;

	ToastTask(BaseActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		} else {
			activity.toast.setText(text);
		}
		activity.toast.show();
	}
}
