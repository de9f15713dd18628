package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;

/**
 * Bottom popup of actions on another user: share, report, and block or unblock.
 */
public class UserActionPopupWindow extends PopupWindow {

    RelativeLayout userLayout;
    TextView blockTv;
    TextView reportTv;
    TextView myShareTv;

    OnUserActionListener listener;

    public UserActionPopupWindow(Context context, View parentView, int blockStatus) {
        super(context);
        initView(context, parentView, blockStatus);
    }

    void initView(Context context, View parentView, int blockStatus) {

        View popView = View.inflate(context, R.layout.userinfosharepopwindows, null);

        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.pop_anim_fade_ins);

        popView.startAnimation(animation);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        BitmapDrawable dw = new BitmapDrawable();

        setBackgroundDrawable(dw);

        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);

        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        blockTv = popView.findViewById(R.id.block_tv);
        reportTv = popView.findViewById(R.id.report_tv);
        myShareTv = popView.findViewById(R.id.my_share_tv);
        userLayout = popView.findViewById(R.id.user_layout);

        // Only 2 shows the unblock label; every other value shows the block label.
        if (blockStatus == 2) {
            blockTv.setText("取消拉黑");
        } else {
            blockTv.setText("拉黑");
        }
        // Tapping the outer layout closes the window without a callback.
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        myShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action codes are 1 share, 2 report and 3 block toggle. The listener must be set
                // first, and it runs before dismiss.
                listener.onAction(1);
                dismiss();
            }
        });
        reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(2);
                dismiss();
            }
        });
        blockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 3 for both block and unblock. The label does not change the code, so the
                // listener must decide from its own block state.
                listener.onAction(3);
                dismiss();
            }
        });
    }

    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    public interface OnUserActionListener {
        void onAction(int action);
    }
}
