/*
 * Shows a full-screen popup anchored at the bottom, with a wheel picker of body weights, and
 * reports the chosen entry through OnWeightListener. The constructor does all the work: initView
 * inflates the layout, shows the popup at once, then wires up the wheel and the buttons. The
 * wheel's selection callback stores the picked label in selectedWeight. The OK button passes that
 * stored value to the listener and then closes the popup, so setListener has to be called before
 * the user can tap OK.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BirthdayPopWindow extends PopupWindow {

    RelativeLayout layout;
    TextView cancelTv;
    TextView titleTv;
    TextView okTv;
    WheelView wheelView;
    OnWeightListener listener;

    /**
     * Labels shown in the wheel. Wheel positions index straight into this list, so its order must
     * match the wheel data.
     */
    List<String> weights;
    /**
     * Last label reported by the wheel's selection callback. It starts as null and only that
     * callback writes it.
     */
    String selectedWeight;

    public BirthdayPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.birthdaypopwiondow,null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The popup is shown before the child views are looked up, so constructing the window is
        // enough to put it on screen.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        layout = (RelativeLayout) view.findViewById(R.id.pop_layout);
        cancelTv = (TextView) view.findViewById(R.id.cancle_tv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        okTv = (TextView) view.findViewById(R.id.ok_tv);
        wheelView = (WheelView) view.findViewById(R.id.daty_view);

        titleTv.setText("请选择体重");
        // The root layout fills the window, so tapping any empty area of it closes the picker
        // without reporting a weight.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wheelView.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter(context));


        wheelView.setSkin(WheelView.Skin.None);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor= Color.parseColor("#ffffff") ;
        style.textColor =  Color.parseColor("#FF9727");
        style.selectedTextZoom=  1.5f;
        wheelView.setStyle(style);

        // Twenty-seven entries: an under-40kg label at index 0, one entry per kilogram from 41kg
        // to 65kg, and an over-65kg label at index 26.
        weights = new ArrayList<>();
        weights.add("40kg以下");
        weights.add("41kg");
        weights.add("42kg");
        weights.add("43kg");
        weights.add("44kg");
        weights.add("45kg");
        weights.add("46kg");
        weights.add("47kg");
        weights.add("48kg");
        weights.add("49kg");
        weights.add("50kg");
        weights.add("51kg");
        weights.add("52kg");
        weights.add("53kg");
        weights.add("54kg");
        weights.add("55kg");
        weights.add("56kg");
        weights.add("57kg");
        weights.add("58kg");
        weights.add("59kg");
        weights.add("60kg");
        weights.add("61kg");
        weights.add("62kg");
        weights.add("63kg");
        weights.add("64kg");
        weights.add("65kg");
        weights.add("65kg以上");

        wheelView.setWheelData(weights);
        wheelView.setWheelSize(5);
        // Preselects index 5, which is "45kg" (index 0 is the under-40kg label and index 1 is
        // 41kg).
        wheelView.setSelection(5);
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

            @Override
            public void onItemSelected(int position, Object item) {

                // position is used as an index into weights. This works because the same list was
                // passed to setWheelData.
                selectedWeight = weights.get(position);

            }
        });


        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and must be non-null at this point.
                listener.onWeight(selectedWeight);
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(OnWeightListener listener) {
        this.listener = listener;
    }

    public interface OnWeightListener{
        public void onWeight(String weight);
    }
}
