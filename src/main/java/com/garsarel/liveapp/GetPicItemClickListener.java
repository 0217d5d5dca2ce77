/*
 * Closes the picture activity when any item is clicked. Position and id are not read, so no choice
 * is returned from here.
 */
package com.garsarel.liveapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * 相册图片点击事件，点击后关闭页面
 */
class GetPicItemClickListener implements AdapterView.OnItemClickListener {
    private final GetPicActivity activity;

    GetPicItemClickListener(GetPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finish();
    }
}
