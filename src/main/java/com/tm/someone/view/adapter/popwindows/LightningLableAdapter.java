/*
 * Shows tag names in a RecyclerView and lets the user check and uncheck them, with at most three
 * checked at once. Names come from the adapter's own tags list, set through setTags. The checked
 * state is read from and written to the static Frist_Child_List_Activity.tagList at the same
 * position. A click flips that shared flag and then calls the registered OnTagClickListener with
 * the position, so setOnTagClickListener must be called before any row can be tapped.
 */
package com.tm.someone.view.adapter.popwindows;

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
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;

import java.util.ArrayList;
import java.util.List;

public class LightningLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnTagClickListener listener;
    /**
     * Holds the adapter's own list. setTags clears it and adds every element of the argument, so
     * later changes to the caller's list do not show until setTags is called again.
     */
    private List<CateDetailBean.TagsBean> tags = new ArrayList<>();
    private int selectedIndex = -1;

    public void setTags(List<CateDetailBean.TagsBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        // Rebinds every visible row, so each background is redrawn from the current tagList flags.
        notifyDataSetChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }


    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frist_child_lst_pop_adapter, parent, false);
        return new LightningLableAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LightningLableAdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class LightningLableAdapterHolder extends RecyclerView.ViewHolder {
        TextView tagNameTv;
        LinearLayout tagLayout;
        public LightningLableAdapterHolder(View itemView) {
            super(itemView);
            tagNameTv = itemView.findViewById(R.id.child_list_tv);
            tagLayout = itemView.findViewById(R.id.linearLayout);

        }

        void bind(int position){
            // The background comes from the shared tagList, not from tags. tagList must therefore
            // have at least as many entries as tags, or this get throws IndexOutOfBoundsException.
            if (Frist_Child_List_Activity.tagList.get(position).isCheck()){
                tagLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.serach_sex_icon));
            }else{
                tagLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.refund_icon));
            }
            tagNameTv.setText(tags.get(position).getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the checked entries in the whole shared list at click time, so the
                    // cap also counts flags that were set outside this adapter.
                    int selectCount = 0;
                    for (int x=0;x<Frist_Child_List_Activity.tagList.size();x++){
                        if(Frist_Child_List_Activity.tagList.get(x).isCheck()){
                            selectCount++;
                        }
                    }
                    // Below three checked, a click toggles either way. For example, with 2
                    // checked, checking one more makes 3, and the next attempt to check an
                    // unchecked row is refused.
                    if (selectCount < 3){
                        Frist_Child_List_Activity.tagList.get(position).setCheck(!Frist_Child_List_Activity.tagList.get(position).isCheck());
                        // bind does not redraw here; the new background appears only when this row
                        // is bound again.
                        listener.onTagClick(position);
                    }else{
                        // At three or more, only unchecking is allowed, so a checked row can still
                        // be cleared.
                        if(Frist_Child_List_Activity.tagList.get(position).isCheck()){
                            Frist_Child_List_Activity.tagList.get(position).setCheck(!Frist_Child_List_Activity.tagList.get(position).isCheck());
                            listener.onTagClick(position);
                        }else{
                            // A refused click leaves the flag unchanged, does not call the
                            // listener, and only shows a short toast.
                            Toast.makeText(itemView.getContext(),"最多选择三个标签",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
