/*
 * Builds a full-screen filter sheet where the user picks a sex, one sort order and any number of
 * class entries, then hands the choices back through FilterListener on confirm. Sex and sort taps
 * only update the sex and sortType fields and swap button backgrounds, and nothing is reported
 * until confirm. Confirm reads the check state from the static gradeList of
 * Frist_Child_List_Activity and joins the matching names from classNames. The constructor does not
 * show the window, and setClassNames has to be called before confirm because the confirm handler
 * indexes into classNames.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;
import com.tm.someone.view.adapter.fragment.Frist_Child_List_Pop_Adapter;

import java.util.List;

public class FirstChildFilterPopupWindow extends PopupWindow {
    TextView womanTv,manTv,confirmTv,onlineTv,hotTv,goodTv,newTv,classTv,allTv;
    ImageView closeIv;
    RecyclerView recyclerView;
    Frist_Child_List_Pop_Adapter adapter;


    /**
     * This is only a default, because initView always overwrites it from curSex, where -1 means no
     * sex filter.
     */
    private int sex = 1;//1男 2女
    /**
     * Stays empty until a sort button is tapped, so confirming without a choice sends an empty
     * sortType.
     */
    private String sortType = "";
    /**
     * Comma-separated class names built by the confirm handler; for example, checked items 0 and 2
     * of ["A","B","C"] give "A,C".
     */
    private String selectedClasses = "";
    private List<String> classNames;
    FilterListener filterListener;

    public FirstChildFilterPopupWindow(Context mContext,View parent,String curSex) {
        super(mContext);
       initView(mContext,parent,curSex);
    }

    /**
     * An empty list hides the class header but is still handed to the adapter. classTv and adapter
     * already exist at this point because the constructor runs initView.
     */
    public void setClassNames(List<String> classNames){
        this.classNames = classNames;
        if(classNames.size() == 0){
            classTv.setVisibility(View.GONE);
        }
        adapter.setData(classNames);
    }

    public void setFilterListener(FilterListener listener){
        filterListener = listener;
    }

    void initView(Context mContext,View parent,String curSex){
        View view = View.inflate(mContext, R.layout.popwindows_frist_child_list, null);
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


        recyclerView = (RecyclerView)view.findViewById(R.id.child_list_rv);
        manTv = (TextView)view.findViewById(R.id.man_tv);
        womanTv = (TextView)view.findViewById(R.id.woman_tv);
        closeIv = (ImageView)view.findViewById(R.id.close_iv);
        confirmTv = (TextView)view.findViewById(R.id.confirm_tv);
        onlineTv = (TextView)view.findViewById(R.id.online_tv);
        hotTv = (TextView)view.findViewById(R.id.hot_tv);
        goodTv = (TextView)view.findViewById(R.id.good_tv);
        newTv = (TextView)view.findViewById(R.id.new_tv);
        classTv = (TextView)view.findViewById(R.id.class_tv);
        allTv = (TextView)view.findViewById(R.id.all_tv);

        onlineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(1,mContext);
            }
        });
        hotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(2,mContext);
            }
        });
        goodTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(3,mContext);
            }
        });
        newTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSort(4,mContext);
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks gradeList by index and takes the name at the same index in classNames.
                // Both lists must be in the same order, and classNames must be at least as long as
                // gradeList.
                for (int i = 0; i < Frist_Child_List_Activity.gradeList.size(); i++) {
                    if(Frist_Child_List_Activity.gradeList.get(i).isCheck()){
                        selectedClasses = selectedClasses+ classNames.get(i) +",";

                    }
                }
                // Drops the trailing comma, so "A,C," becomes "A,C"; with nothing checked the
                // string stays empty and this step is skipped.
                if(selectedClasses.length()>1){
                    selectedClasses = selectedClasses.substring(0,selectedClasses.length() - 1);
                }

                filterListener.onFilter(sex,sortType,selectedClasses);
                dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // A blank curSex means all. Otherwise the text must parse as an integer: "2" selects the
        // woman button, and non-numeric text makes Integer.valueOf throw NumberFormatException.
        if(CommonUtils.isBlankString(curSex)){
            sex = -1;
        }else{
            sex = Integer.valueOf(curSex);
        }
        updateSexIcons(mContext);

        womanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                updateSexIcons(mContext);
            }
        });
        manTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                updateSexIcons(mContext);
            }
        });
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = -1;
                updateSexIcons(mContext);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new Frist_Child_List_Pop_Adapter();
        // Item taps only move the highlighted position inside the adapter, while the confirm
        // handler reads the checked state from gradeList instead.
        adapter.setOnItemClickListener(new Frist_Child_List_Pop_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
            }
        });


        recyclerView.setAdapter(adapter);

    }

    /**
     * Highlights exactly one of the three buttons and resets the other two: 1 selects man, 2
     * selects woman, and any other value, including -1, selects the all button.
     */
    void updateSexIcons(Context mContext){
        if(sex == 1){
            allTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
            womanTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
            manTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
        }else if(sex == 2){
            allTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
            womanTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
            manTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
        }else{
            allTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
            womanTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
            manTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
        }

    }

    /**
     * Resets all four sort buttons, then highlights the one for i and sets the matching sortType
     * key: 1 online, 2 hot, 3 score, 4 new. Any other i leaves every button unselected and
     * sortType unchanged.
     */
    void selectSort(int i,Context mContext){
        onlineTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
        hotTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
        goodTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));
        newTv.setBackground(mContext.getDrawable(R.mipmap.refund_icon));

        if(i == 1){
            sortType = "online";
            onlineTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
        }else if(i == 2){
            sortType = "hot";
            hotTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
        }else if(i == 3){
            sortType = "score";
            goodTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
        }else if(i == 4){
            sortType = "new";
            newTv.setBackground(mContext.getDrawable(R.mipmap.serach_sex_icon));
        }

    }

    /**
     * sex arrives as 1, 2 or -1, sortType may be empty, and classStr may be empty when no class is
     * checked.
     */
    public interface FilterListener{
        void onFilter(int sex,String sortType, String classStr);
    }
}
