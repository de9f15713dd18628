/*
 * Shows a row of member avatars, each opening that user's profile screen when tapped. setData
 * copies the given members and redraws all items. bind loads the avatar at a position with Glide
 * and sets a click listener that reads the user id from the shared items list at tap time.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_InfoBean;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Family_Presentation_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy; setData replaces its contents, so getItemCount always follows the
     * last list given.
     */
    private List<Family_InfoBean.DataBean.RowsBean> items = new ArrayList<>();

    public void setData(List<Family_InfoBean.DataBean.RowsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_family_presentation_h, parent, false);
        return new Family_Presentation_H_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Family_Presentation_H_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class Family_Presentation_H_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView headImage;

        public Family_Presentation_H_AdapterHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_image);
        }

        void bind(int position) {
            Glide.with(itemView.getContext()).load(items.get(position).getHeader_img()).into(headImage);
            // The position is captured when the row is bound and the list is read when tapped;
            // each rebind replaces the listener, keeping the two in step.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", items.get(position).getUser_id()));
                }
            });
        }
    }
}
