/*
 * Renders gift rows from GiftListBean.DataBean items: a thumbnail, the price with a "钻" suffix,
 * the name and a count badge, with one row highlighted as selected. setGifts copies the data and
 * setSelectedPos moves the highlight, and both refresh all rows. A tap reports its position to a
 * GiftClickListener; the adapter does not change the selection itself, so the highlight moves only
 * when setSelectedPos is called.
 */
package com.tm.someone.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.GiftListBean;
import com.tm.someone.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class Conversation_Gift_Popwindows_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the highlighted row. It defaults to 0, so the first gift is highlighted before any
     * selection is made; a value outside 0..size-1 highlights no row.
     */
    int selectedPos=0;
    public boolean selectable = false;
    GiftClickListener listener;
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setGiftOnclickListener(GiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not shown until this is
     * called again.
     */
    public void setGifts(List<GiftListBean.DataBean> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }
    List<GiftListBean.DataBean> gifts = new ArrayList<>();
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_gift_popwindows_adapter,parent,false);
        return new   Conversation_Gift_Popwindows_AdapterHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((  Conversation_Gift_Popwindows_AdapterHolder)holder).bind(gifts.get(position),position);

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }



    public class  Conversation_Gift_Popwindows_AdapterHolder extends  RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView giftNameTv;
        TextView priceTv;
        TextView backNumTv;
        RelativeLayout itemLayout;
        public  Conversation_Gift_Popwindows_AdapterHolder(View view){
            super(view);
            itemLayout = view.findViewById(R.id.gift_adapter_layout);
            giftImage = view.findViewById(R.id.gift_iv);
            giftNameTv = view.findViewById(R.id.gift_name_tv);
            priceTv = view.findViewById(R.id.gift_price_tv);
            backNumTv = view.findViewById(R.id.back_num_tv);
        }
        void bind(GiftListBean.DataBean gift,int position){
              // Glide is started only when CommonUtils.isMainThread() returns true. Otherwise the
              // ImageView keeps whatever image the recycled row last had.
              if(CommonUtils.isMainThread()){
                  Glide.with(itemView.getContext()).load(gift.getThumbnail()).into(giftImage);
              }
              priceTv.setText(gift.getPrice()+"钻");
              giftNameTv.setText(gift.getGift_name());
              // A blank or "0" count hides the badge. For example, num "3" shows "3", while num
              // "0" or an empty string shows no badge.
              if(CommonUtils.isBlankString(gift.getNum())||gift.getNum().equals("0")){
                  backNumTv.setVisibility(View.GONE);
              }else{
                  backNumTv.setVisibility(View.VISIBLE);
                  backNumTv.setText(""+gift.getNum());
              }
              // The background is cleared for every other row because rows are recycled and could
              // still carry the highlight from an earlier position.
              if(position==selectedPos){
                  itemLayout.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_all_line_yellow_4));
              }else{
                  itemLayout.setBackground(null);
              }
              itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      listener.onGiftClicked(position);
                  }
              });
        }
    }
    public interface  GiftClickListener{
        void onGiftClicked(int position);
    }
}
