/*
 * Lists followed users with avatar, nickname, status text, an optional tag and an optional
 * spinning room image. Tapping a row opens a private RongIM conversation with that user. Tapping
 * the room image asks roomListener to enter the user's room, but only when the room id is
 * non-zero. Rows change only through setDataList, which copies the list and redraws every row.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.FrendBean;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.utils.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Attention_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FrendBean.DataBean> dataList = new ArrayList<>();
    public void setDataList(List<FrendBean.DataBean> dataList){
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_attention_adapter,parent,false);
        return new Fragment_Attention_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Attention_AdapterHolder)holder).bind(position,dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public class Fragment_Attention_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView rightImage;
        TextView titleTv;
        ImageView attentionImage;
        TextView timeTv;
        TextView nameTv;
        public Fragment_Attention_AdapterHolder(View itemView) {
            super(itemView);
            rightImage = itemView.findViewById(R.id.attention_right_image);
            titleTv = itemView.findViewById(R.id.title_tv);
            attentionImage = itemView.findViewById(R.id.attention_image);
            timeTv = itemView.findViewById(R.id.time_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }
        void bind(int position, FrendBean.DataBean data){
            // Set back to visible first because holders are recycled, and a holder hidden for an
            // earlier row with no image would otherwise stay GONE.
            rightImage.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(data.getHeader_img()).into((attentionImage));
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A room id of 0 means no room, so the tap does nothing; otherwise the id goes
                    // out as a string, such as 42 as "42", with an empty second argument.
                    if(dataList.get(position).getRoom_id() != 0) {
                        roomListener.jinRoom(dataList.get(position).getRoom_id() + "", "");
                    }
                }
            });
            if(!CommonUtils.isBlankString(data.getImg())){
                Glide.with(itemView.getContext()).load(data.getImg()).into(rightImage);
                // Posting runs the animation after the current bind returns, not during it. The
                // linear interpolator keeps the rotation speed even instead of easing in and out.
                rightImage.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation rotate = AnimationUtils.loadAnimation(itemView.getContext(),
                                R.anim.image_rotate_360);
                        LinearInterpolator lin = new LinearInterpolator();
                        rotate.setInterpolator(lin);
                        rightImage.startAnimation(rotate);
                    }
                });
            }else {
                // Hiding the image also makes its room click handler unreachable for this row.
                rightImage.setVisibility(View.GONE);
            }

            nameTv.setText(data.getNick_name());
            // A blank tag hides the title; a non-blank one shows it and sets its text, which also
            // clears any visibility left from a recycled row.
            if(CommonUtils.isBlankString(data.getTag())){
                titleTv.setVisibility(View.GONE);
            }else {
                titleTv.setVisibility(View.VISIBLE);

                titleTv.setText(data.getTag());
            }

            timeTv.setText(data.getStatus());
            if(!CommonUtils.isBlankString(data.getTag())){
                titleTv.setVisibility(View.VISIBLE);
            }else {
                titleTv.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user id is the conversation target, and the nickname is passed as its
                    // title.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE,data.getUser_id(),data.getNick_name());

                }
            });
        }
    }
    /**
     * Package-private, and called with the room id string when a row's room image is tapped.
     */
    RoomListener roomListener;

}
