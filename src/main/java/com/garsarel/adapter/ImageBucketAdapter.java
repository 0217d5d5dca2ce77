/*
 * Binds a list of image buckets to rows showing the first image's thumbnail, the bucket name and
 * its image count. Thumbnails load through this adapter's own BitmapCache. The single
 * ImageBucketCallback sets each loaded bitmap only if the ImageView's tag still holds the source
 * path that getView stored, so a recycled row never shows another bucket's image.
 */
package com.garsarel.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarel.liveapp.R;
import com.garsarel.utils.BitmapCache;
import com.garsarel.utils.ImageBucket;

import java.util.List;

/**
 * 相簿list适配器
 */
public class ImageBucketAdapter extends BaseAdapter
{
    final String tag = getClass().getSimpleName();

    Activity act;

    List<ImageBucket> buckets;

    BitmapCache imageCache;
    /**
     * One callback instance serves every row; it also reads this adapter's tag field for its log
     * messages.
     */
    BitmapCache.ImageCallback imageCallback = new ImageBucketCallback(this);

    public ImageBucketAdapter(Activity act, List<ImageBucket> buckets)
    {
        this.act = act;
        this.buckets = buckets;

        imageCache = new BitmapCache();
    }

    public int getCount()
    {
        // A null bucket list gives zero rows instead of an exception.
        return (buckets != null) ? buckets.size() : 0;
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
        private ImageView thumbnail; // 相簿第一张图
        private ImageView checkedMark; // 点击后的打钩
        private TextView name; // 名称
        private TextView count; // 相簿包含的总共图片数
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(act, R.layout.item_image_bucket, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.checkedMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // 初始化相簿list数据
        ImageBucket bucket = buckets.get(position);
        // Concatenating with "" hands setText a String; an int argument would be looked up as a
        // string resource id.
        holder.count.setText("" + bucket.count);
        holder.name.setText(bucket.bucketName);
        // Buckets are never shown as checked, so the mark is hidden on every bind, including
        // recycled rows.
        holder.checkedMark.setVisibility(View.GONE);

        if (bucket.imageList != null && bucket.imageList.size() > 0)
        {
            String thumbPath = bucket.imageList.get(0).thumbnailPath;
            String sourcePath = bucket.imageList.get(0).imagePath;
            // The tag must be set before displayBitmap so the callback can compare it with the
            // path of the image it loaded.
            holder.thumbnail.setTag(sourcePath);
            imageCache.displayBitmap(holder.thumbnail, thumbPath, sourcePath, imageCallback);
        }
        else
        {
            // Clearing the bitmap stops a recycled row from keeping the previous bucket's
            // thumbnail.
            holder.thumbnail.setImageBitmap(null);
            Log.e(tag, "no images in bucket " + bucket.bucketName);
        }

        return convertView;
    }
}
