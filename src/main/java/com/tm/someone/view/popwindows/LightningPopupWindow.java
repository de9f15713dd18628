/*
 * Builds a full-screen panel of time, class, sex and style choices, with a button that reports
 * onCall. Sex taps go to LightningListener at once. The time and style rows only notify the
 * listener, and the caller writes the results back through setSelectedTime, setSelectedClass and
 * setStyleText. Both RecyclerViews get layout managers in initView but have no adapter until
 * setClassTags and setStyleTags are called. The constructor does not show the window.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.view.adapter.fragment.Frist_Child_List_Pop_Adapter;
import com.tm.someone.view.adapter.popwindows.LightningLableAdapter;

import java.util.List;

public class LightningPopupWindow extends PopupWindow {
    TextView womanTv,manTv,allSexTv,timeTv,classTv,callTv,classNameTv,styleTv;

    ImageView closeIv;
    RecyclerView lightningRv,lableRv;
    RelativeLayout timeLayout,serverLayout,styleLayout;
    Frist_Child_List_Pop_Adapter childAdapter;
    LightningLableAdapter lableAdapter;


    /**
     * selectedSex uses "0" for all, "1" for man and "2" for woman, matching the three sex buttons,
     * and it starts at "0".
     */
    private String selectedTime = "",selectedClass="",selectedSex = "0";
    private List<CateDetailBean.TagsBean> styleTags;
    private List<String> classTags;
    LightningListener lightningListener;

    public LightningPopupWindow(Context mContext, View parent) {
        super(mContext);
       initView(mContext,parent);
    }

    /**
     * Stores the value and shows it in classTv, so the panel displays what the caller chose
     * elsewhere.
     */
    public void setSelectedClass(String selectedClass) {
        this.selectedClass = selectedClass;
        classTv.setText(selectedClass);
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
        timeTv.setText(selectedTime);
    }

    /**
     * The adapter is attached only after it has the tags, so the style list renders only once this
     * is called.
     */
    public void setStyleTags(List<CateDetailBean.TagsBean> styleTags){
        this.styleTags = styleTags;
        lableAdapter.setTags(styleTags);
        lableRv.setAdapter(lableAdapter);
    }

    /**
     * An empty list hides the class title. The adapter receives the list either way, and the grid
     * gets its adapter only here.
     */
    public void setClassTags(List<String> classTags){
        this.classTags=classTags;
        childAdapter.setData(classTags);
        if(classTags.size()<=0){
            classNameTv.setVisibility(View.GONE);
        }
        lightningRv.setAdapter(childAdapter);
    }

    public void setLightningListener(LightningListener listener) {
        lightningListener = listener;
    }

    void initView(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_lightning, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的布局
        this.setContentView(view);

        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        classTv = (TextView) view.findViewById(R.id.class_tv);
        lightningRv = (RecyclerView) view.findViewById(R.id.lightining_rv);
        lableRv = (RecyclerView) view.findViewById(R.id.lightining_lable_rv);
        timeLayout = (RelativeLayout) view.findViewById(R.id.time_layout);
        serverLayout = (RelativeLayout) view.findViewById(R.id.server_layout);
        callTv = (TextView) view.findViewById(R.id.call_tv);
        allSexTv = (TextView) view.findViewById(R.id.all_sex_tv);
        manTv = (TextView) view.findViewById(R.id.man_tv);
        womanTv = (TextView) view.findViewById(R.id.woman_tv);
        styleLayout = (RelativeLayout) view.findViewById(R.id.style_layout);
        classNameTv = (TextView) view.findViewById(R.id.class_name_tv);
        styleTv = (TextView) view.findViewById(R.id.style_tv);



        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        serverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Each sex button sets selectedSex, highlights itself, unhighlights the other two and
        // reports the choice right away. The listener therefore has to be set before any tap.
        allSexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSex = "0";
                allSexTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
                manTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                womanTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                lightningListener.onSexSelected(selectedSex);
            }
        });
        manTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSex = "1";
                allSexTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                manTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
                womanTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                lightningListener.onSexSelected(selectedSex);
            }
        });
        womanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSex = "2";
                womanTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
                manTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                allSexTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
                lightningListener.onSexSelected(selectedSex);
            }
        });
        // The style and time rows hold no state here and only pass the tap on to the listener.
        styleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightningListener.onStyleClick();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightningListener.onTimeClick();
            }
        });


        lightningRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        lableRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Item taps only move the highlighted cell inside the adapter, and no choice is reported
        // to the listener.
        childAdapter = new Frist_Child_List_Pop_Adapter();
        childAdapter.setOnItemClickListener(new Frist_Child_List_Pop_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                childAdapter.setSelectedPosition(position);
            }
        });

        // The same applies to style tags: the selected index lives only in the adapter.
        lableAdapter = new LightningLableAdapter();
        lableAdapter.setOnTagClickListener(new LightningLableAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                lableAdapter.setSelectedIndex(position);
            }
        });
        callTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightningListener.onCall();
            }
        });
    }



    /**
     * Concatenating with "" turns a null style into the text "null".
     */
    public void setStyleText(String style){
        styleTv.setText(""+style);
    }

    /**
     * onSexSelected receives "0", "1" or "2", the same values held in selectedSex.
     */
    public interface LightningListener {
        void onTimeClick();
        void onSexSelected(String sex);
        void onCall();
        void onStyleClick();
    }
}
