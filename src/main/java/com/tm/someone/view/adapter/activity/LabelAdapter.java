/*
 * Shows a list of tag strings whose picked state is kept outside the adapter, in the static
 * LabelActivity.selectedFlags list, under the same index. Binding reads that flag to pick one of
 * two backgrounds. A tap toggles the flag, rebinds only that row and then calls the listener with
 * the position. The flag list must therefore stay aligned with the labels given to setData.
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
import com.tm.someone.view.activity.msg.LabelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags to pick from. The picked state lives in LabelActivity.selectedFlags at the same index; a
 * tap flips it, redraws the row and then tells the listener.
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the tag texts, in the same order as the flags in
     * LabelActivity.selectedFlags.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Must be set through setOnLabelClickListener before any row is tapped, since the click
     * handler calls it with no null check.
     */
    LabelClickListener listener;

    /**
     * The caller must size LabelActivity.selectedFlags to at least this many entries. Otherwise
     * bind's lookup at a higher index throws IndexOutOfBoundsException.
     */
    public void setData(List<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public void setOnLabelClickListener(LabelClickListener listener) {
        this.listener = listener;
    }

    public interface LabelClickListener {
        void onLabelClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LabelAdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class LabelAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView labelTv;

        public LabelAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured by the click handler. notifyItemChanged and setData rebind the
         * row, so the captured index stays current for those changes.
         */
        void bind(int position) {
            labelTv.setText(labels.get(position));
            // A true flag shows the serach_sex_icon background and a false one shows refund_icon.
            // Both branches set a background, so a recycled row never keeps the look of its
            // previous tag.
            if (LabelActivity.selectedFlags.get(position)) {
                labelTv.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
            } else {
                labelTv.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first, so both the redraw and the listener see the new state.
                    // For example, a row at index 2 that was false becomes true, takes the picked
                    // background, and then onLabelClick(2) runs.
                    LabelActivity.selectedFlags.set(position, !LabelActivity.selectedFlags.get(position));
                    notifyItemChanged(position);
                    listener.onLabelClick(position);
                }
            });
        }
    }
}
