/*
 * Shows a list of prize records. Each row has the winner's avatar, nickname, rank label, level,
 * prize image, prize name, count and time, plus the source of the prize. setItems copies the
 * records into the adapter's list and redraws it, and onBindViewHolder hands each row its record.
 * Tapping the avatar opens UserInfoActivity for that record's user.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.LuckBean;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class LuckList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list: setItems clears it and copies in the given entries, so passing an empty list
     * clears the view.
     */
    private List<LuckBean.DataBean> items=new ArrayList<>();

    public void setItems(List<LuckBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LuckList_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucklist_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LuckList_AdapterHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LuckList_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView headImage, giftImage;
        TextView levelTv, vipLevelTv, nameTv, timeTv, getTv, giftNameTv, getNumTv;
        public LuckList_AdapterHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.chat_true_love_right_image);
            levelTv = view.findViewById(R.id.level_tv);
            vipLevelTv = view.findViewById(R.id.vip_level_tv);
            nameTv = view.findViewById(R.id.name_tv);
            giftImage = view.findViewById(R.id.gift_iv);
            timeTv = view.findViewById(R.id.time_tv);
            getTv = view.findViewById(R.id.get_iv);
            giftNameTv = view.findViewById(R.id.gift_name_tv);
            getNumTv = view.findViewById(R.id.get_num_tv);
        }

        void bind(LuckBean.DataBean item) {
            // Glide loads the record's header_img and img values into the avatar and prize image
            // views.
            Glide.with(itemView.getContext()).load(item.getHeader_img()).into(headImage);
            Glide.with(itemView.getContext()).load(item.getImg()).into(giftImage);
            nameTv.setText(item.getNick_name());
            // noble_id values 1 through 5 each map to a fixed rank label; any other value, such as
            // 0, shows the default label.
            if (item.getNoble_id() == 1) {
                levelTv.setText("藩王");
            } else if (item.getNoble_id() == 2) {
                levelTv.setText("郡王");
            } else if (item.getNoble_id() == 3) {
                levelTv.setText("亲王");
            } else if (item.getNoble_id() == 4) {
                levelTv.setText("皇帝");
            } else if (item.getNoble_id() == 5) {
                levelTv.setText("上神");
            } else {
                levelTv.setText("暂无");
            }
            // The level is turned into text by string concatenation, so 3 shows as "3".
            vipLevelTv.setText(item.getLevel() + "");
            // Only classX 1, 4, 5 and 6 set a label in getTv; for other values getTv is cleared.
            switch (item.getClassX()) {
                case 1:
                    getTv.setText("砸金蛋");
                    break;
                case 4:
                    getTv.setText("铜宝箱");
                    break;
                case 5:
                    getTv.setText("银宝箱");
                    break;
                case 6:
                    getTv.setText("金宝箱");
                    break;
                default:
                    getTv.setText("");
                    break;
            }
            // The prize name gets a fixed prefix and the count an "X" prefix, so a count of 2
            // shows as "X2".
            giftNameTv.setText("获得" + item.getName());
            getNumTv.setText("X" + item.getNum());
            timeTv.setText(item.getFormat_time());
            // A new click listener is set on every bind so that a reused row opens the profile of
            // its current record. The user id is passed as a string extra under "user_id".
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", item.getUser_id() + ""));
                }
            });
        }
    }
}
