/*
 * Shows search results as rows of user cards in a RecyclerView and routes taps on them.
 * setDataList replaces the adapter's own copy of the results and redraws. Each new row holder is
 * bound to its views through ButterKnife, and bind fills the row from the entry at its position,
 * choosing from that entry's fields whether badges, price, voice, distance or status are shown.
 * Taps on the voice label, and on rows with an apply id, go to the listeners given to
 * setVoiceListener and setApplyListener. Other taps open UserInfoActivity with the entry's user
 * id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.Search_Result_Bean;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Search_Result_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Search_Result_Bean.DataBean> dataList = new ArrayList<>();

    /**
     * The given entries are copied into the held list, so later changes to the caller's list do
     * not reach the adapter until setDataList is called again. A null argument makes addAll throw.
     */
    public void setDataList(List<Search_Result_Bean.DataBean> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new Search_Result_AdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_fragment_samecity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Search_Result_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Search_Result_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.first_child_iv)
        RoundImageView sameCityImage;
        @BindView(R.id.first_title_name_tv)
        TextView nameTv;
        @BindView(R.id.child_signature_tv)
        TextView signatureTv;
        @BindView(R.id.child_time_tv)
        TextView onlineTv;
        @BindView(R.id.child_te_tv)
        TextView classTv;
        @BindView(R.id.real_iv)
        ImageView realIv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.sex_iv)
        ImageView sex_iv;
        @BindView(R.id.hy_iv)
        ImageView hy_iv;
        @BindView(R.id.yuyin_tv)
        TextView yuyin_tv;

        public Search_Result_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated _ViewBinding class. The Unbinder
            // that bind returns is not kept.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so a row can still carry the view settings of the entry it showed
         * before; each branch below sets them again for the current entry.
         */
        void bind(final int position) {
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(sameCityImage);
            nameTv.setText(dataList.get(position).getNick_name());
            // A null sign shows as empty text; any other value is shown as its string form.
            signatureTv.setText(dataList.get(position).getSign() == null ? "" : dataList.get(position).getSign() + "");
            // The verification badge shows only when is_real equals 2; any other value hides it.
            if (dataList.get(position).getIs_real()==2){
                realIv.setVisibility(View.VISIBLE);
            }else {
                realIv.setVisibility(View.GONE);
            }

            // The visibility set here for position 1 is replaced below by the room and apply
            // check, and that check always sets classTv's visibility.
            if (position==1) {
                classTv.setVisibility(View.VISIBLE);
            }else {
                classTv.setVisibility(View.GONE);
            }
            // A blank or "0" minimum price hides the label. For example, "20" is shown as "20钻".
            if (CommonUtils.isBlankString(dataList.get(position).getMini_price()) || dataList.get(position).getMini_price().equals("0") ){
                priceTv.setVisibility(View.GONE);
            }else {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(dataList.get(position).getMini_price()+"钻");
            }
            // A nonzero room id hides the skill label. Otherwise the skill name shows only when
            // the entry has a nonzero apply id.
            if (dataList.get(position).getRoom_id()!=0){
                classTv.setVisibility(View.GONE);
            }else{
                if (dataList.get(position).getApply_id()!=0) {
                    classTv.setVisibility(View.VISIBLE);
                    classTv.setText(dataList.get(position).getSkill_name());
                }else {
                    classTv.setVisibility(View.GONE);
                }
            }
            if (CommonUtils.isBlankString(dataList.get(position).getVoice())) {
                yuyin_tv.setVisibility(View.GONE);
            }else {
                yuyin_tv.setVisibility(View.VISIBLE);
            }
            // When the distance text is blank, the label falls back to the status string, and is
            // hidden if that is blank too. Otherwise the distance is shown with two decimals, so
            // 3.14159 becomes "距离:3.14km".
            if (CommonUtils.isBlankString(dataList.get(position).getDistance()+"")){
                if (CommonUtils.isBlankString(dataList.get(position).getStatus())){
                    onlineTv.setVisibility(View.GONE);
                }else{
                    onlineTv.setVisibility(View.VISIBLE);
                    onlineTv.setText(dataList.get(position).getStatus());
                }
            } else{
                String distance = String.format("%.2f", dataList.get(position).getDistance()); // 保留2位小数
                onlineTv.setText("距离:"+distance+"km");
            }
            // Values 1 and 2 pick different badge images. An is_member value other than 0, 1 or 2
            // leaves the badge as the recycled view last had it.
            if (dataList.get(position).getIs_member()==0){
                hy_iv.setVisibility(View.GONE);
            }else if(dataList.get(position).getIs_member()==1){
                hy_iv.setVisibility(View.VISIBLE);
                hy_iv.setImageResource(R.mipmap.vip_top);
            }else if(dataList.get(position).getIs_member()==2){
                hy_iv.setVisibility(View.VISIBLE);
                hy_iv.setImageResource(R.mipmap.nianfei);
            }
            if (dataList.get(position).getSex()==1){
                sex_iv.setImageResource(R.mipmap.man_);
            }else {
                sex_iv.setImageResource(R.mipmap.gar_);
            }

            // The click handlers capture the position passed to this bind, so when tapped they
            // read the entry at that index. voiceListener must be set before a voice tap.
            yuyin_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceListener.onVoiceClick(position);
                }
            });
            sameCityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id",(dataList.get(position).getUser_id())+""));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A nonzero apply id hands the tap to applyListener, which must be set.
                    // Otherwise the row opens the same profile screen as the avatar, passing the
                    // user id as a string extra.
                    if (dataList.get(position).getApply_id()!=0){
                        applyListener.onApplyClick(position);
                    }else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id",(dataList.get(position).getUser_id())+""));
                    }
                }
            });
        }
    }


    /**
     * Receives row taps for entries with a nonzero apply id. It stays null until setApplyListener
     * is called.
     */
    OnApplyClickListener applyListener;

    public void setApplyListener(OnApplyClickListener applyListener) {
        this.applyListener = applyListener;
    }

    public interface OnApplyClickListener {
        void onApplyClick(int pos);
    }
    /**
     * Receives taps on the voice label. It stays null until setVoiceListener is called.
     */
    OnVoiceClickListener voiceListener;

    public void setVoiceListener(OnVoiceClickListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public interface OnVoiceClickListener {
        void onVoiceClick(int pos);
    }
}
