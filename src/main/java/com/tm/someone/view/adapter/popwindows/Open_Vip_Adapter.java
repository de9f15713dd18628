/*
 * Shows image tiles built from Vip_bean entries and reports each tap by position to an
 * OnVipClickListener. Each tile's image comes from a drawable resource id stored in the bean. vips
 * and listener are package-private with no setters, so both are assigned directly from the same
 * package.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tm.someone.R;
import com.tm.someone.bean.activity.Vip_bean;

import java.util.ArrayList;
import java.util.List;

public class Open_Vip_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount returns its size, so rows appear only after entries are added directly to this
     * list.
     */
    List<Vip_bean> vips = new ArrayList<>();
    OnVipClickListener listener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_vip_adapter, parent, false);
        return new Open_Vip_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        ((Open_Vip_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return vips.size();
    }
    public class Open_Vip_AdapterHolder extends RecyclerView.ViewHolder{
        ImageView vipIv;
        public Open_Vip_AdapterHolder(View itemView) {
            super(itemView);
            vipIv = itemView.findViewById(R.id.vip_iv);
        }
        void bind(int position){
            // getImgid is passed to setImageResource, so it must be a valid drawable resource id
            // or a Resources.NotFoundException follows.
            vipIv.setImageResource(vips.get(position).getImgid());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so listener must be set before a tile is
                    // tapped.
                    listener.onVipClick(position);
                }
            });
        }
    }

    /**
     * index is the position captured when the row was last bound.
     */
    public interface OnVipClickListener {
        void onVipClick(int index);
    }
}
