/*
 * Displays pack items, each with an image, a name followed by its price in parentheses, and a
 * quantity prefixed with X. setPacks replaces the adapter's own list and refreshes it.
 * onBindViewHolder looks up the item and hands the bean itself to the holder, so bind needs no
 * access to the list.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.OpenPackBean;

import java.util.ArrayList;
import java.util.List;

public class Open_Pack_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private; setPacks clears it and adds every given item, and getItemCount returns its
     * size.
     */
    List<OpenPackBean> packs = new ArrayList<>();
    public void setPacks(List<OpenPackBean> packs) {
        this.packs.clear();
        this.packs.addAll(packs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_pack_adapter, parent, false);
        return new Open_Pack_AdapterHolder(view);
    }

    /**
     * The lookup happens here, so the holder works on one OpenPackBean and holds no position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Open_Pack_AdapterHolder) holder).bind(packs.get(position));
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }
    public class Open_Pack_AdapterHolder extends RecyclerView.ViewHolder {
        TextView giftNameTv, numTv;
        ImageView giftIv;
        public Open_Pack_AdapterHolder(View itemView) {
            super(itemView);
            giftIv = itemView.findViewById(R.id.gift_iv);
            giftNameTv = itemView.findViewById(R.id.gift_name_tv);
            numTv = itemView.findViewById(R.id.num_tv);
        }
        void bind(OpenPackBean pack){
            // Glide loads the item image from getImg into giftIv, with the request tied to the
            // row's context.
            Glide.with(itemView.getContext()).load(pack.getImg()).into(giftIv);
            // Name and price are joined as name(price); for example, name Rose and price 10 give
            // Rose(10).
            giftNameTv.setText(pack.getName()+"("+pack.getPrice()+")");
            // A quantity of 3 shows as X3.
            numTv.setText("X"+pack.getNum());
        }
    }
}
