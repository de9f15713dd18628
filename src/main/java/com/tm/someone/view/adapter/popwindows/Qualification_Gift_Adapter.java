/*
 * Lists gifts with a thumbnail, name and price, highlights one row with a border, and reports
 * selections to an OnGiftSelectListener. setGifts replaces the list and stores a comma-separated
 * id string. While selectedPosition is still -2, bind highlights the row whose gift id equals the
 * first id in that string and reports it with code 1. A tap reports its position with code -1.
 * setSelectedPosition moves the border to the given row, and any value other than -2 turns the id
 * match off.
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
import com.tm.someone.bean.usercenter.Add_Detail_Bean;
import com.tm.someone.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class Qualification_Gift_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Add_Detail_Bean.SkillBean.FormsBean.GiftsBean> gifts = new ArrayList<>();
    // 记录选中位置
    private int selectedPosition = -2;
    /**
     * Only the part before the first comma is compared; for example, "12,30" matches gift 12 only.
     */
    private String selectedGiftIds;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    OnGiftSelectListener listener;

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * If gift_id can match a gift, the listener must already be set, because the rebind triggered
     * here calls it with code 1.
     */
    public void setGifts(List<Add_Detail_Bean.SkillBean.FormsBean.GiftsBean> gifts,String gift_id) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        this.selectedGiftIds = gift_id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_gift_adapter, parent, false);
        return new Qualification_Gift_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Qualification_Gift_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }
    public class Qualification_Gift_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;
        public Qualification_Gift_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void bind(int position){
            Glide.with(itemView.getContext()).load(gifts.get(position).getThumbnail()).into(giftIv);
            giftAdapterNameTv.setText(gifts.get(position).getGift_name()+"");
            giftNumTv.setText(gifts.get(position).getPrice()+"钻");
            // 样式切换：选中显示边框
            if (selectedPosition == position) {
                // 选中样式：添加边框
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            } else {
                // 取消选中：移除边框
                itemView.setBackground(null);
            }
            // The match runs on every bind while selectedPosition is -2, so the listener can
            // receive code 1 again each time the matching row is rebound, for example after
            // scrolling.
            if (!CommonUtils.isBlankString(selectedGiftIds) && selectedPosition == -2) {
                // The gift id is turned into a String with +"" so it is compared as text with the
                // split part.
                if (selectedGiftIds.split(",")[0].equals(gifts.get(position).getGift_id()+"")){
                    listener.onGiftSelect(position,1);
                    // Adds the border that the branch above removed, because -2 matched no
                    // position.
                    itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code -1 marks a user tap, as opposed to code 1 from the initial match; the
                    // adapter leaves selectedPosition unchanged here.
                    listener.onGiftSelect(position,-1);
                }
            });

        }
    }
    public interface OnGiftSelectListener {
        /**
         * succeendFail is 1 for the initial id match and -1 for a tap.
         */
        void onGiftSelect(int position,int succeendFail);
    }
}
