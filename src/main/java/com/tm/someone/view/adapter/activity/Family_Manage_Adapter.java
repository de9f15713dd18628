/*
 * Shows a group's members as avatars with nicknames, with an add button and a remove button in the
 * last two rows. The group id from setGroupId goes into every add or remove intent, and the role
 * passed to setData decides whether removing is allowed. bind picks what a row shows from its
 * position relative to the end of members. The entries at the last two indexes are therefore never
 * drawn as members, only as the two buttons.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_Bean;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.msg.Manage_Friend_Actiivty;
import com.tm.someone.view.activity.user.UserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Family_Manage_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Family_Bean.RowsBean> members = new ArrayList<>();
    private String groupId = "";
/**
 * Role from setData; only 1 lets the remove button open the delete screen, and the initial -1
 * denies it until setData runs.
 */
int manageRole = -1;
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setData(List<Family_Bean.RowsBean> members,int role) {
        this.members.clear();
        this.members.addAll(members);
        manageRole = role;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Family_Manage_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_family_manage, parent, false));
    }

    /**
     * The int argument is the adapter position despite its name; bind uses it as an index into
     * members.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewType) {
        ((Family_Manage_AdapterHolder) holder).bind(viewType);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }



    public class Family_Manage_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView memberImage;
        TextView memberTv;

        public Family_Manage_AdapterHolder(View itemView) {
            super(itemView);
            memberImage = itemView.findViewById(R.id.member_image);
            memberTv = itemView.findViewById(R.id.member_tv);
        }

        void bind(int position) {
            // With 5 entries, positions 0 to 2 are members, 3 is the remove button and 4 the add
            // button. With a single entry, position 0 is the add button.
            if (position == members.size()-1) {//添加
                // Text and image are reset because a reused holder may have shown a member before;
                // each bind also replaces the image's click listener.
                memberTv.setText("");
                memberImage.setImageResource(R.mipmap.add_image);
                memberImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Manage_Friend_Actiivty.class).putExtra("groupid", groupId));
                    }
                });
            } else if (position == members.size()-2) {//删除
                memberTv.setText("");
                memberImage.setImageResource(R.mipmap.icon_minus);
                memberImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // Both buttons open the same screen; the extra "delete" marks removal instead
                    // of adding.
                    if(manageRole ==1)
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Manage_Friend_Actiivty.class).putExtra("delete","delete").putExtra("groupid", groupId));
                    else
                        Toast.makeText(itemView.getContext(), "没有管理权限", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {//人物
                Glide.with(itemView.getContext()).load(members.get(position).getHeader_img()).into(memberImage);

                memberTv.setText(members.get(position).getNick_name());
                memberImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first eight characters of the stored "token" preference are compared
                        // with the member's user id to tell the current user from others; a token
                        // shorter than eight characters throws here.
                        String myId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                        if (myId.equals(members.get(position).getUser_id())) {//自己
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class));

                        } else {//别人
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", members.get(position).getUser_id() + ""));
                        }
                    }
                });
            }
        }
    }
}
