/*
 * Shows room background images in a list and passes the tapped row's position to the listener
 * field. Images come from the image value of each BGBean.DataBean and are loaded through Glide.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.BGBean;

import java.util.ArrayList;
import java.util.List;

public class Room_Theme_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy replaced by setItems, and read by position during binding.
     */
    private List<BGBean.DataBean> items = new ArrayList<>();

    /**
     * Replaces every item with the given ones and redraws the whole list.
     */
    public void setItems(List<BGBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_theme_adapter, viewGroup, false);
        return new Room_Theme_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Room_Theme_AdapterHolder) viewHolder).bind(i);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Room_Theme_AdapterHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public Room_Theme_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.room_them_image);
        }

        void bind(int position) {
            // Glide loads the image off the main thread and ties the request to the row's context,
            // so a recycled ImageView gets the newer request.
            Glide.with(itemView.getContext()).load(items.get(position).getImg()).into(image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, not the adapter position at the
                    // moment of the click.
                    listener.onItemClick(position);
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Package-private field that must be assigned before any row is tapped, because onClick calls
     * it without a check.
     */
    OnItemClickListener listener;


}
