/*
 * A back button handler that calls onBackPressed on the given context when it is an Activity.
 * Holding the context weakly means the listener doesn't keep that Activity from being collected.
 */
package com.garsarel.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 返回按钮事件响应
 *
 */
public class OnBackClickListener implements View.OnClickListener {

    WeakReference<Context> contextRef;

    public OnBackClickListener(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onClick(View v) {
        Context context = contextRef.get();
        // Does nothing once the context has been collected or when it was not an Activity, such as
        // an application context.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.onBackPressed();
        }
    }
}
