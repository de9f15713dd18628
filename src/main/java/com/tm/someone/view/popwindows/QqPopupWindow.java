/*
 * Presents a full-screen popup whose single action hands a QQ choice back to the caller and
 * closes. Construction inflates tg_popwindows, fades it in, sizes it to match the parent, shows it
 * at the bottom, and only then looks up and wires qq_tv.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

/**
 * Bottom-anchored popup with a single QQ entry. It is shown from the constructor, so setListener
 * must come after construction and before the tap, because onQqClick is called without a null
 * check.
 */
public class QqPopupWindow extends PopupWindow {

    /**
     * Held as a field and read at tap time, which is why setting it after the constructor has
     * already shown the window still works.
     */
    OnQqClickListener listener;

    LinearLayout container;

    TextView qqTv;


    public QqPopupWindow(Context context, View parentView) {
        super(context);
        initView(context, parentView);
    }

    void initView(Context context, View parentView) {

        View popView = View.inflate(context, R.layout.tg_popwindows, null);
        Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(animation);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // The empty BitmapDrawable is a non-null background; PopupWindow uses it, together with
        // setOutsideTouchable, to close on touches outside the content.
        BitmapDrawable dw = new BitmapDrawable();

        setBackgroundDrawable(dw);

        setFocusable(true);
        setOutsideTouchable(true);

        setContentView(popView);


        // Gravity.BOTTOM with zero offsets places the full-size content against the bottom edge of
        // the window that parentView belongs to.
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        container = popView.findViewById(R.id.tg_p_layout);
        qqTv = popView.findViewById(R.id.qq_tv);
        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, and the window closes after it returns.
                listener.onQqClick();
                dismiss();
            }
        });
    }

    public void setListener(OnQqClickListener listener) {
        this.listener = listener;
    }

    public interface OnQqClickListener {
        void onQqClick();
    }
}
