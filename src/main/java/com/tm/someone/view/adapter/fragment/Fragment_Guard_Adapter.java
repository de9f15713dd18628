/*
 * Shows a ranked list of gift givers and receivers, one Guard_ListBean.DataBean per row. setData
 * copies new entries into the adapter's own list and redraws. bind then takes the rank display
 * from the row position, a noble title from noble_id, and the total as a whole number. Both
 * avatars open a profile behind the login gate, and the stored token decides when the current user
 * is sent to settings instead.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.Guard_ListBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Guard_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null. The row position in this list is shown as the rank, so callers must pass entries
     * already sorted in rank order.
     */
    private List<Guard_ListBean.DataBean> dataList = new ArrayList<>();

    /**
     * Copies the given entries into dataList; a null list throws in addAll.
     */
    public void setData(List<Guard_ListBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_Guard_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_guard_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Guard_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Fragment_Guard_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_true_love_right_image)
        RoundImageView chatTrueLoveRightImage;
        @BindView(R.id.ranking_iv)
        ImageView rankingIv;
        @BindView(R.id.ranking_tv)
        TextView rankingTv;
        @BindView(R.id.ranking_layout)
        RelativeLayout rankingLayout;
        @BindView(R.id.chat_true_love_left_image)
        RoundImageView chatTrueLoveLeftImage;
        @BindView(R.id.level_tv)
        TextView levelTv;
        @BindView(R.id.vip_level_tv)
        TextView vipLevelTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;
        @BindView(R.id.love_tv)
        TextView loveTv;
        @BindView(R.id.gift_name_tv)
        TextView giftNameTv;
        @BindView(R.id.love_room_name_tv)
        TextView loveRoomNameTv;

        public Fragment_Guard_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position) {
            // Positions 0 to 2 show a medal image and hide the number. From position 3 on, the
            // rank number is shown one-based; for example, position 3 shows "4".
            if (position == 0) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.img_first);
            } else if (position == 1) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.img_second);
            } else if (position == 2) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.img_third);
            } else {
                rankingIv.setVisibility(View.GONE);
                rankingTv.setVisibility(View.VISIBLE);
                rankingTv.setText((position + 1) + "");
            }

            // noble_id 1 to 5 each map to a fixed title; any other value, 0 included, shows the
            // fallback text.
            if (dataList.get(position).getNoble_id() == 1) {
                levelTv.setText("藩王");
            } else if (dataList.get(position).getNoble_id() == 2) {
                levelTv.setText("郡王");
            } else if (dataList.get(position).getNoble_id() == 3) {
                levelTv.setText("亲王");
            } else if (dataList.get(position).getNoble_id() == 4) {
                levelTv.setText("皇帝");
            } else if (dataList.get(position).getNoble_id() == 5) {
                levelTv.setText("上神");
            } else {
                levelTv.setText("暂无");
            }
            vipLevelTv.setText(dataList.get(position).getLevel() + "");
            // %.0f rounds the total to a whole number with no decimals; for example, 1234.6
            // becomes "1235". The default locale is used for the digits.
            String nn = String.format("%.0f", dataList.get(position).getTotal());
            giftNumTv.setText(nn + "钻");
            nameTv.setText(dataList.get(position).getNick_name());
            giftNameTv.setText(dataList.get(position).getTo_nick_name());
            // Always hidden here, so a recycled row never shows a room name left over from
            // earlier.
            loveRoomNameTv.setVisibility(View.GONE);
            // The left avatar loads the giver's header_img, and the right avatar loads the
            // receiver's to_header_img.
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(chatTrueLoveLeftImage);
            Glide.with(itemView.getContext()).load(dataList.get(position).getTo_header_img()).into(chatTrueLoveRightImage);
            // The right avatar opens the receiving user's profile (to_user), and the left avatar
            // opens the giver's profile (user_id). If the first eight characters of the stored
            // token equal the id of the user that avatar would open, the settings screen opens
            // instead. The token must be
            // at least eight characters long, or substring throws.
            chatTrueLoveRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8).equals(dataList.get(position).getTo_user() + "")) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", dataList.get(position).getTo_user() + ""));
                        }
                    }
                }
            });
            chatTrueLoveLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8).equals(dataList.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class));
                        } else {
                            // user_id becomes a String extra, just as to_user does for the other
                            // avatar.
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", dataList.get(position).getUser_id() + ""));
                        }
                    }
                }
            });

        }
    }
}
