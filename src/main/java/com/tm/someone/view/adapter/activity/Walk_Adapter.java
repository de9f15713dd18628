/*
 * Shows a list of users from SquareBean entries, one row each with avatar, name, level, sign,
 * skill tag and minimum price. Row views are looked up by id in the holder constructor.
 * bind(position) reads the entry at that position in items and fills the views. It also wires
 * three click targets: the yue image and the whole row both call onItemClick(), and the yuyin text
 * calls onVoiceClick with the row's position.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.SquareBean;
import com.tm.someone.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class Walk_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int selectedPosition = -1;
    private String filterText = "";

    /**
     * getItemCount and bind both read this list, so every position passed to bind must be below
     * its size.
     */
    private List<SquareBean.DataBean> items = new ArrayList<>();

    /**
     * Has to be set before any row is tapped, since every click handler calls it without a check.
     */
    OnItemActionListener listener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Walk_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.walk_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates Walk_AdapterHolder.
        Walk_AdapterHolder userSetting_gift_adapterHolder = (Walk_AdapterHolder) holder;
        userSetting_gift_adapterHolder.bind(position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Walk_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView walkIv;
        TextView nameTv;
        TextView vipTv;
        TextView contentTv;
        TextView styleTv;
        ImageView yueIv;
        TextView yuyinTv;
        TextView priceTv;

        /**
         * Views are found by id here instead of through ButterKnife annotations, so the
         * walk_adapter layout must contain every id or the fields stay null.
         */
        public Walk_AdapterHolder(View itemView) {
            super(itemView);

            walkIv = (ImageView) itemView.findViewById(R.id.walk_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            vipTv = (TextView) itemView.findViewById(R.id.vip_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            styleTv = (TextView) itemView.findViewById(R.id.style_tv);
            yueIv = (ImageView) itemView.findViewById(R.id.yue_iv);
            yuyinTv = (TextView) itemView.findViewById(R.id.yuyin_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);

        }

        void bind(int position) {
            Glide.with(itemView.getContext()).load(items.get(position).getHeader_img()).into(walkIv);// 头像
            nameTv.setText(items.get(position).getNick_name());// 昵称
            vipTv.setText(items.get(position).getLevel());// 等级
            // If custom_sign is blank, the text falls back to the plain sign; otherwise
            // custom_sign is shown.
            if (CommonUtils.isBlankString(items.get(position).getCustom_sign())) {
                contentTv.setText(items.get(position).getSign());// 个人描述
            } else {
                contentTv.setText(items.get(position).getCustom_sign());// 个人描述
            }
            styleTv.setText(items.get(position).getSkill_name());// 风格标签
            // The minimum price is followed by the 元 suffix, so 30 shows as "30元".
            priceTv.setText(items.get(position).getMini_price() + "元");// 价格


            // The yue image and the whole row both report onItemClick() with no position, so the
            // listener cannot tell from these two which row was tapped.
            yueIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick();
                }
            });
            yuyinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the one captured when the row was bound, not read again at click
                    // time.
                    listener.onVoiceClick(position);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick();

                }
            });

        }

    }

    public interface OnItemActionListener {

        void onItemClick();

        void onVoiceClick(int position);
    }
}
