/*
 * Shows service reviews as rows with an avatar, name, time, star rating, gift and text.
 * setDataList replaces the held copy and redraws. ButterKnife wires each row holder to its views,
 * and bind fills them from the entry at the row's position. Tapping the avatar opens
 * UserInfoActivity with the reviewer's user id, unless the nick name is the anonymous label.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.Detail_Bean;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Server_Detail_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Detail_Bean.DataBean> dataList = new ArrayList<>();

    /**
     * The parameter shadows the field, so the copy goes into this.dataList and the caller's list
     * is not kept.
     */
    public void setDataList(List<Detail_Bean.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new Server_Detail_H_AdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_server_detail_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Server_Detail_H_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Server_Detail_H_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.server_comment_image)
        RoundImageView serverCommentImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.server_h_rb)
        RatingBar serverHRb;
        @BindView(R.id.gift_tv)
        TextView giftTv;
        @BindView(R.id.label_rv)
        RecyclerView label_rv;
        @BindView(R.id.comment_detail_tv)
        TextView commentDetailTv;

        public Server_Detail_H_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position) {

            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(serverCommentImage);
            // Appending "" turns a null name or time into the text "null" instead of passing null
            // to setText.
            nameTv.setText(dataList.get(position).getNick_name() + "");
            timeTv.setText(dataList.get(position).getFormatTime() + "");
            // getScore is passed straight to the bar as its rating, so the bar's star count and
            // step size decide how it is drawn.
            serverHRb.setRating(dataList.get(position).getScore());
            // A gift "Rose" with num 2 shows as "Rosex2".
            giftTv.setText(dataList.get(position).getGift_name() + "x" + dataList.get(position).getNum());
            serverCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reviews whose nick name equals "匿名用户" have no profile link, so tapping their
                    // avatar does nothing.
                    if (!dataList.get(position).getNick_name().equals("匿名用户")){
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id",(dataList.get(position).getUser_id())+""));
                    }
                }
            });

            commentDetailTv.setText(dataList.get(position).getContent());

        }
    }

}
