/*
 * Base for the app's screens: onCreate removes the title bar, creates a per-screen API client,
 * takes the application singleton and the application context, then hands off to the subclass's
 * init. Subclasses wrap API calls with the shared helpers: showProgress before a request, then
 * hideProgress from the success callback or from ErrorToastCallback, which also toasts the mapped
 * error text.
 */
package com.garsarel.liveapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garsarel.api.LiveApiClient;
import com.garsarel.api.NetworkUtils;

public abstract class BaseActivity extends FragmentActivity {
	protected LiveApiClient apiClient;
	protected MyApplication app;
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before init, where subclasses call setContentView;
		// the platform rejects it once content is set.
		setNoTitle();
		apiClient = new LiveApiClient();
		app = MyApplication.getInstance();
		context = getApplicationContext();
		init(savedInstanceState);

	}

	protected abstract void init(Bundle savedInstanceState);

	Toast toast;

	/**
	 * Null or empty text is ignored, and posting to the UI thread lets API callbacks call this
	 * from any thread.
	 */
	protected void showToast(String text) {
		if (!TextUtils.isEmpty(text))
			// 在UI线程中显示
			runOnUiThread(new ToastTask(this,text));
	}

	private ProgressDialog progressDialog;

	/**
	 * One dialog per activity is created lazily, made non-cancelable and reused; later calls only
	 * replace the message and show it if hidden.
	 */
	protected void showProgress(String text) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);

		}
		progressDialog.setMessage(text);

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	protected class ErrorToastCallback implements LiveApiClient.ErrorCallback {
		@Override
		public void onError(String errorCode) {
			hideProgress();
			showToast(NetworkUtils.ERROR_MESSAGES.get(errorCode));
		}
	}

	private void setNoTitle() {
		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
}
