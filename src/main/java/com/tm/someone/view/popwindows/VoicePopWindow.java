/*
 * Bottom action sheet with three actions and a cancel option. Each action reports a fixed code to
 * OnSelectListener and closes the popup: cameraTv sends 0, photoTv sends 1 and deleteTv sends 2.
 * Cancel and the item_v view close it with no callback. The popup is shown as soon as it is
 * constructed, so setListener must be called before the user taps an action.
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

import com.tm.someone.R;

public class VoicePopWindow extends PopupWindow {

    TextView photoTv;
    TextView deleteTv;
    TextView cameraTv;
    TextView cancelTv;
    /**
     * A view in the layout whose tap closes the popup without a callback.
     */
    View itemView;
    OnSelectListener listener;

    public VoicePopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(Context context, View parent){
        View view = View.inflate(context, R.layout.voice_popwindows,null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        itemView = view.findViewById(R.id.item_v);
        cameraTv = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        photoTv = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        deleteTv = (TextView) view.findViewById(R.id.delete_Photo);
        cancelTv = (TextView) view.findViewById(R.id.item_popupwindows_cancel);

        // Each action handler calls the listener before dismiss, so the callback runs while the
        // window is still shown.
        photoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(1);
                dismiss();
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(2);
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Registered last but sends 0. Each code follows its button, not the order of
        // registration.
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(0);
                dismiss();
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener{
        public void onSelect(int pos);
    }


}
