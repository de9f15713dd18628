/*
 * Shows a list of user cards built from First_ChildBean.DataBean entries, and the inner holder's
 * bind method draws each row from the adapter's dataList. setData replaces the list and also
 * stores a mode and a skill id that bind reads for every row. Mode "city" shows a distance and a
 * sex icon, while any other mode shows a status text instead. The stored skill id travels with the
 * row tap that opens the detail screen, and voice-label taps go to the OnVoiceClickListener with
 * the row position.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.First_ChildBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Server_Detail_Activity;
import com.tm.someone.view.activity.login.Login_Activity;

import java.util.ArrayList;
import java.util.List;

public class Child_List_Hot_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list object: setData clears it and adds the caller's elements, so swapping
     * in a new list means calling setData again.
     */
    private List<First_ChildBean.DataBean> dataList = new ArrayList<>();
    OnVoiceClickListener listener;
    /**
     * bind compares this with "city". Any other value, including this default, selects the
     * status-text layout.
     */
    private String mode="online";
    private String skillId;

    /**
     * Stores mode and skillId before notifyDataSetChanged, so every row rebound after this call
     * sees the new values together with the new list.
     */
    public void setData(List<First_ChildBean.DataBean> dataBeans,String mode,String skillId){
        dataList.clear();
        dataList.addAll(dataBeans);
        this.skillId=skillId;
        this.mode=mode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Fragment_List_Hot_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_list_hot,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_List_Hot_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener){
        this.listener=listener;
    }

    /**
     * Receives the adapter position of the row whose voice label was tapped.
     */
    public interface OnVoiceClickListener{
        void onVoiceClick(int i);
    }

    public class Fragment_List_Hot_AdapterHolder extends RecyclerView.ViewHolder{

        ImageView avatarIv;
        TextView nameTv;
        TextView tagTv;
        TextView voiceTv;
        ImageView vipIv;
        ImageView sexIv;
        TextView signatureTv;
        TextView timeTv;
        TextView priceTv;
        ImageView realIv;

        public Fragment_List_Hot_AdapterHolder(View itemView) {
            super(itemView);

            tagTv=itemView.findViewById(R.id.child_te_tv);
            avatarIv=itemView.findViewById(R.id.first_child_iv);
            nameTv=itemView.findViewById(R.id.first_title_name_tv);
            signatureTv=itemView.findViewById(R.id.child_signature_tv);
            timeTv=itemView.findViewById(R.id.child_time_tv);
            priceTv=itemView.findViewById(R.id.price_tv);
            sexIv=itemView.findViewById(R.id.sex_iv);
            realIv=itemView.findViewById(R.id.real_iv);
            voiceTv=itemView.findViewById(R.id.yuyin_tv);
            vipIv=itemView.findViewById(R.id.hy_iv);
        }

        /**
         * Holders are reused across rows, so most views here get their visibility set in each
         * branch rather than relying on the layout's defaults.
         */
        void bind(int position){
            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(avatarIv);
            // A blank signature and one particular stored signature string both end up showing the
            // same fallback text.
            if (!CommonUtils.isBlankString(dataList.get(position).getSign())){
                if (dataList.get(position).getSign().equals("这个人很懒,没有留下签名")){
                    signatureTv.setText("你不主动，我们之间怎么会有故事～");
                }else {
                    signatureTv.setText(dataList.get(position).getSign());
                }
            }else {
                signatureTv.setText("你不主动，我们之间怎么会有故事～");
            }

            // is_member 0 hides the badge. Values 1 and 2 show it with two different badge images.
            if (dataList.get(position).getIs_member()==0){
                vipIv.setVisibility(View.GONE);
            }else if (dataList.get(position).getIs_member()==1){
                vipIv.setVisibility(View.VISIBLE);
                vipIv.setImageResource(R.mipmap.vip_top);
            }else if (dataList.get(position).getIs_member()==2){
                vipIv.setVisibility(View.VISIBLE);
                vipIv.setImageResource(R.mipmap.nianfei);
            }
            nameTv.setText(dataList.get(position).getNick_name().trim());
            nameTv.setTextColor(Color.parseColor("#2C2C2C"));
            signatureTv.setTextColor(Color.parseColor("#2C2C2C"));

            // Only is_real equal to 2 shows the real icon. Every other value hides it.
            if (dataList.get(position).getIs_real()==2){
                realIv.setVisibility(View.VISIBLE);
            }else {
                realIv.setVisibility(View.GONE);
            }
            // The tag starts visible only for the second row (position 1). The room and skill
            // check further down can override this for any row.
            if (position==1){
               tagTv.setVisibility(View.VISIBLE);
            }else {
                tagTv.setVisibility(View.GONE);
            }
            // mini_price is a String. Any value other than "0" is shown with a suffix, so "30"
            // becomes "30钻". "0" uses INVISIBLE, which keeps the label's space in the layout.
            if (!dataList.get(position).getMini_price().equals("0")){
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(dataList.get(position).getMini_price()+"钻");
            }else {
                priceTv.setVisibility(View.INVISIBLE);
            }
            // The voice label appears only when the row's skill has a non-blank voice value.
            if (CommonUtils.isBlankString(dataList.get(position).getSkill().getVoice())){
                voiceTv.setVisibility(View.GONE);
            }else {
                voiceTv.setVisibility(View.VISIBLE);
            }
            voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVoiceClick(position);
                }
            });
            // With room_id 0 or in city mode, a non-zero skill_id shows the skill name as the tag,
            // even on rows other than position 1. A row with a room outside city mode always hides
            // the tag.
            if (dataList.get(position).getRoom_id()==0||mode.equals("city")){
               if (dataList.get(position).getSkill_id()!=0){
                   tagTv.setVisibility(View.VISIBLE);
                   tagTv.setText(dataList.get(position).getSkill().getSkill_name());
                }
            }else {
              tagTv.setVisibility(View.GONE);
            }
            if (mode.equals("city")){
                if (!CommonUtils.isBlankString(dataList.get(position).getDistance()+"")){
                    // Two decimals with the default locale, so a distance of 1.234 is shown as
                    // "距离:1.23km".
                    String str=String.format("%.2f",dataList.get(position).getDistance());
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText("距离:"+str+"km");
                }
                sexIv.setVisibility(View.VISIBLE);
                // sex 1 gets one icon, and every other value gets the other.
                if (dataList.get(position).getSex()==1){
                    sexIv.setImageResource(R.mipmap.man_);
                }else {
                    sexIv.setImageResource(R.mipmap.gar_);
                }
            }else {
                // Outside city mode, the time label shows the status text only when it is not
                // blank, and the sex icon is always hidden.
                if (CommonUtils.isBlankString(dataList.get(position).getStatus())){
                    timeTv.setVisibility(View.GONE);
                }else {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(dataList.get(position).getStatus());
                }
                sexIv.setVisibility(View.GONE);
            }

              itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The detail screen opens only when requireLogin returns true.
                      // apply_id is sent as a string, and skill_id comes from the last setData
                      // call.
                      if (Login_Activity.requireLogin(itemView.getContext())) {
                          itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class)
                                  .putExtra("apply_id", dataList.get(position).getSkill().getApply_id() + "")
                                  .putExtra("skill_id", skillId));
                      }
                    }
              });
       }
    }
}
