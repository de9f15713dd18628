/*
 * Shows the user's gifts in a RecyclerView, one row per gift with a thumbnail, a name and either a
 * count or a price. setGiftList copies the given list and redraws. onBindViewHolder passes each
 * gift and its position to the holder, which fills the row and compares the position with
 * selectedPosition to draw a border.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.login.SettingUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Gift_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    GiftSelectListener listener;

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    //true 显示礼物价格   false 显示礼物数量
    private Boolean showPrice = false;

    private List<SettingUserInfo.GiftListBean> giftList = new ArrayList<>();

    /**
     * Clears, then copies, so the caller's list is not shared. A null argument throws after the
     * old gifts are cleared.
     */
    public void setGiftList(List<SettingUserInfo.GiftListBean> giftList) {
        this.giftList.clear();
        this.giftList.addAll(giftList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserSetting_Gift_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_gift_adapter, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserSetting_Gift_AdapterHolder holderTrue = (UserSetting_Gift_AdapterHolder) holder;
        holderTrue.bindItem(giftList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    /**
     * The value -1 matches no position, so no row gets the border while it stays at -1.
     */
    private int selectedPosition = -1;

    public class UserSetting_Gift_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;

        public UserSetting_Gift_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(SettingUserInfo.GiftListBean giftBean, int position) {
            Glide.with(itemView.getContext()).load(giftBean.getThumbnail()).into(giftIv);
            giftAdapterNameTv.setText(giftBean.getGift_name() + "");
            // With showPrice set, the price is shown with 钻, so 50 becomes 50钻. Otherwise the
            // plain count is shown.
            if (showPrice) {
                giftNumTv.setText(giftBean.getPrice() + "钻");
            } else {
                giftNumTv.setText(giftBean.getNum() + "");
            }
            // The background is set on every bind, clearing it on non-selected rows, because a
            // reused holder may carry an earlier highlight.
            if (selectedPosition == position) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            } else {
                itemView.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }

    public interface GiftSelectListener {

    }
}
