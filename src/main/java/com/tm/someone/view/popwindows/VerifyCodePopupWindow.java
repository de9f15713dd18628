/*
 * Collects a verification code in a full-screen popup and runs a resend countdown. A tap on
 * get_code_iv asks the caller to send a code through onConfirm("2"), disables the button and
 * starts a loop: runnable posts the current count to handler, and handler updates the label and
 * schedules runnable again. A tap on add_friend_tv hands the typed code to onConfirm and closes,
 * unless the field is blank.
 */
package com.tm.someone.view.popwindows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.someone.R;
import com.tm.someone.utils.CommonUtils;

public class VerifyCodePopupWindow extends PopupWindow {

    EditText codeEdit;
    TextView confirmTv;
    TextView addFriendTv;
    TextView getCodeTv;
    OnCodeConfirmListener listener;

    public VerifyCodePopupWindow(Context context, View parentView) {
        super(context);
        initView(context, parentView);
    }

    /**
     * The next value runnable reports; it is post-decremented on each tick and reset to 60 when
     * the countdown ends.
     */
    private int num=60;

    // Sends the current countdown value to the handler and decrements it
    Runnable runnable= new Runnable() {
        @Override
        public void run() {
            Message msg=new Message();
            msg.what=0;
            Bundle bundle=new Bundle();
            bundle.putInt("count", num--);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    };

    /**
     * Created by a field initializer, which runs after super(context) but before initView, so it
     * exists when the first click posts to it; the no-argument Handler binds to the constructing
     * thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");
                // Trace: the ticks send 60, 59, down to 1, and each is shown and rescheduled one
                // second later. The tick that sends 0 re-enables the button and resets num, so the
                // button unlocks about 61 seconds after the tap.
                if (count !=0) {
                    getCodeTv.setText(count+" 秒后重发");
                    getCodeTv.postDelayed(runnable, 1000);
                } else {
                    getCodeTv.setSelected(false);
                    getCodeTv.setText("重新发送");
                    getCodeTv.setEnabled(true);
                    num=60;
                }
            }
        };
    };

    void initView(Context context, View parentView) {
        View popView = View.inflate(context, R.layout.setlogpopwiondow, null);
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
        codeEdit = (EditText) popView.findViewById(R.id.code_edt);
        getCodeTv = popView.findViewById(R.id.get_code_iv);
        confirmTv = (TextView) popView.findViewById(R.id.confirm_tv);
        addFriendTv = popView.findViewById(R.id.add_friend_tv);
        addFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows a toast and keeps the window open; otherwise the text goes to
                // the listener untrimmed.
                if (CommonUtils.isBlankString(codeEdit.getText().toString())) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onConfirm(codeEdit.getText().toString());
                    dismiss();
                }
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses onConfirm with the string "2" to request a send; the button stays
                // disabled until the countdown reaches 0.
                listener.onConfirm("2");
                getCodeTv.setEnabled(false);
                handler.postDelayed(runnable, 1000);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public void setListener(OnCodeConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnCodeConfirmListener {
        void onConfirm(String s);
    }
}
