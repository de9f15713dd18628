/*
 * Lists online users from OnLineBean.DataBean items, showing an avatar, nickname, level and an age
 * badge whose background depends on sex. setUsers copies the data and refreshes all rows, and
 * ButterKnife fills the holder's view fields when the holder is created. A tap on a row passes its
 * position to an OnlineClickListener; that position is an index into the list last passed to
 * setUsers.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.OnLineBean;
import com.tm.someone.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Online_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Adapter-owned copy, so later changes to the caller's list do not affect the rows until
    * setUsers is called again.
    */
   private List<OnLineBean.DataBean> users = new ArrayList<>();
   OnlineClickListener listener;
    public void setListener(OnlineClickListener listener) {
        this.listener = listener;
    }

    public void setUsers(List<OnLineBean.DataBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_online_adapter,parent,false);
        return new Fragment_Online_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((Fragment_Online_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnlineClickListener{
       void onOnlineClicked(int position);
    }
    public class  Fragment_Online_AdapterHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.online_image)
        RoundImageView onlineImage;
        @BindView(R.id.online_image_tv)
        TextView onlineImageTv;
        @BindView(R.id.vip_num_tv)
        TextView vipNumTv;
        @BindView(R.id.ag_tv)
        TextView agTv;
        public  Fragment_Online_AdapterHolder( View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        void  bind(int position){
             Glide.with(itemView.getContext()).load(users.get(position).getHeader_img()).into(onlineImage);
             onlineImageTv.setText(users.get(position).getNick_name());
             // Prefixing an empty string turns the value into text. If the level is an int, 5
             // displays as "5" instead of being taken as a resource id by setText(int).
             vipNumTv.setText(""+users.get(position).getLevel());
             // A sex value of 1 gets the icon_sex_boy background. Every other value, including 0
             // or any other code, gets icon_sex_girl.
             if(users.get(position).getSex()==1){
                 agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_boy));
             }else{
                 agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.icon_sex_girl));
             }
             agTv.setText(""+users.get(position).getAge());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     listener.onOnlineClicked(position);
                }
            });
        }
    }
}
