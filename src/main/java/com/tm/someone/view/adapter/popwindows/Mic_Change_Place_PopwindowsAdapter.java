/*
 * Lists seats in a RecyclerView. Each row shows an avatar, nickname, level number and an optional
 * rank label, plus two image buttons that report a choice. setSeats replaces the adapter's own
 * list and refreshes it. ButterKnife fills the holder's views in its constructor. bind reads the
 * seat at its position and wires both buttons to the OnSeatActionListener field with action 1 or
 * 2.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MicPlaceBean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Mic_Change_Place_PopwindowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MicPlaceBean> seats = new ArrayList<>();

    public void setSeats(List<MicPlaceBean> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
        notifyDataSetChanged();
    }

    /**
     * Package-private with no setter, so it can only be assigned directly from the same package.
     * It must be non-null before noIv or yesIv is tapped, since both handlers call it without a
     * check.
     */
    OnSeatActionListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mic_change_place_popwindowsadapter, parent, false);
        return new Mic_Change_Place_PopwindowsAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Mic_Change_Place_PopwindowsAdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }


    /**
     * index is the adapter position captured at bind time. action is 1 from noIv and 2 from yesIv.
     */
    public interface OnSeatActionListener {
        void onSeatAction(int index, int action);
    }
    public class Mic_Change_Place_PopwindowsAdapterHolder extends RecyclerView.ViewHolder {
          @BindView(R.id.head_image)
          RoundImageView headImage;
          @BindView(R.id.name_tv)
          TextView nameTv;
          @BindView(R.id.level_tv)
          TextView levelTv;
          @BindView(R.id.vip_tv)
          TextView vipTv;
          @BindView(R.id.no_iv)
          ImageView noIv;
          @BindView(R.id.yes_iv)
          ImageView yesIv;

        public Mic_Change_Place_PopwindowsAdapterHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView, so they are ready before the first
            // bind.
            ButterKnife.bind(this, itemView);

        }
        void bind(int position){

          // Glide loads the avatar URL into the round image view, with the request tied to the
          // row's context.
          Glide.with(itemView.getContext()).load(seats.get(position).getHeader_img()).into(headImage);

          nameTv.setText(seats.get(position).getNick_name());
          // Concatenating with empty strings turns the level into a String, so setText does not
          // treat an int as a resource id.
          vipTv.setText(seats.get(position).getLevel()+""+"");
          // Made visible first because a recycled row may have been hidden for an earlier seat
          // with no rank.
          levelTv.setVisibility(View.VISIBLE);
          // noble_id 1 to 5 each map to a fixed label. Any other value, such as 0, hides the
          // label.
          if (seats.get(position).getNoble_id() == 1){
              levelTv.setText("藩王");
          }else if (seats.get(position).getNoble_id() == 2){
              levelTv.setText("郡王");
          }else if (seats.get(position).getNoble_id() == 3){
              levelTv.setText("亲王");
          }else if (seats.get(position).getNoble_id() == 4){
              levelTv.setText("皇帝");
          }else if (seats.get(position).getNoble_id() == 5){
              levelTv.setText("上神");
          }else{
              levelTv.setVisibility(View.GONE);
          }
          // noIv reports action 1 for the position this row was bound to.
          noIv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  listener.onSeatAction(position,1);
              }
          });

          // yesIv reports action 2 for the same position.
          yesIv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  listener.onSeatAction(position,2);
              }
          });
        }
    }
}
