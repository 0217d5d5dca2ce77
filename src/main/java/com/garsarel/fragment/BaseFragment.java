/*
 * Base for the app's tab fragments, sharing the Android context, the application object, an API
 * client, image-loader settings, one progress dialog and one toast with subclasses. The fields set
 * in onCreateView are ready before the subclass's createContentView runs, and becoming visible to
 * the user triggers the subclass's loadData. ErrorToastCallback links API failures to the dialog
 * and toast helpers, so a failed request both hides the progress dialog and shows a message.
 */
package com.garsarel.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garsarel.api.LiveApiClient;
import com.garsarel.api.NetworkUtils;
import com.garsarel.liveapp.MyApplication;

public abstract class BaseFragment extends Fragment {
	public Context context;
	protected MyApplication app;
	protected LiveApiClient api;

	private String title;

    protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;
    private ProgressDialog progressDialog;

    private int tabIndex;
	protected boolean userVisible;
	protected Toast toast;

    public BaseFragment() {
		// Display options and the image loader come from singletons, so they are available from
		// construction, before any view exists.
		this.displayOptions = MyApplication.getInstance().getDisplayOptions();
		this.imageLoader = ImageLoader.getInstance();
    }

    public String getTitle() {
		return title;
	}
    
    public void setTitle(String title) {
		this.title = title;
	}
    
	public int getTabIndex() {
		return tabIndex;
	}
    
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Set here, before createContentView, so subclasses may use context, api and app while
        // building their views.
        this.context = getActivity();
        this.api = new LiveApiClient();
		this.app = MyApplication.getInstance();

        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is read back through getUserVisibleHint after the super call, and userVisible
        // mirrors it for subclasses.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // By default, each time the fragment becomes visible the subclass reloads through
        // loadData.
        loadData();
    }

    protected void onInvisible() {
    }

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                              @Nullable Bundle savedInstanceState);

    protected abstract void loadData();

    protected class ErrorToastCallback implements LiveApiClient.ErrorCallback {
        @Override
        public void onError(String errorCode) {
            hideProgress();
            // An error code with no entry in the message table gives a null message, which
            // showToast ignores.
            showToast(NetworkUtils.ERROR_MESSAGES.get(errorCode));
        }
    }

	protected void showProgress(String message) {
		// One dialog is created lazily and reused, so later calls only change its message, and
		// show is skipped while it is already up.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(message);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showToast(String message) {
		if (!TextUtils.isEmpty(message)) {
			if (toast == null) {
				// One toast is reused, so a new message replaces the text on screen instead of
				// queueing another toast. It is built on the application context, and empty or
				// null messages show nothing.
				toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
	}
}
