/*
 * Shows a list of offer rows as image-and-name tiles in a RecyclerView and reports taps by adapter
 * position. The caller fills the list through setRows, which copies the given rows into the
 * adapter's own list and asks the view to redraw. Each holder then reads that shared list by
 * position when it binds. A click listener has to be set before any tile is tapped, because the
 * click handler calls it directly.
 */
package com.tm.someone.view.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.OfferBean;

import java.util.ArrayList;
import java.util.List;

public class Category_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the adapter's own copy of the rows. setRows replaces its contents rather than the
     * reference, so later changes to the caller's list only show here after setRows is called
     * again.
     */
    private List<OfferBean.RowsBean> rows = new ArrayList<>();

    /**
     * Clearing before addAll makes each call a full replacement, not an append, and an empty list
     * leaves zero tiles.
     */
    public void setRows(List<OfferBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Category_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragement_about_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((Category_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Category_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public Category_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.about_play_image);
            name = itemView.findViewById(R.id.about_play_tv);
        }
        /**
         * The text color is set again on every bind because holders are reused across rows. The
         * click handler keeps the position given at bind time, so it reports that index until the
         * row is bound again.
         */
        void bind(int position){
            name.setTextColor(Color.parseColor("#333333"));
            Glide.with(itemView.getContext()).load(rows.get(position).getImg()).into(image);
            name.setText(rows.get(position).getSkill_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
            }
        }
    }
