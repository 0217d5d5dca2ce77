/*
 * Watches the feedback text and shows a toast once it reaches 50 characters. The text itself is
 * never trimmed here.
 */
package com.garsarel.liveapp;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackLengthWatcher implements TextWatcher {
    private final FeedbackActivity activity;

    FeedbackLengthWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The check runs after every edit, so each further change at 50 or more characters repeats
        // the toast, while 49 characters shows nothing.
        if (text.length() >= 50) {
            activity.showToast("字数不能超过50个.");
        }
    }
}
