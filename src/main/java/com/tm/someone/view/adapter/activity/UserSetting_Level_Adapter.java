/*
 * Lists the user's skills in a RecyclerView, one row per skill with an image, a name and a use
 * count. setSkillList copies the given list and redraws. Each bound row opens that skill's service
 * detail screen when tapped.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.view.activity.home.Server_Detail_Activity;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Level_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SettingUserInfo.SkillListBean> skillList = new ArrayList<>();

    /**
     * Clears, then copies, so the adapter keeps its own list. A null argument throws after the old
     * skills are removed.
     */
    public void setSkillList(List<SettingUserInfo.SkillListBean> skillList) {
        this.skillList.clear();
        this.skillList.addAll(skillList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserSetting_Level_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_level_adapter, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserSetting_Level_AdapterHolder holderTrue = (UserSetting_Level_AdapterHolder) holder;
        // The position indexes skillList directly, so the count from getItemCount must match this
        // list.
        holderTrue.bindItem(skillList.get(position));
    }

    @Override
    public int getItemCount() {
        return skillList.size();
    }


    public class UserSetting_Level_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.level_image)
        RoundImageView levelImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        public UserSetting_Level_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(SettingUserInfo.SkillListBean skillBean) {
            Glide.with(itemView.getContext()).load(skillBean.getImg()).into(levelImage);
            nameTv.setText(skillBean.getSkill_name() + "");
            // The count gets the suffix 次, so 12 shows as 12次.
            numTv.setText(skillBean.getNum() + "次");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are turned into strings before being put in the apply_id and
                    // skill_id extras.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class).putExtra("apply_id",
                            skillBean.getApply_id() + "").putExtra("skill_id", skillBean.getSkill_id() + ""));
                }
            });
        }
    }
}
