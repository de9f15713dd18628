/*
 * Bottom popup listing rows from Bannd_TimeList_Adapter. Picking a row maps its position to a
 * fixed number, passes that number to OnTimeListener, then closes the popup. The confirm button
 * and the backdrop layout both close it without any callback, so a row tap is the only way a value
 * reaches the caller. The popup is shown as soon as it is constructed.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.view.adapter.popwindows.Bannd_TimeList_Adapter;

public class TimeListPopWindow extends PopupWindow {

    RecyclerView timeRv;
    TextView confirmTv;
    RelativeLayout layout;
    /**
     * Row adapter. Its TimeSelectListener reports the tapped row position, which the handler below
     * translates.
     */
    Bannd_TimeList_Adapter adapter;


    OnTimeListener listener;

    /**
     * Must be set before the user taps a row in positions 0 to 4, because those rows call the
     * listener directly.
     */
    public void setListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public TimeListPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.popwindows_microphone_timelist,null);
        ButterKnife.bind(this,view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        timeRv = (RecyclerView) view.findViewById(R.id.time_rv);
        confirmTv = (TextView)view.findViewById(R.id.confirm_tv);
        layout = (RelativeLayout) view.findViewById(R.id.time_layout);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter=new Bannd_TimeList_Adapter();
        timeRv.setLayoutManager(new LinearLayoutManager(context));
        timeRv.setAdapter(adapter);

        adapter.setListener(new Bannd_TimeList_Adapter.TimeSelectListener() {
            @Override
            public void onTimeSelected(int position) {
                // The position is not passed through as is: rows 0 to 4 map to 1, 2, 3, 5 and 30,
                // so a tap on row 3 delivers 5. Any other position matches no case, so no callback
                // happens, but the popup still closes.
                switch (position){
                    case 0:
                        listener.onTimeSelected(1);
                        break;

                    case 1:
                        listener.onTimeSelected(2);
                        break;

                    case 2:
                        listener.onTimeSelected(3);
                        break;

                    case 3:
                        listener.onTimeSelected(5);
                        break;

                    case 4:
                        listener.onTimeSelected(30);
                        break;
                }

                dismiss();
            }
        });

        // Confirm only closes the popup; it does not report a value.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }

    public interface OnTimeListener {
        void onTimeSelected(int pos);
    }

}
