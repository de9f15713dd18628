/*
 * Shows a list of tag names, one label per tag, with no click handling. setData replaces the tags
 * and redraws. Binding writes each tag's name straight into the holder's text view, so the holder
 * has no bind method of its own.
 */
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
import com.tm.someone.bean.activity.Decided_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation tags of a finished order, three to a row.
 */
public class Server_Detail_H_Childe_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, refilled by setData, so the caller can change its list afterwards
     * without affecting what is shown.
     */
    private List<Decided_Bean.TagsBean> tags = new ArrayList<>();

    public void setData(List<Decided_Bean.TagsBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared label layout, whose label_tv the binding maps to tagTv.
        return new Server_Detail_H_Childe_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Server_Detail_H_Childe_AdapterHolder) holder).tagTv.setText(tags.get(position).getTag_name());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class Server_Detail_H_Childe_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView tagTv;

        public Server_Detail_H_Childe_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
