/*
 * Updates the confirm button's label each time the adapter reports a new selection count.
 */
package com.garsarel.liveapp;

import com.garsarel.adapter.ImageGridAdapter;

/**
 * 图片选择个数变化监听类
 */
class ImageGridCountListener implements ImageGridAdapter.OnSelectionChangedListener {
    private final ImageGridActivity activity;

    ImageGridCountListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selectionCount) {
        // A count of zero shows the bare label. A count of 3, for example, gives the label
        // followed by "(3)".
        if (selectionCount == 0) {
            activity.confirmView.setText("完成");
        } else {
            activity.confirmView.setText("完成" + "(" + selectionCount + ")");
        }
    }
}
