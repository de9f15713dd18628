/*
 * Lists income totals per user. Each row shows an avatar, the nick name in brackets followed by a
 * fixed label, and the total rounded to a whole number with a plus sign. A tap on the avatar opens
 * UserInfoActivity with the row's to_user value as the "user_id" extra. setItems copies in the
 * records and redraws every row, and the holder's views are filled by ButterKnife.bind.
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
import com.tm.someone.bean.activity.Income_Detail_Bean;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Income_De_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy, cleared and refilled by setItems. Bound positions index into it.
     */
    private List<Income_Detail_Bean.DataBean> items = new ArrayList<>();

    public void setItems(List<Income_Detail_Bean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderIncome_De_Adapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.income_de_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
(       (HolderIncome_De_Adapter)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HolderIncome_De_Adapter extends RecyclerView.ViewHolder {
        @BindView(R.id.dsz_tv)
        TextView dszTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.online_image)
        ImageView online_image;
        public HolderIncome_De_Adapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bind(int position) {
            Glide.with(itemView.getContext()).load(items.get(position).getHeader_img()).into(online_image);
            dszTv.setText("[" + items.get(position).getNick_name() + "]" + "统计金额");
            // Rounds half up with no decimals: "7.49" becomes "7" and "7.5" becomes "8". A total
            // that is not numeric throws NumberFormatException.
            String string =String.format("%.0f", Double.valueOf(items.get(position).getTotal()));
            priceTv.setText("+"+string+"钻");
            online_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the row text, which shows nick_name, the profile opened here is the
                    // to_user of the record.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class)
                    .putExtra("user_id",items.get(position).getTo_user())
                    );
                }
            });
        }
    }
}
