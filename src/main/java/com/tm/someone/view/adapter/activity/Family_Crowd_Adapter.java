/*
 * Lists group chats with a cover image and group name, and opens the group conversation through
 * RongIM when a row is tapped. setData copies the given rooms and redraws all rows. bind looks the
 * room up by position in the shared items list each time, including inside the click handler, so a
 * tap uses whatever room sits at that index when tapped.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.RoomListBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Family_Crowd_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<RoomListBean.DataBean> items = new ArrayList<>();

    /**
     * The list is copied rather than kept, so the caller's list can change without affecting the
     * rows until the next setData.
     */
    public void setData(List<RoomListBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_family_crowd, parent, false);
        return new Family_Crowd_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Family_Crowd_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Family_Crowd_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView crowdImage;
        TextView crowdNameTv, crowdContentTv, timeTv;

        public Family_Crowd_AdapterHolder(View itemView) {
            super(itemView);
            crowdImage = itemView.findViewById(R.id.crowd_image);
            crowdNameTv = itemView.findViewById(R.id.crowd_name_tv);
            crowdContentTv = itemView.findViewById(R.id.crowd_content_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }

        void bind(int position) {
            // Only the first image is loaded. When the list is empty the ImageView is cleared,
            // and getImg must not return null.
            if (items.get(position).getImg().size() > 0) {
                Glide.with(itemView.getContext()).load(items.get(position).getImg().get(0)).into(crowdImage);
            } else {
                // Clearing is needed because holders are reused; without it a recycled row would
                // keep the previous room's image.
                Glide.with(itemView.getContext()).clear(crowdImage);
            }

            crowdNameTv.setText(items.get(position).getGroup_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with an empty string turns the group id into a String whatever
                    // type getGroup_id returns, and the group name is passed as the conversation
                    // title.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP, "" + items.get(position).getGroup_id(), items.get(position).getGroup_name());
                }
            });
        }
    }
}
