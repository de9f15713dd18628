/*
 * Shows three rows of the same layout: the count is fixed and bind() sets no data on them.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tm.someone.R;

public class HeadwearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        return new HeadwearAdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.headwearadapter, parent, false));
    }

    /**
     * Every holder is created as a HeadwearAdapterHolder, so the cast holds for each position.
     */
    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((HeadwearAdapterHolder) holder).bind();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three, whatever data exists elsewhere.
        return 3;
    }

    public class HeadwearAdapterHolder extends RecyclerView.ViewHolder {
        public HeadwearAdapterHolder(@android.support.annotation.NonNull View itemView) {
            super(itemView);
        }

        void bind() {

        }
    }
}
