/*
 * Lists members, one row per ManageListBean.DataBean, and reports taps through
 * OnItemClickListener. Each row shows the avatar, nick name and level, the age on a background
 * chosen by sex, and a status label. setData replaces the contents and redraws all rows. bind()
 * reads the entry at the row's position each time the row is shown. The type passed to the
 * constructor is read only inside the status branch.
 */
package com.tm.someone.view.adapter.fragment;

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
import com.tm.someone.bean.fragment.ManageListBean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Framgent_Manage_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ManageListBean.DataBean> items;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because the click
     * handler calls it without a null check.
     */
    OnItemClickListener listener;
    private int type;

    /**
     * Copies the entries into the adapter's own list, which the constructor creates so it is never
     * null, and then redraws all rows.
     */
    public void setData(List<ManageListBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Framgent_Manage_Adapter(int type) {
        this.type = type;
        items = new ArrayList<>();
    }

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.framgent_manage_adapter, parent, false);
        return new Framgent_Manage_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((Framgent_Manage_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Framgent_Manage_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.online_image)
        RoundImageView onlineImage;
        @BindView(R.id.online_image_tv)
        TextView onlineImageTv;
        @BindView(R.id.vip_num_tv)
        TextView vipNumTv;
        @BindView(R.id.ag_tv)
        TextView agTv;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public Framgent_Manage_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position) {
            // Sex 1 picks the boy background. Every other value, including 0 or an unknown code,
            // picks the girl background.
            if (items.get(position).getSex() == 1) {
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_boy));
            } else {
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_girl));
            }
            Glide.with(itemView.getContext()).load(items.get(position).getHeader_img()).into(onlineImage);
            // Appending "" turns level and age into strings, so setText never takes a number as a
            // resource id.
            vipNumTv.setText(items.get(position).getLevel() + "");
            agTv.setText(items.get(position).getAge() + "");
            // Status 1, 2 and 3 each get their own label, and any other value gets a fourth label.
            // For status 2, both branches on type set the same text.
            if (items.get(position).getStatus() == 1) {
                statusTv.setText("房主");
            } else if (items.get(position).getStatus() == 2) {
                if (type == 2 || type == 4) {
                    statusTv.setText("接待");
                } else {
                    statusTv.setText("接待");
                }
            } else if (items.get(position).getStatus() == 3) {
                statusTv.setText("管理员");
            } else {
                statusTv.setText("普通成员");
            }
            onlineImageTv.setText(items.get(position).getNick_name());
            // Each bind sets a new listener, replacing the one from the row's previous entry. It
            // reports the position captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
