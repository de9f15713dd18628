/*
 * Keeps a list of tag strings and shows each one in a row inflated from label_adapter, with
 * UserInfoAdapterHolder binding the row's TextView through ButterKnife.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A user's interest tags on the profile screen.
 */
public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> tags = new ArrayList<>();

    /**
     * Copies the tags into the adapter's own list, so later changes to the caller's list are not
     * seen. The old tags are cleared first, so a null argument leaves the list empty before addAll
     * throws.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout's params apply.
        return new UserInfoAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_adapter, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes UserInfoAdapterHolder, and
     * getItemCount keeps position inside tags.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserInfoAdapterHolder) holder).tagTv.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class UserInfoAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView tagTv;

        public UserInfoAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
