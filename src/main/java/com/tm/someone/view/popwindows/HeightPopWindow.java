/*
 * A full-screen popup that shows a wheel of height labels and reports the chosen label through a
 * listener. The constructor inflates the layout, shows the window at the bottom of rootView
 * straight away, then looks up the child views and wires them. The wheel's selection callback
 * stores the current label in selectedHeight. OK passes that stored label to heightListener and
 * dismisses, while cancel or a tap on the outer layout only dismisses. Because the window is
 * already on screen when construction returns, setHeightListener has to be called right after
 * constructing, before the user can press OK.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.someone.R;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HeightPopWindow extends PopupWindow {

    RelativeLayout popLayout;
    TextView cancelTv;
    TextView titleTv;
    TextView okTv;
    WheelView wheelView;
    /**
     * Labels in wheel order: index 0 is the below-160 entry, 1 to 21 are 160cm to 180cm, and 22 is
     * the above-180 entry, 23 in all.
     */
    List<String> heightList;
    /**
     * Written only by the wheel's selection callback; OK hands on whatever that callback last
     * stored.
     */
    String selectedHeight;
    OnHeightSelectedListener heightListener;

    public HeightPopWindow(Context context, View rootView) {
        super(context);
        initView(context, rootView);
    }

    void initView(Context context, View rootView) {
        // The ids looked up below (pop_layout, cancle_tv, title_tv, ok_tv, daty_view) must all
        // exist in this layout.
        View view = View.inflate(context, R.layout.birthdaypopwiondow, null);
        view.startAnimation(AnimationUtils.loadAnimation(context,R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focusable, outside-touchable window can be dismissed
        // by outside touches and the back key on platform versions that need one.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Showing happens inside the constructor, before any child view is wired, so the popup
        // appears as a side effect of construction.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        popLayout = view.findViewById(R.id.pop_layout);
        cancelTv = view.findViewById(R.id.cancle_tv);
        titleTv = view.findViewById(R.id.title_tv);
        okTv = view.findViewById(R.id.ok_tv);
        wheelView = view.findViewById(R.id.daty_view);

        titleTv.setText("请选择身高");
        //点击任意地方取消popwindow
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        wheelView.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter(context)); // 文本数据源
        wheelView.setSkin(WheelView.Skin.None); // 无皮肤
        // White background, orange text, and the selected row drawn 1.5 times larger.
        WheelView.WheelViewStyle corolaStyle = new WheelView.WheelViewStyle();
        corolaStyle.backgroundColor = Color.parseColor("#ffffff");
        corolaStyle.textColor = Color.parseColor("#FF9727");
        corolaStyle.selectedTextZoom = 1.5f;
        wheelView.setStyle(corolaStyle); // 设置风格
        heightList = new ArrayList<>();
        heightList.add("160cm以下");
        heightList.add("160cm");
        heightList.add("161cm");
        heightList.add("162cm");
        heightList.add("163cm");
        heightList.add("164cm");
        heightList.add("165cm");
        heightList.add("166cm");
        heightList.add("167cm");
        heightList.add("168cm");
        heightList.add("169cm");
        heightList.add("170cm");
        heightList.add("171cm");
        heightList.add("172cm");
        heightList.add("173cm");
        heightList.add("174cm");
        heightList.add("175cm");
        heightList.add("176cm");
        heightList.add("177cm");
        heightList.add("178cm");
        heightList.add("179cm");
        heightList.add("180cm");
        heightList.add("180cm以上");
        wheelView.setWheelData(heightList); // 数据集合
        // Five rows are visible at once.
        wheelView.setWheelSize(5);
        // Index 4 starts the wheel on "163cm", since index 1 is "160cm" and each step adds one
        // centimetre.
        wheelView.setSelection(4);
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes heightList directly because the same list was given to
                // setWheelData.
                selectedHeight = heightList.get(position);
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heightListener.onHeightSelected(selectedHeight);
                dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setHeightListener(OnHeightSelectedListener heightListener) {
        this.heightListener = heightListener;
    }


    public interface OnHeightSelectedListener {
        public void onHeightSelected(String height);
    }
}
