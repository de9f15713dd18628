/*
 * Lists a user's skills as image-and-name tiles. setData replaces the list, and the user id comes
 * from the constructor. Tapping a tile either shows a short toast when that skill's type is 2, or
 * opens Offer_Activity with the stored user id and the skill's id, both as strings.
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
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.view.activity.home.Offer_Activity;

import java.util.ArrayList;
import java.util.List;

public class Conversation_Server_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<SettingUserInfo.SkillListBean> skillList = new ArrayList<>();
    /**
     * Set once in the constructor and sent as the user_id extra on every tile tap.
     */
    private String userId;

    /**
     * Clears the list, adds the new skills, then asks for every row to be redrawn.
     */
    public void setData(List<SettingUserInfo.SkillListBean> skillListBeans) {
        skillList.clear();
        skillList.addAll(skillListBeans);
        notifyDataSetChanged();
    }

    public Conversation_Server_Adapter(String userId){
        this.userId=userId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Conversation_Server_AdapterHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_conversation_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Conversation_Server_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return skillList.size();
    }

    public class Conversation_Server_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView serverIv;
        TextView classNameTv;

        public Conversation_Server_AdapterHolder(View itemView) {
            super(itemView);
            serverIv = itemView.findViewById(R.id.server_image);
            classNameTv = itemView.findViewById(R.id.class_name_tv);
        }

        /**
         * The click listener captures the bind-time position and reads skillList at that index
         * when the tile is tapped.
         */
        void bind(int position) {
            Glide.with(itemView.getContext()).load(skillList.get(position).getImg()).into(serverIv);
            classNameTv.setText(skillList.get(position).getSkill_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 shows the in-progress message instead of opening the offer screen.
                    if (skillList.get(position).getType() == 2) {
                        Toast.makeText(itemView.getContext(), "当前技能进行中", Toast.LENGTH_SHORT).show();
                    } else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Offer_Activity.class)
                        .putExtra("user_id",userId)
                        .putExtra("skill_id",skillList.get(position).getSkill_id()+""));
                    }
                }
            });
        }
    }
}
