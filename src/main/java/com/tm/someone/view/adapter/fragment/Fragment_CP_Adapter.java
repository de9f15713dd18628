/*
 * Shows pairs of users in a RecyclerView, one row per CPbean.DataBean. Each row has two round
 * avatars with nicknames, an end time and a badge picked by the entry's type. setItems() replaces
 * the adapter's own list and redraws, and onCreateViewHolder() inflates the row layout.
 * onBindViewHolder() hands only the position to the holder's bind(), which reads the entry
 * straight from that list. Tapping an avatar opens either the settings screen or that user's
 * profile.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Intent;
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
import com.tm.someone.bean.fragment.CPbean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_CP_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list that setItems() refills element by element, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<CPbean.DataBean> items = new ArrayList<>();

    public void setItems(List<CPbean.DataBean> list) {

        items.clear();
        items.addAll(list);
        // Redraws every row, since no finer change information is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_CP_AdapterHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_cp_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_CP_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Inner, non-static class, so bind() can read the adapter's items. The matching ViewBinding
     * class fills the annotated fields when ButterKnife.bind runs in the constructor.
     */
    public class Fragment_CP_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cp_left_image)
        RoundImageView cpLeftImage;
        @BindView(R.id.left_name_tv)
        TextView leftNameTv;
        @BindView(R.id.cp_right_image)
        RoundImageView cpRightImage;
        @BindView(R.id.right_name_tv)
        TextView rightNameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.cp_iv)
        ImageView cp_iv;

        public Fragment_CP_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {

            Glide.with(itemView.getContext())
                    .load(items.get(position).getHeader_img())
                    .into(cpLeftImage);
            leftNameTv.setText(items.get(position).getNick_name());

            Glide.with(itemView.getContext())
                    .load(items.get(position).getGuard_header_img())
                    .into(cpRightImage);
            rightNameTv.setText(items.get(position).getGuard_nick_name());
            timeTv.setText(items.get(position).getEnd_time());
            // Chooses the badge. Types 1, 2 and 3 each set a different mipmap, and any other value
            // leaves cp_iv showing whatever it had before.
            switch (items.get(position).getType()) {
                case 1:
                    cp_iv.setImageResource(R.mipmap.meng_icon);
                    break;
                case 2:
                    cp_iv.setImageResource(R.mipmap.tx_icon);
                    break;
                case 3:
                    cp_iv.setImageResource(R.mipmap.cp_icon);
                    break;
            }
            cpLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The left avatar reacts only when Login_Activity.requireLogin returns true.
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        // Compares the first eight characters of the stored "token" preference
                        // with the left user's id. A match opens UserSetting_activity; otherwise
                        // UserInfoActivity gets that id as the "user_id" extra, turned into a
                        // String by concatenation with "".
                        if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8)
                                .equals(items.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class)
                                    .putExtra("user_id", "" + items.get(position).getUser_id()));
                        }
                    }
                }
            });

            cpRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The right avatar is gated by Login_Activity.isLoggedIn rather than
                    // requireLogin, then runs the same token check against getGuard_user().
                    if (Login_Activity.isLoggedIn(itemView.getContext())) {
                        if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8)
                                .equals(items.get(position).getGuard_user())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class)
                                    .putExtra("user_id", "" + items.get(position).getGuard_user()));
                        }
                    }
                }
            });

        }
    }
}
