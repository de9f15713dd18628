/*
 * Shows a list of form names built from one of two bean types. setForms and setRowForms each clear
 * the names and rebuild them in order, then redraw. A tap reports only an index, so the caller
 * must look the form up in whichever list it passed last. Rows reuse the label_adapter layout.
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
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.bean.home.OfferBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Form names, taken from either a category's forms or an offer row's forms; a tap reports the
 * position in the list last given.
 */
public class Offer_Style_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the names, so the adapter keeps no reference to the beans themselves.
     */
    private List<String> names = new ArrayList<>();
    OnFormClickListener listener;

    /**
     * Calling this after setRowForms, or the reverse, discards the earlier names entirely. The two
     * sources are never merged.
     */
    public void setForms(List<CateDetailBean.FormBean> forms) {
        names.clear();
        for (CateDetailBean.FormBean form : forms) {
            names.add(form.getForm_name());
        }
        notifyDataSetChanged();
    }

    public void setRowForms(List<OfferBean.RowsBean.FormsBean> forms) {
        names.clear();
        for (OfferBean.RowsBean.FormsBean form : forms) {
            names.add(form.getForm_name());
        }
        notifyDataSetChanged();
    }

    /**
     * Must be set before any row is tapped, since the click handler calls it with no null check.
     */
    public void setOnFormClickListener(OnFormClickListener listener) {
        this.listener = listener;
    }

    public interface OnFormClickListener {
        void onFormClicked(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Offer_Style_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Offer_Style_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class Offer_Style_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView formTv;

        public Offer_Style_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            formTv.setText(names.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, after setRowForms with three forms, tapping the middle row
                    // reports 1, which indexes that same three-item list.
                    listener.onFormClicked(position);
                }
            });
        }
    }
}
