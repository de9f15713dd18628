/*
 * Shows a five-column gift grid in a bottom popup, with a quantity stepper, a price label, a
 * top-up link and a send action. setGiftList copies the gifts, attaches the adapter and makes it
 * selectable. Tapping a gift stores its position in selectedIndex and highlights it in the
 * adapter. Sending reads the quantity from numTv, clears the chosen gift's num field, passes the
 * gift and the quantity to the listener, and closes the popup. The pay text opens
 * Top_Uping_Activity and closes the popup.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.activity.GiftListBean;
import com.tm.someone.view.activity.user.Top_Uping_Activity;
import com.tm.someone.view.adapter.popwindows.Conversation_Gift_Popwindows_Adapter;

import java.util.ArrayList;
import java.util.List;

public class GiftPopwindow extends PopupWindow {

    RecyclerView giftRv;
    TextView payTv, priceTv, minusTv, numTv, addTv, rewardTv;
    View giftDivider;
    /**
     * Starts at 0, so the first gift is sent when the user taps none.
     */
    private int selectedIndex = 0;
    /**
     * Stored and shown in priceTv; the send path does not read it.
     */
    private String price = "0";
    OnGiftSendListener sendListener;
    Conversation_Gift_Popwindows_Adapter giftAdapter;
    private List<GiftListBean.DataBean> giftList = new ArrayList<>();

    public void setGiftList(List<GiftListBean.DataBean> list) {
        giftList.clear();
        giftList.addAll(list);
        giftAdapter.setSelectable(true);
        giftRv.setAdapter(giftAdapter);
        giftAdapter.setGifts(list);
    }

    /**
     * Must be called after construction, since priceTv is looked up in initView.
     */
    public void setPrice(String price) {
        this.price = price;
        priceTv.setText(price);
    }

    public interface OnGiftSendListener {
        void onGiftSend(GiftListBean.DataBean bean, int num);
    }

    public void setSendListener(OnGiftSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public GiftPopwindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.conversation_gift_ppwindows, null);
        ButterKnife.bind(this, view);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(fade);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        giftRv = view.findViewById(R.id.gift_rv);
        payTv = view.findViewById(R.id.gift_pay_tv);
        priceTv = view.findViewById(R.id.gift_price_tv);
        minusTv = view.findViewById(R.id.gitf_minus_tv);
        numTv = view.findViewById(R.id.gitf_num_tv);
        addTv = view.findViewById(R.id.gitf_add_tv);
        rewardTv = view.findViewById(R.id.gift_reward_tv);
        giftDivider = view.findViewById(R.id.gift_v);

        rewardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is parsed from numTv's text; the plus and minus handlers only ever
                // write decimal integers into it.
                int num = Integer.valueOf(numTv.getText().toString());
                // Guards the index. If setGiftList was never called, giftList is empty, so index 0
                // is not below size 0 and the tap does nothing.
                if (selectedIndex < 0 || selectedIndex >= giftList.size()) {
                    return;
                }
                // The chosen gift's num is set to "" before the bean goes to the listener, which
                // gets the quantity as a separate argument.
                giftList.get(selectedIndex).setNum("");
                sendListener.onGiftSend(giftList.get(selectedIndex), num);
                dismiss();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the top-up screen with the popup's context and closes the popup.
                context.startActivity(new Intent(context, Top_Uping_Activity.class));
                dismiss();
            }
        });

        giftRv.setLayoutManager(new GridLayoutManager(context, 5));
        giftAdapter = new Conversation_Gift_Popwindows_Adapter();
        giftAdapter.setGiftOnclickListener(new Conversation_Gift_Popwindows_Adapter.GiftClickListener() {
            @Override
            public void onGiftClicked(int pos) {
                // selectedIndex and the adapter highlight are updated together, so the sent gift
                // matches the one shown as selected.
                selectedIndex = pos;
                giftAdapter.setSelectedPos(pos);
            }
        });

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String original = numTv.getText().toString();
                // Adds one with no upper bound, e.g. "3" becomes "4".
                int current = Integer.valueOf(original);
                current += 1;
                numTv.setText(current + "");
            }
        });
        minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = Integer.valueOf(numTv.getText().toString());
                // The quantity never drops below 1: 2 becomes 1, and 1 stays 1.
                if (current == 1) {
                    numTv.setText("1");
                } else {
                    current -= 1;
                    numTv.setText(current + "");
                }
            }
        });
        giftDivider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
