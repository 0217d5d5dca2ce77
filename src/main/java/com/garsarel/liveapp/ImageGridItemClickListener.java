/*
 * Refreshes the grid after a cell is tapped so that the adapter redraws every cell. The click
 * itself changes no selection here.
 */
package com.garsarel.liveapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * 单张图片选择监听类
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.adapter.notifyDataSetChanged();
    }
}
