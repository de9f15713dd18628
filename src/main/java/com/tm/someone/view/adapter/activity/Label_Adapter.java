/*
 * Lists TagBean entries by name. Each row shows the tag name, and a tap passes that name, not the
 * position, to the listener set by setListener. Rows reuse the label_adapter layout shared with
 * other tag lists.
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
import com.tm.someone.bean.login.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile tags offered by LabelPopup; a tap reports the tag's name.
 */
public class Label_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy. setTags clears it and refills it from the caller's list.
     */
    private List<TagBean.DataBean> tags = new ArrayList<>();
    /**
     * Must be set before any row is tapped, since the click handler calls it with no null check.
     */
    OnLabelClickListener listener;

    public void setTags(List<TagBean.DataBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void setListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(String label);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Label_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Label_AdapterHolder) holder).bind(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class Label_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView labelTv;

        public Label_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener is replaced on each bind, so a recycled row reports the tag it now shows.
         */
        void bind(TagBean.DataBean tag) {
            labelTv.setText(tag.getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two tags with the same name are indistinguishable to the listener, because
                    // only the name is passed.
                    listener.onLabelClick(tag.getTag_name());
                }
            });
        }
    }
}
