/*
 * Shows review tags as plain text rows, each one the tag name followed by its count in
 * parentheses. setTagList replaces the held copy and redraws. bind formats the entry at the row's
 * position.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.bean.home.Server_CountBean;

import java.util.ArrayList;
import java.util.List;

public class Server_Detail_Commit_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Server_CountBean.TagsBean> tagList = new ArrayList<>();

    /**
     * The parameter shadows the field, so this.tagList is the adapter's copy; the caller's list is
     * copied, not kept.
     */
    public void setTagList(List<Server_CountBean.TagsBean> tagList) {
        this.tagList.clear();
        this.tagList.addAll(tagList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new Server_Detail_Commit_H_AdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_server_detail_commit_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Server_Detail_Commit_H_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public  class Server_Detail_Commit_H_AdapterHolder extends RecyclerView.ViewHolder {

        TextView commitTv;

        /**
         * Finds the text view directly by id; this holder does not use ButterKnife.
         */
        public Server_Detail_Commit_H_AdapterHolder(View itemView) {
            super(itemView);
            commitTv=itemView.findViewById(R.id.commit_tv);

        }

        void bind(final int position) {
            // A tag named "Fast" with num 3 shows as "Fast(3)". A null name is shown as "null(3)"
            // because of string concatenation.
            commitTv.setText(tagList.get(position).getTag_name()+"("+tagList.get(position).getNum()+")");

        }
    }

}
