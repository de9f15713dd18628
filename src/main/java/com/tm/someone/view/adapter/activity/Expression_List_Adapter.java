/*
 * Lists expressions as an image plus a name and reports which position was tapped. setData takes
 * two parallel lists, image resource ids and names, matched index for index, while the item count
 * comes from the id list alone. Each holder's bind reads both lists at its position and sets a
 * click listener that forwards the position to the registered ExpressionClickListener.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.someone.R;

import java.util.ArrayList;
import java.util.List;

public class Expression_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> imageResIds = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public interface ExpressionClickListener {
        void onExpressionClick(int pos);
    }

    ExpressionClickListener listener;

    public void setExpressionOnclickListener(ExpressionClickListener listener) {
        this.listener = listener;
    }

    /**
     * names must hold at least as many entries as res, or binding a row past the end of names
     * throws.
     */
    public void setData(List<Integer> res, List<String> names) {
        this.imageResIds.clear();
        this.names.clear();
        this.imageResIds.addAll(res);
        this.names.addAll(names);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expression_list, parent, false);
        return new Expression_List_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Expression_List_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return imageResIds.size();
    }

    public class Expression_List_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView nameTv;

        public Expression_List_AdapterHolder(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.gift_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }

        void bind(int position) {
            giftImage.setImageResource(imageResIds.get(position));
            // The shown name drops its first two characters; a name of length 5 shows characters 2
            // to 4, and a name shorter than two characters throws.
            nameTv.setText(names.get(position).substring(2,names.get(position).length()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any row is tapped, since it is called
                    // without a null check.
                    listener.onExpressionClick(position);
                }
            });
        }
    }
}
