/*
 * Watches the nickname field and shows a toast once the text reaches 16 characters. The text
 * itself is never trimmed here.
 */
package com.garsarel.liveapp;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameLengthWatcher implements TextWatcher {
    private final EidtUserInfoActivity activity;

    NicknameLengthWatcher(EidtUserInfoActivity activity) {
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
        // The check runs after every edit, so each change at 16 or more characters repeats the
        // toast, while 15 characters shows nothing.
        if (text.length() >= 16) {
            activity.showToast("昵称不能超过16个字符.");
        }
    }
}
