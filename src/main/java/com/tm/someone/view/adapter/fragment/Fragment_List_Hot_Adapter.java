/*
 * Fills each row of a RecyclerView list of users from First_ChildBean.DataBean items. A listType
 * string switches each row between a same-city layout, which shows distance and sex, and a status
 * layout. The adapter keeps the caller's list by reference, and updateData swaps both the list and
 * the mode and then redraws every row. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder hands the position to the holder's bind, which reads the item, sets each view's
 * visibility and text, and installs click handlers. A tap on the voice tag goes back to the owner
 * through OnItemClickListener; a tap on the avatar or the row starts a profile, settings or
 * service-detail activity directly.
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
import com.tm.someone.bean.home.First_ChildBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Server_Detail_Activity;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.fragment.main.fristchild.Fragment_Frist_Child;
import com.tm.someone.view.fragment.main.fristchild.Fragment_SameCity;

import java.util.List;

//热门的adapter
public class Fragment_List_Hot_Adapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up at the next
     * bind. It must not be null, because getItemCount calls size() on it.
     */
    private List<First_ChildBean.DataBean> dataList;
    /**
     * Receives voice-tag clicks. Set it through setOnItemClickListener before any voice tag can be
     * tapped, because the handler calls it without a null check.
     */
    OnItemClickListener listener;
    /**
     * Only the value "city" changes behaviour in bind; any other value, including this default,
     * gives the status layout.
     */
    private String listType = "online";

    public Fragment_List_Hot_Adapter(List<First_ChildBean.DataBean> values) {
        dataList = values;
    }

    /**
     * Replaces the list and the mode together, and notifyDataSetChanged makes every visible row
     * rebind, so no row keeps the old mode's layout.
     */
    public void updateData(List<First_ChildBean.DataBean> values, String listType) {
        this.dataList = values;
        this.listType = listType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while parent still
        // supplies the layout params.
        return new Fragment_List_Hot_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_list_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_List_Hot_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //设置监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to handle taps on a row's voice tag; the argument is the adapter
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up its ten views once per inflated row, so recycled rows reuse those lookups and bind
     * only sets their content.
     */
    public class Fragment_List_Hot_AdapterHolder extends RecyclerView.ViewHolder {
        TextView tagTv;
        ImageView avatarIv;
        TextView nickNameTv;
        TextView signatureTv;
        TextView statusTv;
        TextView priceTv;
        ImageView sexIv;
        ImageView realIv;
        TextView voiceTv;
        ImageView vipIv;

        public Fragment_List_Hot_AdapterHolder(View view) {
            super(view);
            this.tagTv = view.findViewById(R.id.child_te_tv);
            this.avatarIv = view.findViewById(R.id.first_child_iv);
            this.nickNameTv = view.findViewById(R.id.first_title_name_tv);
            this.signatureTv = view.findViewById(R.id.child_signature_tv);
            this.statusTv = view.findViewById(R.id.child_time_tv);
            this.priceTv = view.findViewById(R.id.price_tv);
            this.sexIv = view.findViewById(R.id.sex_iv);
            this.realIv = view.findViewById(R.id.real_iv);
            this.voiceTv = view.findViewById(R.id.yuyin_tv);
            this.vipIv = view.findViewById(R.id.hy_iv);
        }

        /**
         * Each view is set in both branches of its condition so that a recycled row does not show
         * values from its previous item. position is final because the click handlers below
         * capture it.
         */
        void bind(final int position) {

            // The real badge shows only when is_real is 2; 0, 1 or any other value hides it.
            if (dataList.get(position).getIs_real() == 2) {
                realIv.setVisibility(View.VISIBLE);
            } else {
                realIv.setVisibility(View.GONE);
            }

            Glide.with(itemView.getContext()).load(dataList.get(position).getHeader_img()).into(avatarIv);
            // A blank signature and the fixed default placeholder sentence both fall back to the
            // row's own greeting text.
            if (!CommonUtils.isBlankString(dataList.get(position).getSign()) && !dataList.get(position).getSign().equals("这个人很懒,没有留下签名")) {
                signatureTv.setText(dataList.get(position).getSign());
            } else {
                signatureTv.setText("你不主动，我们之间怎么会有故事～");
            }
            nickNameTv.setText(dataList.get(position).getNick_name());
            if (position == 1) {
                tagTv.setVisibility(View.VISIBLE);
            } else {
                tagTv.setVisibility(View.GONE);
            }
            // The price is compared as the string "0". For example, a price of "15" shows "15钻",
            // while exactly "0" hides the view with INVISIBLE, which keeps its space in the
            // layout.
            if (!dataList.get(position).getMini_price().equals("0")) {
                priceTv.setVisibility(View.VISIBLE);
                priceTv.setText(dataList.get(position).getMini_price() + "钻");
            } else {
                priceTv.setVisibility(View.INVISIBLE);
            }

            // getSkill() must return an object here and in the tag and click logic below, since
            // its methods are called on it directly.
            if (CommonUtils.isBlankString(dataList.get(position).getSkill().getVoice())) {
                voiceTv.setVisibility(View.GONE);
            } else {
                voiceTv.setVisibility(View.VISIBLE);
            }
            //语音标签点击回调监听
            voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, which stays current because
                    // updateData rebinds every row.
                    listener.onItemClick(position);
                }
            });
            //直播中的用户(同城列表除外)不显示技能标签
            if (dataList.get(position).getRoom_id() != 0 && !listType.equals("city")) {
                tagTv.setVisibility(View.GONE);
            } else if (dataList.get(position).getSkill().getApply_id() != 0) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(dataList.get(position).getSkill().getSkill_name());
            } else {
                tagTv.setVisibility(View.GONE);
            }

            //判断vip标签
            if (dataList.get(position).getIs_member() == 0) {
                vipIv.setVisibility(View.GONE);
            } else if (dataList.get(position).getIs_member() == 1) {
                vipIv.setVisibility(View.VISIBLE);
                vipIv.setImageResource(R.mipmap.vip_top);
            } else if (dataList.get(position).getIs_member() == 2) {
                vipIv.setVisibility(View.VISIBLE);
                vipIv.setImageResource(R.mipmap.nianfei);
            }

            //如果是同城显示距离和性别,否则显示状态
            if (listType.equals("city")) {
                statusTv.setVisibility(View.VISIBLE);
                if (!CommonUtils.isBlankString("" + dataList.get(position).getDistance())) {
                    // Two decimals: for example, a distance of 3.14159 gives "距离:3.14km".
                    String distance = String.format("%.2f", dataList.get(position).getDistance());
                    statusTv.setText("距离:" + distance + "km");
                }
                sexIv.setVisibility(View.VISIBLE);

                // sex 1 takes one icon, and every other value takes the other.
                if (dataList.get(position).getSex() == 1) {
                    sexIv.setImageResource(R.mipmap.man_);
                } else {
                    sexIv.setImageResource(R.mipmap.gar_);

                }


            } else {
                // Outside city mode the sex icon is always hidden, and the status text shows only
                // when it is non-blank.
                if (CommonUtils.isBlankString(dataList.get(position).getStatus())) {
                    statusTv.setVisibility(View.GONE);
                } else {
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText(dataList.get(position).getStatus());
                }
                sexIv.setVisibility(View.GONE);
            }


            //点击头像进入主页
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both static fields on the fragment classes are set to false before leaving.
                    // This path does not check login, unlike the whole-row click.
                    Fragment_SameCity.shouldRefresh=false;
                    Fragment_Frist_Child.autoRefreshEnabled=false;
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id",dataList.get(position).getUser_id() + ""));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rest runs only when requireLogin returns true.
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        Fragment_SameCity.shouldRefresh=false;
                        Fragment_Frist_Child.autoRefreshEnabled=false;
                        //token前8位与用户id比对, 判断是否是自己
                        if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8).equals(dataList.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), UserSetting_activity.class).putExtra("user_id", dataList.get(position).getUser_id() + ""));
                        } else {
                            //判断跳转种类
                            if (dataList.get(position).getSkill().getApply_id() != 0) {
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), Server_Detail_Activity.class).putExtra("apply_id", dataList.get(position).getSkill().getApply_id() + ""));
                            } else {
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", dataList.get(position).getUser_id() + ""));
                            }
                        }
                    }
                }
            });
        }
    }


}
