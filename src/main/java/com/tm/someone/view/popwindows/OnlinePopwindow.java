/*
 * Shows a bottom popup of actions on a target member. Which actions are visible, and the label of
 * the manage-admin action, depend on three role numbers. Each action reports a fixed code to the
 * listener and closes the popup: kick 1, reward 2, lock 3, manage-admin 4, manage 5, banned 6. The
 * confirm text only closes it. The constructor stores its targetRole in role and passes meRole and
 * managerRole to initView. There they arrive under the parameter names targetRole and meRole.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;

public class OnlinePopwindow extends PopupWindow {

    TextView kickTv, rewardTv, lockTv, manageAdminTv, manageTv, bannedTv;
    TextView confirmTv;
    OnLineOptionListener lineListener;
    /**
     * Holds the constructor's targetRole; initView compares its own parameters against it.
     */
    int role = 0;


    public void setOnLineListener(OnLineOptionListener lineListener) {
        this.lineListener = lineListener;
    }

    public OnlinePopwindow(Context context, View anchor, int targetRole, int meRole, int managerRole) {
        super(context);
        this.role = targetRole;
        initView(context, anchor, meRole, managerRole);
    }

    public interface OnLineOptionListener {
        void onLineOptionSelected(int position);
    }

    /**
     * Inside this method, role is the constructor's targetRole, targetRole holds the constructor's
     * meRole, and meRole holds the constructor's managerRole. The three visibility steps below run
     * in order, and later steps can override earlier ones.
     */
    void initView(final Context context, View anchor, int targetRole, int meRole) {
        View view = View.inflate(context, R.layout.fragment_online_popwindows, null);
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

        confirmTv = view.findViewById(R.id.confirm_tv);
        manageAdminTv = view.findViewById(R.id.managea_tv);
        manageTv = view.findViewById(R.id.manage_tv);
        kickTv = view.findViewById(R.id.kick_tv);
        rewardTv = view.findViewById(R.id.reward_tv);
        lockTv = view.findViewById(R.id.lock_tv);
        bannedTv = view.findViewById(R.id.banned_tv);

        // If meRole is 1 or 3, the manage text is hidden and the manage-admin label becomes
        // set-as-manager. Otherwise, if role is 2, the manage-admin text is hidden.
        if (meRole == 1 || meRole == 3) {
            manageTv.setVisibility(View.GONE);
            manageAdminTv.setText("设为管理");
        } else if (role == 2) {
            manageAdminTv.setVisibility(View.GONE);
        }

        // When targetRole is not above role, e.g. 1 against 2, the banned, kick, manage and
        // manage-admin texts are all hidden. Otherwise, a targetRole of 2 or 3 gives the
        // cancel-manager label. If targetRole is not 2 or 3 and role is 1 or 2, the label is
        // set-as-manager when meRole is 1 or 3, and set-as-reception otherwise.
        if (targetRole <= role) {
            bannedTv.setVisibility(View.GONE);
            kickTv.setVisibility(View.GONE);
            manageTv.setVisibility(View.GONE);
            manageAdminTv.setVisibility(View.GONE);
        } else {
            if (targetRole == 2 || targetRole == 3) {
                manageAdminTv.setText("取消管理");
            } else if (role == 1 || role == 2) {
                if (meRole == 1 || meRole == 3) {
                    manageAdminTv.setText("设为管理");
                } else {
                    manageAdminTv.setText("设为接待");
                }
            }
        }

        // Runs last, so when meRole is 1 and role is not 1, manage-admin is hidden whatever the
        // earlier steps set.
        if (meRole == 1 && role != 1) {
            manageAdminTv.setVisibility(View.GONE);
        }

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Each action handler calls lineListener directly, so setOnLineListener must run before
        // the popup is tapped.
        kickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(1);
                dismiss();
            }
        });

        rewardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(2);
                dismiss();
            }
        });
        lockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(3);
                dismiss();
            }
        });
        manageAdminTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(4);
                dismiss();
            }
        });
        manageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(5);
                dismiss();
            }
        });
        bannedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineListener.onLineOptionSelected(6);
                dismiss();
            }
        });

    }
}
