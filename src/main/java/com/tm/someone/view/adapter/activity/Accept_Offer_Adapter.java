/*
 * A RecyclerView adapter for accept-offer rows that inflates a layout with one text label.
 * getItemCount returns 0, so as written RecyclerView creates and binds no rows from it.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.someone.R;

public class Accept_Offer_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Accept_Offer_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.accept_offer_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((Accept_Offer_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class Accept_Offer_AdapterHolder extends RecyclerView.ViewHolder {
        TextView label;
        public Accept_Offer_AdapterHolder(@NonNull View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.accept_tv);
        }
        /**
         * Only position 1, the second row, gets its label background from the ColorLine color
         * resource. Other positions leave the background as it was inflated.
         */
        void bind(int position){

            if (position==1){

                label.setBackground(itemView.getResources().getDrawable(R.color.ColorLine));
            }
        }
    }
}
