/*
 * Fills a RecyclerView with ten same-city rows that have no backing data. The row at position 1
 * shows the class label where the right-hand image would be, and every other row shows the image.
 * Tapping any row opens Server_Detail_Activity with no extras, so all rows lead to the same
 * screen.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.view.activity.home.Server_Detail_Activity;

public class Fragment_SameCity_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Fragment_SameCity_Adapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against parent without attaching it, so RecyclerView can add the
        // row and parent's layout params still apply.
        return new Fragment_SameCity_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_samecity,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Fragment_SameCity_AdapterHolder holder1=(Fragment_SameCity_AdapterHolder)holder;
        holder1.bind(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions 0 through 9 are always bound whatever data exists
        // elsewhere.
        return 10;
    }

    public class Fragment_SameCity_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView rightImage;
        TextView classTv;
        public Fragment_SameCity_AdapterHolder(View itemView) {
            super(itemView);
            rightImage=itemView.findViewById(R.id.right_iv);
            classTv=itemView.findViewById(R.id.class_tv);
        }

        /**
         * Both branches set both visibilities because holders are recycled: a holder first bound
         * at position 1 would otherwise keep its image hidden when reused at another position.
         */
        void bind(final int position){
            if(position==1){
                rightImage.setVisibility(View.GONE);
                classTv.setVisibility(View.VISIBLE);
            }else{
                rightImage.setVisibility(View.VISIBLE);
                classTv.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras, so the detail screen cannot tell which row was
                    // tapped.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class));
                }
            });
        }


    }
}
