/*
 * Shows a grid of images from one folder and lets the user toggle each one as selected. The
 * selection lives in the shared static list ImagePicker.selectedPaths. Each entry in paths is a
 * name relative to the folder given by setFolder. It is joined as folder + "/" + name, both to
 * load the image and to match it against the selection, so setFolder must be called before the
 * grid draws. getView rebuilds each cell from the shared list, and a click on the thumbnail adds
 * or removes the joined path and reports through the SelectionListener.
 */
package com.tm.someone.textpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tm.someone.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    Activity activity;
    List<String> paths;
    private String folder;
    private SelectionListener listener = null;
    private RequestManager requestManager;

    public GridAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
        requestManager = Glide.with(activity);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;

        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.labelView = (TextView) convertView.findViewById(R.id.item_image_grid_text);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Images flagged by shouldSkipPreview, or whose name contains ".gif", get no thumbnail.
        // Clearing the view drops any image a recycled cell still shows from an earlier position.
        if (!ImageUrlUtils.shouldSkipPreview(paths.get(position)) && !paths.get(position).contains(".gif")) {
            Glide.with(activity).load(folder+"/"+paths.get(position)).into(holder.thumbnail);
        } else {
            Glide.with(activity).clear(holder.thumbnail);
        }

        // The mark and the label background are reset on every bind because the cell may be
        // recycled from a selected position. They are turned back on below only when this path is
        // in the selection.
        holder.checkMark.setImageResource(R.mipmap.icon_data_select);
        holder.checkMark.setVisibility(View.INVISIBLE);
        holder.labelView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        boolean isSelected = false;
        // This is a linear search by string equality on the joined path. For example, folder
        // "/sdcard/DCIM" and name "a.jpg" match the entry "/sdcard/DCIM/a.jpg".
        for (int i = 0; i < ImagePicker.selectedPaths.size(); i++) {
            if (ImagePicker.selectedPaths.get(i).equals(folder + "/" + paths.get(position))) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.labelView.setBackgroundResource(R.drawable.bgd_relatly_line);
        }
        final GridViewHolder finalHolder = holder;
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is looked up again at click time because the shared list may have
                // changed since the cell was drawn.
                boolean isSelected = false;
                int selectedIndex = -1;
                for (int i = 0; i < ImagePicker.selectedPaths.size(); i++) {
                    if (ImagePicker.selectedPaths.get(i).equals(folder + "/" + paths.get(position))) {
                        isSelected = true;
                        selectedIndex = i;
                        break;
                    }
                }

                if (isSelected) {
                    if (selectedIndex != -1) {
                        ImagePicker.selectedPaths.remove(selectedIndex);
                        finalHolder.checkMark.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // With maxCount 6 and six paths already held, a click on an unselected cell
                    // adds nothing and calls onLimitReached instead.
                    if (ImagePicker.selectedPaths.size() >= ImagePicker.maxCount) {
                        listener.onLimitReached();
                    } else {
                        ImagePicker.selectedPaths.add(folder + "/" + paths.get(position));
                        finalHolder.checkMark.setVisibility(View.VISIBLE);
                    }
                }

                // This runs after every click, including one refused at the limit, so the listener
                // always gets the current size.
                listener.onCountChanged(ImagePicker.selectedPaths.size());
            }
        });

        return convertView;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    class GridViewHolder {
        private ImageView thumbnail;
        private ImageView checkMark;
        private TextView labelView;
    }

    public interface SelectionListener {
        void onLimitReached();

        void onCountChanged(int count);
    }

}
