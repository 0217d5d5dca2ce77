/*
 * Handles a tap on one photo cell of ImageGridAdapter and updates the selection state that the
 * adapter and its listeners read. On each click the total of ImageSelection.imagePaths and the
 * adapter's selectedCount is read fresh, and it decides between a free toggle and deselect-only.
 * Each visual change mirrors the drawing in ImageGridAdapter.getView, so the cell looks the same
 * after a later rebind.
 */
package com.garsarel.adapter;

import android.os.Message;
import android.view.View;

import com.garsarel.liveapp.R;
import com.garsarel.utils.ImageItem;
import com.garsarel.utils.ImageSelection;

/**
 * Toggles one grid item, keeping item.isSelected, selectedCount and selectedItems in step. At most
 * 9 images are allowed, counting ImageSelection.imagePaths. Selecting past the cap sends a what-0
 * message to adapter.handler.
 */
class ImageItemClickListener implements View.OnClickListener
{
    private final int position;

    private final ImageItem item;

    private final ImageGridAdapter.ViewHolder holder;

    final ImageGridAdapter adapter;

    ImageItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridAdapter.ViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {


        // The path is read from the adapter's list at the stored position and serves as the key in
        // selectedItems.
        String selectedSource = adapter.items.get(position).imagePath;
        // 已选数量未达上限时，切换勾选状态
        if ((ImageSelection.imagePaths.size() + adapter.selectedCount) < 9)
            {
            // Below the cap a tap toggles either way, so an already selected item is deselected
            // here too.
            item.isSelected = !item.isSelected;
            if (item.isSelected)
                {
                holder.checkedMark.setImageResource(R.drawable.icon_data_select);
                holder.name.setBackgroundResource(R.drawable.bgd_relatly_line);
                // The count is changed before the listener is called, so the listener sees the new
                // value.
                adapter.selectedCount++;
                if (adapter.selectionListener != null)
                    {
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                    }

                adapter.selectedItems.put(selectedSource, selectedSource);
                }
            else if (!item.isSelected)
                {
                // 取消点击
                holder.checkedMark.setImageResource(-1);
                holder.name.setBackgroundColor(0);

                adapter.selectedCount--;
                if (adapter.selectionListener != null)
                    {
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                    }

                adapter.selectedItems.remove(selectedSource);
                }
            }

        else if ((ImageSelection.imagePaths.size() + adapter.selectedCount) >= 9)
            {
            // 在选中时，要判断是否已经达到最大设定值
            if (item.isSelected)
                {
                // 已经勾选的要进行取消
                item.isSelected = !item.isSelected;
                // At or above the cap only deselection goes through. Example: 7 paths in
                // ImageSelection plus selectedCount 2 make 9, so tapping a selected cell drops the
                // count to 1, while tapping an unselected one only posts the message.
                holder.checkedMark.setImageResource(-1);
                holder.name.setBackgroundColor(0);
                adapter.selectedCount--;
                if (adapter.selectionListener != null)
                    {
                    adapter.selectionListener.onSelectionChanged(adapter.selectedCount);
                    }
                adapter.selectedItems.remove(selectedSource);
                }
            else
                {
                // 重新勾选要进行提示
                Message.obtain(adapter.handler, 0).sendToTarget();
                }
            }
    }
}
