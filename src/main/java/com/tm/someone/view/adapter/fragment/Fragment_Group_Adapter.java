/*
 * Lists group chats in a RecyclerView, showing each group's first image and name. Tapping a row
 * opens that group's conversation through RongIM. setData copies the given items into the
 * adapter's own list, and onBindViewHolder hands the item at each position to the holder's bind.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.GroupBean;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Group_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never null. setData copies into it, so later changes to the
     * caller's list do not affect the rows until setData runs again.
     */
    private List<GroupBean.DataBean> dataList = new ArrayList<>();

    /**
     * list must be non-null, or addAll throws; duplicate entries are kept as separate rows.
     */
    public void setData(List<GroupBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_group_adapter, viewGroup, false);
        return new Fragment_Group_AdapterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Group_AdapterHolder) viewHolder).bind(dataList.get(i));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Fragment_Group_AdapterHolder extends RecyclerView.ViewHolder {

        ImageView attentionIv;
        TextView nameTv, nameSecondTv;

        public Fragment_Group_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every item bound to it.
            attentionIv = (ImageView) itemView.findViewById(R.id.attention_image);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            nameSecondTv = (TextView) itemView.findViewById(R.id.name_tv);
        }

        void bind(final GroupBean.DataBean data) {
            // Only the first image is shown. getImg() must be non-null. An empty image list clears
            // whatever the recycled holder last loaded into attentionIv.
            if(data.getImg().size()>0){
                Glide.with(itemView.getContext()).load(data.getImg().get(0)).into(attentionIv);
            } else {
                Glide.with(itemView.getContext()).load((String) null).into(attentionIv);
            }
            nameTv.setText(data.getGroup_name());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // group_id is turned into a String for RongIM and passed along with
                    // group_name.
                    RongIM.getInstance().startGroupChat(itemView.getContext(), data.getGroup_id() + "", data.getGroup_name());
                }
            });
        }
    }
}
