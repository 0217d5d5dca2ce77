/*
 * Binds the photos of one bucket to grid cells with a thumbnail and a check mark, and tracks which
 * photos are picked. Each bind redraws the picked state from item.isSelected and attaches a fresh
 * ImageItemClickListener holding that cell's position, item and holder. The listener changes
 * item.isSelected, selectedCount and selectedItems together, reports the count to
 * selectionListener and posts to handler. Thumbnails load through BitmapCache, and
 * ImageGridCallback drops any bitmap whose path no longer matches the view's tag.
 */
package com.garsarel.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarel.liveapp.R;
import com.garsarel.utils.BitmapCache;
import com.garsarel.utils.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相簿中的照片list适配器。
 */
public class ImageGridAdapter extends BaseAdapter
{
    final String tag = getClass().getSimpleName();

    Activity activity; // 用来传递gridview项目的activity
    List<ImageItem> items; // 相簿中的照片list
    BitmapCache imageCache; // 加载图片的reference
    BitmapCache.ImageCallback imageCallback = new ImageGridCallback(this);
    /**
     * May stay null; the click listener checks for null before each call.
     */
    OnSelectionChangedListener selectionListener = null;
    /**
     * Supplied by the caller; only the click listener posts to it.
     */
    Handler handler;

    /**
     * Keys and values are both the image path, so the map acts as a set of picked paths that
     * callers can read directly.
     */
    public Map<String, String> selectedItems = new HashMap<String, String>();

    /**
     * Counts selections in this adapter only. ImageItemClickListener adds
     * ImageSelection.imagePaths.size() to it to enforce the cap of 9.
     */
    int selectedCount = 0;

    public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler handler)
    {
        this.activity = activity;
        this.items = items;
        imageCache = new BitmapCache();
        this.handler = handler;
    }

    public void setSelectionListener(OnSelectionChangedListener listener)
    {
        selectionListener = listener;
    }

    public int getCount()
    {
        // A null item list gives zero cells.
        return (items != null) ? items.size() : 0;
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    class ViewHolder
    {
        private ImageView thumbnail; // 照片的预览

        ImageView checkedMark; // 点击时的打勾

        TextView name;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);

            holder.checkedMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageItem item = items.get(position);
        // The tag is set before loading so the callback can reject a bitmap meant for an earlier
        // item of this recycled cell.
        holder.thumbnail.setTag(item.imagePath);
        imageCache.displayBitmap(holder.thumbnail, item.thumbnailPath, item.imagePath, imageCallback);

        // Both branches below must run on every bind, or a recycled cell keeps the previous item's
        // check mark and highlight.
        boolean isSelected = item.isSelected;

        // 是否点击的处理
        if (isSelected)
        {
            holder.checkedMark.setImageResource(R.drawable.icon_data_select);
            holder.name.setBackgroundResource(R.drawable.bgd_relatly_line);
        }
        else
        {
            holder.checkedMark.setImageResource(-1);
            // Color 0 is fully transparent, removing the highlight that the selected branch set.
            holder.name.setBackgroundColor(0);
        }

        // A new listener per bind keeps the position and holder current for the item now shown in
        // this cell.
        holder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position, item, holder));

        return convertView;
    }

    public interface OnSelectionChangedListener
    {
        /**
         * Receives the adapter's selectedCount after each toggle; it does not include
         * ImageSelection.imagePaths.
         */
        void onSelectionChanged(int selectionCount);
    }
}
