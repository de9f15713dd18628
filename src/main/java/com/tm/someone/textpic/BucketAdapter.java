/*
 * Supplies one row per ImageItem in the list given at construction. Each row shows the item's
 * index as a count, its file name, and a thumbnail that Glide loads from its save path. Rows are
 * recycled through a holder kept in the view's tag.
 */
package com.tm.someone.textpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.textpic.model.ImageItem;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageItem> buckets;

    /**
     * The list is held by reference, so getCount and getView always read its current contents.
     */
    public BucketAdapter(Activity activity, List<ImageItem> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its four child views in a holder stored as the
        // tag. A recycled row takes the holder back from its tag and skips the lookups.
        BucketViewHolder holder = null;
        if (convertView == null) {
            holder = new BucketViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        holder.countView.setText(buckets.get(position).getIndex()+"");
        holder.nameView.setText(buckets.get(position).getFileName());
        // The selection mark is hidden on every bind, so no row of this adapter shows it, even a
        // recycled one.
        holder.checkMark.setVisibility(View.GONE);

        Glide.with(activity).load(buckets.get(position).getSavePath()).into(holder.thumbnail);

        return convertView;
    }

    /**
     * Caches one row's child views so getView can reach them without searching the layout again.
     */
    class BucketViewHolder {
        private ImageView thumbnail;
        private ImageView checkMark;
        private TextView nameView;
        private TextView countView;
    }
}
