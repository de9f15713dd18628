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

/**
 * The fixed reasons offered for cancelling an appointment; anything else goes in the screen's
 * text box.
 */
public class CancleSubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] REASONS = {"计划有变，暂时不需要了", "预约时间选择错误", "预约内容填写错误", "其他原因"};

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancleSubscribeAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CancleSubscribeAdapterHolder) holder).reasonTv.setText(REASONS[position]);
    }

    @Override
    public int getItemCount() {
        return REASONS.length;
    }

    public class CancleSubscribeAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView reasonTv;

        public CancleSubscribeAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
