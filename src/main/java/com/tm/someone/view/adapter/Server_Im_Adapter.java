/*
 * Shows media items as thumbnails; each item is either a video or an image. setItems copies the
 * items in, and binding loads each image URL into the thumbnail and shows the play marker only for
 * items whose type is "video". Tapping a video opens the video player with its source and cover
 * image. Tapping any other item gathers all "img" items and opens the large-image viewer with
 * them, marking the one that was tapped.
 */
package com.tm.someone.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.SkillDetailBean;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.view.activity.home.Big_Image_Activity;
import com.tm.someone.view.activity.home.VideoPlay_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Server_Im_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SkillDetailBean.Items> items = new ArrayList<>();

    public void setItems(List<SkillDetailBean.Items> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new Server_Im_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.server_im_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((Server_Im_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Server_Im_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView typeIcon;
        ImageView thumbnail;
        public Server_Im_AdapterHolder(@NonNull View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(R.id.video_iv);
            thumbnail = itemView.findViewById(R.id.video_rv);
        }
        /**
         * Visibility is set in both branches because holders are reused, so a marker shown for an
         * earlier video row must be hidden again for an image row.
         */
        void bind(int position){
            Glide.with(itemView.getContext()).load(items.get(position).getImg()).into(thumbnail);
            if (items.get(position).getType().equals("video")){
                typeIcon.setVisibility(View.VISIBLE);
            }else {
                typeIcon.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getType().equals("video")){
                        Intent intent = new Intent(itemView.getContext(), VideoPlay_Activity.class);
                        // The extras are nested: the player gets a Bundle under the key "video",
                        // which holds the source under "video" and the cover image under
                        // "video_img".
                        Bundle bundle = new Bundle();
                        bundle.putString("video",items.get(position).getSrc());
                        bundle.putString("video_img",items.get(position).getImg());
                        intent.putExtra("video",bundle);
                        itemView.getContext().startActivity(intent);
                    }else {
                        // Every item of type "img" goes into the list in adapter order, with bid 1
                        // for the tapped one and -1 for the rest. For example, items [img, video,
                        // img] with the third tapped give two entries with bids -1 and 1. A tapped
                        // item whose type is neither "video" nor "img" leaves every entry at -1.
                        List<ImgsBean> list = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getType().equals("img")){
                                ImgsBean imgsBean = new ImgsBean();
                                imgsBean.setImg(items.get(i).getImg());
                                if (position == i){
                                    imgsBean.setBid(1);
                                }else {
                                    imgsBean.setBid(-1);
                                }
                                list.add(imgsBean);
                            }}
                        // The cast to Serializable holds because the list is an ArrayList, so it
                        // can travel as a single intent extra under "ImgsBean".
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Big_Image_Activity.class).putExtra("ImgsBean", (Serializable) list));
                    }
                }
            });
        }
    }



}
