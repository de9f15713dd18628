/*
 * Shows a full-screen confirmation popup at the bottom of a parent view as soon as it is
 * constructed. One button only dismisses, while the confirm button calls ManageListener.onManage
 * and then dismisses. The window is already visible when the constructor returns, so
 * setManageListener is called afterwards, and it has to be called before the user taps confirm.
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

public class ManagePopupWindow  extends PopupWindow {
    TextView whatDoTv,confirmTv,confirmManageTv;

    ManageListener manageListener;

    public ManagePopupWindow(Context mContext,View parent) {
        super(mContext);
       initView(mContext,parent);
    }

    public void setManageListener(ManageListener listener){
        manageListener = listener;
    }

    void initView(Context mContext,View parent){
        View view = View.inflate(mContext, R.layout.popwindows_framgent_manage, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        // With the background set above, focus and outside touch let an outside tap or the back
        // key close the window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的布局
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        confirmTv = (TextView)view.findViewById(R.id.confirm_tv);
        confirmManageTv = (TextView)view.findViewById(R.id.confirm_manage_tv);
        whatDoTv = (TextView)view.findViewById(R.id.what_do_tv);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmManageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the listener before dismissing, so onManage runs while the window is
                // still showing.
                manageListener.onManage();
                dismiss();
            }
        });
    }
    public interface ManageListener{
        void onManage();
    }
}
