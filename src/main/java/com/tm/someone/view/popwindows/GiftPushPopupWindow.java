/*
 * Shows a short-lived gift notice near the top of the screen in a PopupWindow this class owns,
 * filled from a Gift_PushBean. The constructor stores the gift and calls show, which builds the
 * view, displays it, starts the TipRelativeLayout entrance and loads both images with Glide. The
 * window is dismissed by a 4-second timer or by onTipHidden, which the tip layout calls once it is
 * registered through setAnimationEnd. isRoom picks a dark or a light color scheme for the same
 * text.
 */
package com.tm.someone.view.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.Gift_PushBean;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.TipRelativeLayout;

/**
 * Wraps a PopupWindow instead of extending one, so callers hold this object and reach the window
 * only through popupWindow.
 */
public class GiftPushPopupWindow implements TipRelativeLayout.OnTipHiddenListener {
    private PopupWindow popupWindow;
    GiftClickListener popClickListener;
    Gift_PushBean gift;
    TipRelativeLayout tipLayout;
    public GiftPushPopupWindow(final Activity context, Gift_PushBean gift, boolean isRoom) {
        this.gift = gift;
        show(context, isRoom);
    }

    public void show(final Activity context, boolean isRoom) {
        // This value is used as the popup's height, not its width: 55 dp, which is about 165 px at
        // density 3.
        int width = (int) dpToPx(context, 55);
        // The first child of the activity's content frame serves as the anchor, so the activity
        // must already have its content view set.
        ViewGroup parent = ((ViewGroup) context.findViewById(android.R.id.content));
        View view = parent.getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.giftpoputil, null);
        int statusBarHeight = getStatusBarHeight(context);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView room_tv = (TextView) contentView.findViewById(R.id.room_tv);
        TextView num_tv = (TextView) contentView.findViewById(R.id.num_tv);
        ImageView head_iv = (ImageView) contentView.findViewById(R.id.head_iv);
        ImageView attent_iv = (ImageView) contentView.findViewById(R.id.attent_iv);
        tipLayout = (TipRelativeLayout) contentView.findViewById(R.id.rl_tips);

        // The width is the screen width minus 60 px, and the height is the 55 dp value computed
        // above.
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(context) - 60, width);
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 120);
        TipRelativeLayout mrlTips = (TipRelativeLayout) contentView.findViewById(R.id.rl_tips);
        // Passes the system status bar height to the tip layout, or 0 when that system dimension
        // is not found.
        mrlTips.setTitleHeight(statusBarHeight);
        mrlTips.setAnimationEnd(this);
        mrlTips.showTip();
        Glide.with(context).load(gift.getImg()).into(head_iv);
        Glide.with(context).load(gift.getThumbnail()).into(attent_iv);
        // The Handler is bound to the calling thread's Looper, so show must run on a thread that
        // has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }, 4000);

        // Types 1 to 4 map to a label. Any other type leaves the label empty, which gives "[]"
        // followed by the room name, with labelEnd at 1 so the label span covers nothing.
        String type_mesg = "";
        switch (gift.getType()) {
            case 1:
                type_mesg = "电台";
                break;
            case 2:
                type_mesg = "娱乐";
                break;
            case 3:
                type_mesg = "点单";
                break;
            case 4:
                type_mesg = "聊天";
                break;
            default:
                break;
        }
        content_tv.setText(gift.getSend_user_name() + "慷慨的送出了");
        num_tv.setText("X" + gift.getGift_num());
        // Index just past the label; for example, 3 for a two-character label.
        int labelEnd = 1 + type_mesg.length();
        if (isRoom) {
            tipLayout.setBackgroundResource(R.drawable.boder_all_circular_t_);
            content_tv.setTextColor(Color.parseColor("#ffffff"));
            SpannableStringBuilder spanString = new SpannableStringBuilder("[" + type_mesg + "]" + gift.getRoom_name());
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            // The offsets follow the label length. In "[电台]name", 0 is '[', 1–2 are the
            // label, 3 is ']' and 4 onward is the room name.
            spanString.setSpan(colorSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FdF07a"));
            spanString.setSpan(colorSpan2, 1, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            spanString.setSpan(colorSpan4, labelEnd, labelEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            spanString.setSpan(colorSpan3, labelEnd + 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            room_tv.setMovementMethod(LinkMovementMethod.getInstance());
            room_tv.setText(spanString);
        } else {
            // On the light background the '[' keeps the default color, the label is yellow, and
            // everything from ']' onward is dark grey.
            SpannableStringBuilder spanString = new SpannableStringBuilder("[" + type_mesg + "]" + gift.getRoom_name());
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FdF07a"));
            spanString.setSpan(colorSpan2, 1, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#333333"));
            spanString.setSpan(colorSpan3, labelEnd, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            room_tv.setMovementMethod(LinkMovementMethod.getInstance());
            room_tv.setText(spanString);
            content_tv.setTextColor(Color.parseColor("#999999"));
            tipLayout.setBackgroundResource(R.drawable.boder_all_circular_white);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is read when the tap happens, so setPopOnclickListener can be
                // called after construction.
                popClickListener.Onclik();
            }
        });
    }

    public void setPopOnclickListener(GiftClickListener clickListener) {
        this.popClickListener = clickListener;
    }

    public interface GiftClickListener {
        void Onclik();
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so the later int cast rounds to the nearest pixel: 55 dp at density 2.75 gives
        // 151.25 + 0.5 = 151.75, which is cast to 151.
        return dp * density + 0.5f;
    }

    /**
     * Called by the tip layout, which was registered through setAnimationEnd in show.
     */
    @Override
    public void onTipHidden() {
        popupWindow.dismiss();
    }
}
