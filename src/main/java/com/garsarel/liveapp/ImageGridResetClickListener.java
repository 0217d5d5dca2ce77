/*
 * Discards the whole picture selection. It empties the shared selected images, image paths and
 * count, clears the temp files, and then closes the grid.
 */
package com.garsarel.liveapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garsarel.utils.ImageSelection;
import com.garsarel.utils.TempFiles;

/**
 * 重置按钮事件监听类，清空已选图片后关闭页面
 */
class ImageGridResetClickListener implements View.OnClickListener {
    private final ImageGridActivity activity;

    ImageGridResetClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSelection.selectedImages.clear();
        ImageSelection.imagePaths.clear();
        ImageSelection.count = 0;
        TempFiles.clear();

        // As with the done button, a set returnToEdit reopens the profile editor with pubsort true
        // and is then cleared, so this happens only once.
        if (ImageSelection.returnToEdit) {
            Intent intent = new Intent(activity, EidtUserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("pubsort", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            ImageSelection.returnToEdit = false;
        }

        activity.finish();
    }
}
