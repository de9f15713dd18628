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
import com.tm.someone.bean.usercenter.QualificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's skills, each with a shelf switch. A skill on the shelf (is_use 1) offers to take it
 * off (is_use 0), any other offers to put it on (is_use 1); the new is_use and the skill_id go
 * to the listener, and the screen reloads the list from the server.
 */
public class Qualification_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QualificationBean.DataBean> skills = new ArrayList<>();
    OnItemActionListener listener;

    public void setData(List<QualificationBean.DataBean> skills) {
        this.skills.clear();
        this.skills.addAll(skills);
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each screen overrides only the callback it uses, so both have bodies. The switch reports
     * through onShelfChanged, which by default passes on to onItemAction.
     */
    public abstract static class OnItemActionListener {
        public void onItemAction(int isUse, String id) {
        }

        public void onShelfChanged(int isUse, String id) {
            onItemAction(isUse, id);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Qualification_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Qualification_AdapterHolder) holder).bind(skills.get(position));
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public class Qualification_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.skill_iv)
        ImageView skillIv;
        @BindView(R.id.skill_name_tv)
        TextView skillNameTv;
        @BindView(R.id.shelf_tv)
        TextView shelfTv;

        public Qualification_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(QualificationBean.DataBean skill) {
            Glide.with(itemView.getContext()).load(skill.getImg()).into(skillIv);
            skillNameTv.setText(skill.getSkill_name());
            boolean onShelf = skill.getIs_use() == 1;
            shelfTv.setText(onShelf ? "下架" : "上架");
            shelfTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShelfChanged(onShelf ? 0 : 1, skill.getSkill_id());
                }
            });
        }
    }
}
