/*
 * Holds the category's forms and the index of the highlighted chip. setForms replaces the list and
 * setSelectedPosition moves the highlight, and both redraw every row. bind colors the chip at
 * selectedPosition dark and the others grey, and a tap passes the form's numeric id and position
 * to the listener.
 */
package com.tm.someone.view.adapter.activity;

import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The category's forms as a row of chips. A tap reports the form id and position; the highlight
 * moves only when the listener calls setSelectedPosition.
 */
public class CJ_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CateDetailBean.FormBean> forms = new ArrayList<>();
    /**
     * Starts on the first form, which the screen takes as its default filter.
     */
    private int selectedPosition = 0;
    OnFormSelectListener listener;

    /**
     * The highlight index is kept, so if a shorter list arrives it can point past the end and no
     * chip is dark.
     */
    public void setForms(List<CateDetailBean.FormBean> forms) {
        this.forms.clear();
        this.forms.addAll(forms);
        notifyDataSetChanged();
    }

    /**
     * The position is not range-checked; a value outside the list leaves every chip grey.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnFormSelectListener(OnFormSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFormSelectListener {
        void onFormSelected(int id, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CJ_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CJ_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    public class CJ_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView formTv;

        public CJ_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            formTv.setText(forms.get(position).getForm_name());
            // #333333 marks the selected chip and #999999 the rest.
            formTv.setTextColor(Color.parseColor(position == selectedPosition ? "#333333" : "#999999"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending "" turns the id into text before parsing, so a form id of 7
                    // arrives as 7; a non-numeric id throws NumberFormatException.
                    listener.onFormSelected(Integer.parseInt(forms.get(position).getForm_id() + ""), position);
                }
            });
        }
    }
}
