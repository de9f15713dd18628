/*
 * Lists users as rows with avatar, nickname, age badge and rank, each row with two buttons that
 * report a choice to a MsgClickListener. setData copies the list and redraws every row.
 * onBindViewHolder passes the record at the row's position to bind, which fills the
 * ButterKnife-bound views and installs three click handlers. Tapping the row opens the user's
 * profile, and the two buttons call onMsgAction with an action code and the user id.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.tm.someone.bean.activity.MsgBean;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Family_Msg_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MsgBean.DataBean> messages = new ArrayList<>();

    public void setData(List<MsgBean.DataBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Family_Msg_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_msg_adapter, parent, false));
    }

    /**
     * The int argument is the row position despite its name.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewType) {
        ((Family_Msg_AdapterHolder) holder).bind(messages.get(viewType));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public interface MsgClickListener {
        void onMsgAction(int action, String userId);
    }

    /**
     * Must be set before either button is tapped; both handlers call it without a null check.
     */
    MsgClickListener listener;

    public void setItemOnclickListener(MsgClickListener listener) {
        this.listener = listener;
    }

    public class Family_Msg_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attention_image)
        RoundImageView attentionImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.neglect_tv)
        TextView neglectTv;
        @BindView(R.id.consent_tv)
        TextView consentTv;
        @BindView(R.id.age_tv)
        TextView age_tv;
        @BindView(R.id.level_tv)
        TextView levelTv;

        public Family_Msg_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * item is final so the anonymous handlers can capture it; each handler acts on the record
         * it was bound with, not on whatever later sits at that position.
         */
        void bind(final MsgBean.DataBean item) {
            Glide.with(itemView.getContext()).load(item.getHeader_img()).into(attentionImage);
            nameTv.setText(item.getNick_name());
            age_tv.setText("" + item.getAge());
            // sex 1 selects ic_boy as the age badge background; every other value, including 0 or
            // an unknown code, selects ic_girl.
            if (item.getSex() == 1) {
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.mipmap.ic_boy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                age_tv.setBackground(drawable);
            } else {
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.mipmap.ic_girl);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                age_tv.setBackground(drawable);
            }
            // noble_id 1 to 5 map to fixed title strings; any other value shows the numeric level
            // instead, so noble_id 0 with level 12 shows "12".
            if (item.getNoble_id() == 1) {
                levelTv.setText("藩王");
            } else if (item.getNoble_id() == 2) {
                levelTv.setText("郡王");
            } else if (item.getNoble_id() == 3) {
                levelTv.setText("亲王");
            } else if (item.getNoble_id() == 4) {
                levelTv.setText("皇帝");
            } else if (item.getNoble_id() == 5) {
                levelTv.setText("上神");
            } else {
                levelTv.setText("" + item.getLevel());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", "" + item.getUser_id()));
                }
            });
            neglectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // neglectTv sends action 2 and consentTv sends 1; the listener tells the two
                    // apart by this number alone.
                    listener.onMsgAction(2, item.getUser_id());
                }
            });

            consentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMsgAction(1, item.getUser_id());
                }
            });
        }
    }
}
