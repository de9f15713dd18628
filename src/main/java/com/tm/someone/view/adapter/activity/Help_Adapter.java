/*
 * Shows two fixed help rows that carry no data of their own. A tap on either row opens
 * Help_Detail_Activity with no extras, so both rows lead to the same screen.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tm.someone.R;
import com.tm.someone.view.activity.user.Help_Detail_Activity;

public class Help_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Help_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
((Help_AdapterHolder) holder).bind();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the rows show only what the help_adapter layout itself contains.
        return 2;
    }


    public class Help_AdapterHolder extends RecyclerView.ViewHolder {

        public Help_AdapterHolder(View itemView) {
            super(itemView);
        }

        void bind() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Help_Detail_Activity.class));
                }
            });
        }
    }
}
