/*
 * Finishes image selection. It copies the adapter's selected paths, reopens the profile editor
 * when returnToEdit is set, appends the paths to the shared imagePaths list up to nine entries,
 * and closes the grid.
 */
package com.garsarel.liveapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garsarel.utils.ImageSelection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 点击完成按钮事件监听类
 */
class ImageGridDoneClickListener implements View.OnClickListener {
    private final ImageGridActivity activity;

    ImageGridDoneClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> list = new ArrayList<>();
        Collection<String> selectedPaths = activity.adapter.selectedItems.values();
        for (String path : selectedPaths) {
            list.add(path);
        }

        // returnToEdit is cleared right after use, so only the first finish after it is set opens
        // the editor with pubsort true.
        if (ImageSelection.returnToEdit) {
            Intent intent = new Intent(activity, EidtUserInfoActivity.class);//图片选择结束后直接跳转
            Bundle bundle = new Bundle();
            bundle.putBoolean("pubsort", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            ImageSelection.returnToEdit = false;
        }

        for (int i = 0; i < list.size(); i++) {
            // Paths beyond the ninth are dropped. For example, with 7 stored and 4 selected, only
            // the first 2 in values() order are added.
            if (ImageSelection.imagePaths.size() < 9) {
                ImageSelection.imagePaths.add(list.get(i));
            }
        }

        activity.finish();
    }
}
