/*
 * Lists the gifts given to setGifts, each with its thumbnail, its name and its price in 钻. The
 * selected row alone gets a rounded gray border. selectable gates taps, and the listener decides
 * whether to confirm a pick by calling setSelectedPosition. Selection is kept by position, not by
 * gift, so replacing the gifts keeps the same index bordered until it is reset.
 */
package com.tm.someone.view.adapter.activity;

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
import com.tm.someone.bean.home.OfferBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of the chosen form. While selectable, a tap reports the gift's id, price and position;
 * the border moves only when the listener calls setSelectedPosition (-1 shows none).
 */
public class Offer_Gtft_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy. setGifts clears it and refills it from the caller's list.
     */
    private List<OfferBean.RowsBean.FormsBean.GiftsBean> gifts = new ArrayList<>();
    /**
     * Holds a row index, or -1 when no row has a border. Any value outside the list also borders
     * nothing.
     */
    private int selectedPosition = -1;
    /**
     * Starts false, so taps do nothing until setSelectable(true) is called.
     */
    private boolean selectable;
    OnGiftSelectedListener listener;

    public void setGifts(List<OfferBean.RowsBean.FormsBean.GiftsBean> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * No redraw is triggered, because this flag changes nothing drawn and is read only at tap
     * time.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * A full rebind is needed because two rows change. For example, moving from 0 to 2 clears row
     * 0's border and draws row 2's.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(String giftId, Double price, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Offer_Gtft_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_gift_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Offer_Gtft_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class Offer_Gtft_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftPriceTv;

        public Offer_Gtft_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured by the click handler, and it is the same index the listener
         * later passes back to setSelectedPosition.
         */
        void bind(int position) {
            OfferBean.RowsBean.FormsBean.GiftsBean gift = gifts.get(position);
            Glide.with(itemView.getContext()).load(gift.getThumbnail()).into(giftIv);
            giftNameTv.setText(gift.getGift_name() + "");
            giftPriceTv.setText(gift.getPrice() + "钻");
            if (position == selectedPosition) {
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            } else {
                // Clearing the background matters for recycled rows, which may still carry the
                // border from an earlier selected position.
                itemView.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectable) {
                        // The gift id is sent as text and the price as a boxed Double. If listener
                        // was never set while selectable is true, this call throws
                        // NullPointerException.
                        listener.onGiftSelected(gift.getGift_id() + "", Double.valueOf(gift.getPrice()), position);
                    }
                }
            });
        }
    }
}
