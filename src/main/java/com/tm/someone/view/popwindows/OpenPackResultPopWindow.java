/*
 * Shows a full-screen popup listing the items returned from opening a box. It greets the user with
 * the nickname kept in string preferences and picks a headline by packType. The constructor builds
 * and shows the window at once. It hands the rows to Open_Pack_Adapter inside a vertical
 * RecyclerView, and a tap on the root layout dismisses it.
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
import com.tm.someone.bean.activity.OpenPackBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.popwindows.Open_Pack_Adapter;

import java.util.List;

public class OpenPackResultPopWindow extends PopupWindow {

    RelativeLayout packLayout;
    RecyclerView openRv;

    Open_Pack_Adapter adapter;

    TextView backNumTv;
    TextView backTv;


    /**
     * openPackBeans are the rows from the open-box reply; packType 4, 5 or 6 chooses the box named
     * in the headline.
     */
    public OpenPackResultPopWindow(Context context, View anchor, List<OpenPackBean> openPackBeans, int packType) {
        super(context);
        initView(context, anchor, openPackBeans, packType);
    }

    void initView(final Context context, View anchor, List<OpenPackBean> openPackBeans, int packType) {
        final View contentView = View.inflate(context, R.layout.open_pack_popwindows, null);
        ButterKnife.bind(this, contentView);
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(scaleAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // The window is already showing when the views below are looked up and filled.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        packLayout = (RelativeLayout) contentView.findViewById(R.id.pack_layout);
        backNumTv = (TextView) contentView.findViewById(R.id.back_num_tv);
        backTv = (TextView) contentView.findViewById(R.id.back_tv);
        openRv = (RecyclerView) contentView.findViewById(R.id.open_rv);


        // The nickname comes from the "nick_name" string preference through CommonUtils, not from
        // the open-box reply.
        backNumTv.setText("恭喜" + CommonUtils.getStringPref(context, "nick_name"));

        // A packType outside 4 to 6 matches no case, so backTv keeps its layout text.
        switch (packType) {
            case 4:
                backTv.setText("你在开启铜宝箱中获得了");
                break;
            case 5:
                backTv.setText("你在开启银宝箱中获得了");
                break;
            case 6:
                backTv.setText("你在开启金宝箱中获得了");
                break;
        }


        // recycleView设置
        adapter = new Open_Pack_Adapter();
        // The rows are set on the adapter before it is attached, so the first layout pass already
        // has the whole list.
        adapter.setPacks(openPackBeans);
        // LinearLayoutManager with only a context lays the items out vertically.
        openRv.setLayoutManager(new LinearLayoutManager(context));

        openRv.setAdapter(adapter);

        // The root layout covers the window, so tapping it closes the result popup.
        packLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
