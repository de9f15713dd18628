package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The privileges of one noble tier, one cell per privilege id. Id 1 is the tier's own badge and id
 * 2 the experience speed-up, which shows the tier's speed.
 */
public class Member_V_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by noble_id 1 to 5.
     */
    private static final String[] TIERS = {"", "藩王", "郡王", "亲王", "皇帝", "上神"};
    /**
     * Indexed by privilege id; ids 6 and 7 are given to no tier.
     */
    private static final String[] PRIVILEGES = {"", "勋章", "经验加速", "进场特效", "专属头饰", "专属礼物",
            "", "", "防踢防禁言", "隐身进房"};
    private List<Integer> privileges = new ArrayList<>();
    private int nobleId;
    private String speed = "";

    /**
     * Copies the ids, since the caller clears and refills its list for the next tier.
     */
    public void setPrivileges(List<Integer> privileges, int nobleId) {
        this.privileges = new ArrayList<>(privileges);
        this.nobleId = nobleId;
        notifyDataSetChanged();
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Member_V_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Member_V_AdapterHolder) holder).bind(privileges.get(position));
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    public class Member_V_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView privilegeTv;

        public Member_V_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int id) {
            if (id == 1) {
                privilegeTv.setText((nobleId > 0 && nobleId < TIERS.length ? TIERS[nobleId] : "") + PRIVILEGES[1]);
            } else if (id == 2) {
                privilegeTv.setText(PRIVILEGES[2] + speed + "倍");
            } else {
                privilegeTv.setText(id > 0 && id < PRIVILEGES.length ? PRIVILEGES[id] : "");
            }
        }
    }
}
