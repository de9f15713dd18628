/*
 * Asks the user to confirm a sex choice that the tip text says cannot be changed after the profile
 * is completed. The constructor builds and shows the window, picks the tip from sexType, and wires
 * two taps. add_friend_tv reports onSelect("1") and then closes, while confirm_tv only closes. The
 * caller must set the listener before the confirming tap.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

public class SexSelectPopupWindow extends PopupWindow {
    TextView confirmTv;
    TextView addFriendTv;
    TextView tipTv;
    OnSexSelectListener listener;

    public SexSelectPopupWindow(Context context, View parentView, int sexType) {
        super(context);
        initView(context, parentView, sexType);
    }

    void initView(Context context, View parentView, int sexType) {
        View popView = View.inflate(context, R.layout.setsexwiondow, null);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        confirmTv = (TextView) popView.findViewById(R.id.confirm_tv);
        addFriendTv = popView.findViewById(R.id.add_friend_tv);
        tipTv = popView.findViewById(R.id.get_code_iv);
        // A sexType of 1 selects the male wording; any other value, 0 or 2 alike, gets the female
        // wording.
        if (sexType == 1) {
            tipTv.setText("当前选择男，完善资料后性别不可再次修改");
        } else {
            tipTv.setText("当前选择女，完善资料后性别不可再次修改");
        }
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string "1" is sent whatever sexType was, so the caller has to remember which
                // sex it passed in.
                listener.onSelect("1");
                dismiss();
            }
        });

        // Closes without a callback, so backing out leaves the choice unconfirmed.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectListener {
        void onSelect(String s);
    }
}
