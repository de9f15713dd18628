/*
 * Shows skill categories as an image and a name per row, and sends each tap down a chain of login
 * and preference checks. A user who is not logged in goes to the login prompt. A stored "is_pay"
 * of 0 gives a WalkPopWindow, whose option 2 opens Login_Pay_Activity. Members, and users whose
 * "sex" preference is 2, open Frist_Child_List_Activity for that skill. Everyone else gets an
 * OpenVipPopup, whose level 1 opens HeartBRechargeActivity.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.home.CateBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Frist_Child_List_Activity;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.popwindows.OpenVipPopup;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Fragement_About_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CateBean.DataBean> dataList = new ArrayList<>();
    /**
     * Sent as the "type" extra when the child list opens, and "2" unless setListType changes it;
     * the click handler reads it at tap time, so a change also reaches rows already on screen
     * without a rebind.
     */
    private String listType = "2";
    public void setListType(String type){
        this.listType = type;
    }
    /**
     * Copies the items into the adapter's own list instead of keeping the caller's reference, so
     * later edits to the passed list leave the rows unchanged; an empty list removes every row.
     */
    public void setDataList(List<CateBean.DataBean> dataList){
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragement_about_item,parent,false);
        return new Fragement_About_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragement_About_AdapterHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    public class Fragement_About_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView playImage;
        TextView playTv;
        public Fragement_About_AdapterHolder(View itemView) {
            super(itemView);
            playImage = itemView.findViewById(R.id.about_play_image);
            playTv = itemView.findViewById(R.id.about_play_tv);
        }
        /**
         * The row is looked up by position both here and again inside the click handler; since
         * setDataList refreshes every row, the captured index still points into the list it was
         * bound from.
         */
        void bind(int position){
            Glide.with(itemView.getContext()).load(dataList.get(position).getImg()).into((playImage));
            playTv.setText(dataList.get(position).getSkill_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断用户登录
                    if(Login_Activity.isLoggedIn(itemView.getContext())){
                        // A missing preference reads as 0, so a user with no stored "is_pay" value
                        // takes this popup path, not the member check.
                        if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0) == 0){
                            WalkPopWindow popWindow = new WalkPopWindow(itemView.getContext(),itemView);
                            popWindow.setListener(new WalkPopWindow.OnSelectListener() {
                                @Override
                                public void onSelect(int type) {
                                    // Only choice 2 leads anywhere; any other choice just returns,
                                    // and the user stays on this screen.
                                    if(type == 2){
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(),Login_Pay_Activity.class));
                                    }
                                }
                            });
                        }else {
                            // Either test alone is enough: the "is_member" string equal to "1", or
                            // the "sex" int equal to 2, which reads as 1 when absent.
                            if(CommonUtils.getStringPref(AppContext.applicationContext,"is_member").equals("1") || CommonUtils.getIntPref(AppContext.applicationContext,"sex",1) ==2){
                                // The skill id becomes a string by concatenation, so id 15 is sent
                                // as "15" together with the current listType.
                                itemView.getContext().startActivity(new Intent(itemView.getContext(),Frist_Child_List_Activity.class).putExtra("id",dataList.get(position).getSkill_id()+"").putExtra("type",listType));

                            }else {
                                // The 1 is handed to OpenVipPopup as given, and only a level 1
                                // callback opens HeartBRechargeActivity.
                                OpenVipPopup servicePopWindow = new OpenVipPopup(itemView.getContext(),itemView,1);
                                servicePopWindow.setListener(new OpenVipPopup.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(int level) {
                                        if(level == 1){
                                            itemView.getContext().startActivity(new Intent(itemView.getContext(),HeartBRechargeActivity.class));
                                        }
                                    }
                                });
                            }

                        }
                    }else {
                        Login_Activity.requireLogin(itemView.getContext());
                    }
                }
            });
        }
    }
}
