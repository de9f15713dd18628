/*
 * Lists invitation orders given through setDataList. Each row shows the avatar loaded by Glide,
 * the nickname, the skill, the creation time and a status label looked up in STATES. The type set
 * by setType changes nothing drawn. It is read only inside the click handler, which opens
 * Wait_Decided_Activity with the order id and a cus_isReceipt flag derived from it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.InviteBean;
import com.tm.someone.view.activity.user.Wait_Decided_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation orders. Type 0 (the default) lists invitations received, type 1 the user's own
 * records. A tap opens the order's detail, as the inviter for type 1 (cus_isReceipt 1) and as the
 * invitee otherwise (-1), the same values the chat passes.
 */
public class Invite_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by order status, with the names the order detail screen shows for each.
     */
    private static final String[] STATES = {"", "待确定", "待开始", "进行中", "已完成", "已完成", "已取消",
            "申请退款中", "退款驳回", "申述中", "申述失败", "已退款", "已过期", "已取消"};
    /**
     * Holds the adapter's own copy. setDataList clears it and refills it from the caller's list.
     */
    private List<InviteBean.DataBean> dataList = new ArrayList<>();
    /**
     * The click handler reads this field when a row is tapped, not when it is bound, so a new
     * value applies even to rows already on screen.
     */
    private int type = 0;

    public void setDataList(List<InviteBean.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Invite_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Invite_AdapterHolder) holder).bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Invite_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.skill_tv)
        TextView skillTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.state_tv)
        TextView stateTv;

        public Invite_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For example, status 3 shows the fourth STATES entry, while status 14 or -1 shows an
         * empty label. Both 4 and 5 map to the same finished text.
         */
        void bind(InviteBean.DataBean bean) {
            // Glide is tied to the row's Context. Loading into a reused headIv replaces the
            // request made for the row's previous order.
            Glide.with(itemView.getContext()).load(bean.getHeader_img()).into(headIv);
            nameTv.setText(bean.getNick_name());
            skillTv.setText(bean.getSkill_name());
            timeTv.setText("" + bean.getCreate_time());
            // A status outside the known codes shows no state.
            stateTv.setText(bean.getStatus() >= 0 && bean.getStatus() < STATES.length ? STATES[bean.getStatus()] : "");
            // A new listener is set on each bind, so a recycled row opens the order it now shows
            // rather than the earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order_id travels as a String built by concatenation. type 1 sends 1, and
                    // every other type, including the default 0, sends -1.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Wait_Decided_Activity.class)
                            .putExtra("order_id", bean.getOrder_id() + "")
                            .putExtra("cus_isReceipt", type == 1 ? 1 : -1));
                }
            });
        }
    }
}
