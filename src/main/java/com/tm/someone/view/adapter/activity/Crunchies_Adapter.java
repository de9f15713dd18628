/*
 * Shows a ranking list of users built from CrunBean.DataBean entries. The title passed to the
 * constructor decides which score label each row shows. setData replaces the list. Each row shows
 * a rank, nickname, avatar, sex icon, score and a noble or level label, and tapping it opens
 * UserInfoActivity for that user.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.CrunBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Crunchies_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CrunBean.DataBean> dataList;
    /**
     * bind compares this with one fixed ranking title to choose between the two score labels.
     */
    private String title;

    public void setData(List<CrunBean.DataBean> dataBeans) {
        dataList.clear();
        dataList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Creating the list here lets setData be called right after construction.
     */
    public Crunchies_Adapter(String title){
        this.title=title;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Crunchies_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crunchies_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Crunchies_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Crunchies_AdapterHolder extends RecyclerView.ViewHolder{
        TextView numTv;
        TextView levelTv;
        TextView nameTv;
        TextView mNumTv;
        ImageView onlineIv;
        ImageView sexIv;
        public Crunchies_AdapterHolder(View itemView) {
            super(itemView);
            numTv=itemView.findViewById(R.id.num_tv);
            levelTv=itemView.findViewById(R.id.level_tv);
            nameTv=itemView.findViewById(R.id.name_tv);
            mNumTv=itemView.findViewById(R.id.m_num_tv);
            onlineIv=itemView.findViewById(R.id.online_image);
            sexIv=itemView.findViewById(R.id.sex_iv);
        }

        void bind(int position){
            // The rank is position plus one, so the first row reads "no.1". It follows the order
            // of the list exactly as passed to setData.
            numTv.setText("no."+(position+1));
            nameTv.setText(dataList.get(position).getUserInfo().getNick_name());
            Glide.with(itemView.getContext()).load(dataList.get(position).getUserInfo().getHeader_img()).into(onlineIv);
            // sex 1 gets one icon, and every other value gets the other.
            if (dataList.get(position).getUserInfo().getSex()==1){
                sexIv.setImageResource(R.mipmap.ic_sex_box);
            }else {
                sexIv.setImageResource(R.mipmap.ic_sex_girl);
            }
            // Only an exact match with the charm ranking title shows the charm label. Any other
            // title shows the total with the diamond label.
            if (title.equals("魅力榜")){
                mNumTv.setText("魅力值 "+dataList.get(position).getTotal());
            }else {
                mNumTv.setText("钻石 "+dataList.get(position).getTotal());
            }
            // Shown first because a recycled holder may have hidden it. Only the blank-level case
            // below hides it again.
            levelTv.setVisibility(View.VISIBLE);
            // noble_id 1 to 5 each map to a fixed noble title, and that title wins over the level.
            // For example, noble_id 3 shows its title even when a level is set.
            if (dataList.get(position).getNoble_id()==1){
                levelTv.setText("藩王");
            }else if (dataList.get(position).getNoble_id()==2){
                levelTv.setText("郡王");
            }else if (dataList.get(position).getNoble_id()==3){
                levelTv.setText("亲王");
            }else if (dataList.get(position).getNoble_id()==4){
                levelTv.setText("皇帝");
            }else if (dataList.get(position).getNoble_id()==5){
                levelTv.setText("上神");
            }else {
                // With no noble title, a non-blank level is shown as text. Otherwise the label is
                // hidden.
                if (!CommonUtils.isBlankString(dataList.get(position).getLevel())){
                    levelTv.setText(""+dataList.get(position).getLevel());
                }else {
                    levelTv.setVisibility(View.GONE);
                }
            }

            // The user_id extra becomes a String through concatenation with an empty string.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class)
                    .putExtra("user_id",dataList.get(position).getUser_id()+""));
                }
            });
        }
    }
}
