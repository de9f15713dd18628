/*
 * Lists the professions of one group by name, with no selection state. setData swaps in a new
 * group's items and redraws. Each bound row captures its own item, so a tap hands that item's name
 * and its id, converted to a string, to the listener.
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
import com.tm.someone.bean.login.ProfessionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The professions of one group; a tap reports the profession's name and id.
 */
public class Profession_Right_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Refilled only through setData, so what the adapter shows changes only when that method runs.
     */
    private List<ProfessionBean.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Must be set before any tap; the click handler calls it with no null check.
     */
    OnItemClickListener listener;

    public void setData(List<ProfessionBean.DataBean.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every row rebinds, so each click handler is replaced with one capturing the new item.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name, String id);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Profession_Right_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Profession_Right_AdapterHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Profession_Right_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView nameTv;

        public Profession_Right_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes the item rather than the position, so the click reports the item captured at this
         * bind.
         */
        void bind(ProfessionBean.DataBean.ItemsBean item) {
            nameTv.setText(item.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whatever getId returns is turned into its string form, for example 17
                    // becomes "17".
                    listener.onItemClick(item.getName(), item.getId() + "");
                }
            });
        }
    }
}
