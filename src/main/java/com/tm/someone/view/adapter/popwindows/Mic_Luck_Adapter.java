/*
 * Renders a ranked list in which each row has a 1-based rank, an avatar, a nickname and a total.
 * Only the first three rows get a medal image. setDays replaces the adapter's own list and
 * refreshes it. bind resets the background and the three text colours before filling in data, so a
 * recycled holder does not keep styling from a previous row.
 */
package com.tm.someone.view.adapter.popwindows;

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
import com.tm.someone.bean.activity.MicLuckBean;

import java.util.ArrayList;
import java.util.List;

public class Mic_Luck_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy; setDays clears it and adds all given entries.
     */
    private List<MicLuckBean.DayBean> days = new ArrayList<>();

    public void setDays(List<MicLuckBean.DayBean> days) {
        this.days.clear();
        this.days.addAll(days);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mic_luck_adapter, parent, false);
        return new Mic_Luck_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        ((Mic_Luck_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class Mic_Luck_AdapterHolder extends RecyclerView.ViewHolder {
        TextView numTv,nameTv,totalPriceTv;
        ImageView headImage,luckIv;
        public Mic_Luck_AdapterHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.num_tv);
            headImage = itemView.findViewById(R.id.head_image);
            nameTv = itemView.findViewById(R.id.name_tv);
            totalPriceTv = itemView.findViewById(R.id.z_price_tv);
            luckIv = itemView.findViewById(R.id.luck_iv);

        }
        void bind(int position){
            // The background and grey text colours are set on every bind, so all rows look the
            // same whatever row the holder showed before.
            itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_luck_0));
            numTv.setTextColor(Color.parseColor("#999999"));
            nameTv.setTextColor(Color.parseColor("#999999"));
            totalPriceTv.setTextColor(Color.parseColor("#999999"));

            Glide.with(itemView.getContext()).load(days.get(position).getHeader_img()).into(headImage);
            // Rank is position plus one, so position 0 shows No.1 and position 9 shows No.10.
            numTv.setText("No."+(position + 1));
            nameTv.setText(days.get(position).getNick_name());
            // Prefixes the total with a fixed label and a vertical-bar separator.
            totalPriceTv.setText("中奖金额 | "+days.get(position).getTotal());
            // Only positions 0, 1 and 2 show a medal; position 3 and beyond hide it.
            if (position > 2){
                luckIv.setVisibility(View.GONE);
            }else{
                // a recycled holder may have been hidden for a lower rank
                luckIv.setVisibility(View.VISIBLE);
                // position is 0 to 2 in this branch, so exactly one of the three medal images is
                // chosen.
                if (position == 0){
                    luckIv.setImageResource(R.mipmap.luck_1);
                }else  if (position == 1){
                    luckIv.setImageResource(R.mipmap.luck_2);
                }else  if (position == 2){
                    luckIv.setImageResource(R.mipmap.luck_3);
                }
            }

        }
    }
}
