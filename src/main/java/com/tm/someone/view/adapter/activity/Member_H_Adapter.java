/*
 * Shows purchasable noble ranks as rows with a rank image, a price and a bonus amount, with one
 * row highlighted as selected. setItems fills the adapter's own list and setSelectedPosition moves
 * the highlight; each redraws all rows. A row tap passes that row's noble id and position to the
 * OnMemberClickListener, which must be set before rows are tapped.
 */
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
import com.tm.someone.bean.usercenter.MemberNonle_Bean;

import java.util.ArrayList;
import java.util.List;

public class Member_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnMemberClickListener listener;
    /**
     * Index of the highlighted row; the first row by default.
     */
    private int selectedPosition = 0;
    private List<MemberNonle_Bean.RowsBean> items=new ArrayList<>();

    /**
     * Redraws all rows so only the new position gets the highlighted border.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.listener = listener;

    }

    /**
     * Copies the entries into the owned list, so later changes to the caller's list are not seen.
     */
    public void setItems(List<MemberNonle_Bean.RowsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Member_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_h_adapterholder,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Member_H_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Member_H_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_iv)
        ImageView vipIv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        public Member_H_AdapterHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields with the views found in this row.
            ButterKnife.bind(this, view);
        }
        void bind(int position){
            // noble_id values 1 to 5 each pick one rank image. For any other id no image is
            // loaded, and vipIv keeps whatever it showed before.
            if (items.get(position).getNoble_id()==1) {
                Glide.with(itemView.getContext()).load(R.mipmap.img_pw).into(vipIv);
            } else if (items.get(position).getNoble_id()==2  ) {
                Glide.with(itemView.getContext()).load(R.mipmap.img_jw).into(vipIv);
            } else if (items.get(position).getNoble_id()==3 ) {
                Glide.with(itemView.getContext()).load(R.mipmap.img_qw).into(vipIv);
            } else if (items.get(position).getNoble_id()==4) {
                Glide.with(itemView.getContext()).load(R.mipmap.img_hd).into(vipIv);
            } else if (items.get(position).getNoble_id()==5) {
                Glide.with(itemView.getContext()).load(R.mipmap.img_god).into(vipIv);
            }
            // The selected row gets the yellow rounded border drawable; all other rows get the
            // plain outline.
            if (position == selectedPosition) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_10));
            } else {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle));
            }
            // Price and bonus are shown with the unit suffix appended, so a price of 100 shows as
            // "100钻".
            priceTv.setText(items.get(position).getPrice() + "钻");
            contentTv.setText("赠送金额"+items.get(position).getGive()+"钻");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reports the noble id first and the position second, matching the
                    // parameter order of onMemberClick.
                    listener.onMemberClick(items.get(position).getNoble_id(),position);
                }
            });
        }
    }
    public interface OnMemberClickListener {
        public void onMemberClick(int vipLevel,int selectedPosition);
    }
}
