/*
 * Lists selectable tags and lets the user check at most three of them. The names come from the
 * adapter's own tagList, but each row's checked state is read from and written to the static
 * SendOrder_Activity.tagList at the same index. Both lists must therefore hold matching entries in
 * the same order. A tap toggles the shared flag and then calls the listener set through
 * setListener, which must not be null. The adapter does not redraw itself after a toggle.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.someone.R;
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.view.activity.home.SendOrder_Activity;

import java.util.ArrayList;
import java.util.List;

public class SendLightningLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int selectedPosition = -1;
    private List<CateDetailBean.TagsBean> tagList = new ArrayList<>();

    /**
     * Copies the given tags and redraws all rows; only the tag names are taken from this list.
     */
    public void setTagList(List<CateDetailBean.TagsBean> list) {
        tagList.clear();
        tagList.addAll(list);
        notifyDataSetChanged();
    }

    OnTagCheckListener listener;

    public void setListener(OnTagCheckListener listener) {
        this.listener = listener;
    }

    public interface OnTagCheckListener {
        void onTagClick(int position);
    }

    /**
     * Stores pos and redraws every row.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new LightningLableAdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frist_child_lst_pop_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((LightningLableAdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public  class LightningLableAdapterHolder extends RecyclerView.ViewHolder {

        TextView tagTv;
        LinearLayout tagLayout;

        public LightningLableAdapterHolder(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.linearLayout);
            tagTv = itemView.findViewById(R.id.child_list_tv);

        }

        void bind(final int position) {

            // The background follows the shared checked flag rather than this adapter's list, so a
            // change to the flag appears only when the row is next bound.
            if (SendOrder_Activity.tagList.get(position).isCheck()){
                tagLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
            }else{
                tagLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
            }

            tagTv.setText(tagList.get(position).getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the checked entries across the whole shared list before deciding what
                    // the tap does.
                    int num = 0;
                    for (int i=0;i<SendOrder_Activity.tagList.size();i++){
                        if (SendOrder_Activity.tagList.get(i).isCheck()){
                            num++;
                        }
                    }

                    // With fewer than three checked, any tap toggles. With three or more, only
                    // unchecking is allowed, and an attempt to check shows a toast instead. For
                    // example, with three checked, tapping a checked tag leaves two, while tapping
                    // an unchecked one changes nothing.
                    if (num<3){
                        SendOrder_Activity.tagList.get(position).setCheck(!SendOrder_Activity.tagList.get(position).isCheck());
                        listener.onTagClick(position);
                    }else {
                        if (SendOrder_Activity.tagList.get(position).isCheck()){

                            SendOrder_Activity.tagList.get(position).setCheck(!SendOrder_Activity.tagList.get(position).isCheck());
                            listener.onTagClick(position);
                        }else {
                            Toast.makeText(itemView.getContext(), "最多选择三个标签", Toast.LENGTH_SHORT).show();
                        }


                    }




                }
            });
        }
    }


}
