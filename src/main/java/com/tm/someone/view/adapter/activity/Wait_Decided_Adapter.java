/*
 * Shows a fixed list of five rows built from the gift row layout, with no data source. Each row's
 * views come from ButterKnife when the holder is made, and binding a row leaves those views as the
 * layout draws them.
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

import com.tm.someone.R;

public class Wait_Decided_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout must hold the three ids the ButterKnife binding looks up, or
        // creating the holder throws.
        return new Wait_Decided_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_gift_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only this holder type.
        Wait_Decided_AdapterHolder userSetting_gift_adapterHolder = (Wait_Decided_AdapterHolder) holder;
        userSetting_gift_adapterHolder.bind();


    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5, so the list always shows five rows whatever data exists
        // elsewhere.
        return 5;
    }

    public class Wait_Decided_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;

        public Wait_Decided_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {


        }

    }
}
