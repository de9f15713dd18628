/*
 * Shows a list of noble users. setData copies the given items into the adapter's own list and
 * redraws. Each row's bind fills in the avatar, name, status and signature, plus a level label and
 * a matching badge image chosen from noble_id. ButterKnife fills the holder's view fields through
 * the generated binding class when the holder is built. Tapping a row checks login first and then
 * opens that user's profile by user_id.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.NobilityBean;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;

import java.util.ArrayList;
import java.util.List;

//贵族列表的adapter
public class Fragment_Nobility_Adapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never replaced. setData copies into it, so later changes to the
     * caller's list do not reach the rows until setData is called again.
     */
    private List<NobilityBean.DataBean> nobilityList = new ArrayList<>();

    /**
     * Clearing and then adding all gives replace semantics. values must not be null, and an empty
     * list leaves the view with no rows.
     */
    public void setData(List<NobilityBean.DataBean> values) {
        nobilityList.clear();
        nobilityList.addAll(values);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Fragment_Nobility_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_nobility_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Nobility_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return nobilityList.size();
    }

    public class Fragment_Nobility_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nobility_image)
        RoundImageView nobilityImage;
        @BindView(R.id.nobility_name_tv)
        TextView nobilityNameTv;
        @BindView(R.id.v_class_tv)
        TextView levelTv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.online_tv)
        TextView onlineTv;
        @BindView(R.id.member_rv_image)
        ImageView memberRvImage;

        public Fragment_Nobility_AdapterHolder(View view) {
            super(view);
            // Must run in the constructor, before bind reads any of the annotated fields, which
            // stay null until then.
            ButterKnife.bind(this, view);
        }

        void bind(final int position) {
            Glide.with(itemView.getContext()).load(nobilityList.get(position).getHeader_img()).into(nobilityImage);
            nobilityNameTv.setText(nobilityList.get(position).getNick_name());
            onlineTv.setText(nobilityList.get(position).getStatus());
            signTv.setText(nobilityList.get(position).getSign());

            // noble_id values 1 to 5 each map to a fixed label and badge; for example, 3 sets the
            // third label with img_qw. Any other value, including 0, takes the fallback label with
            // img_zw.
            if (nobilityList.get(position).getNoble_id() == 1) {
                levelTv.setText("藩王");
                // Glide loads the local mipmap resource through the same call path used for the
                // network avatar above.
                Glide.with(itemView.getContext()).load(R.mipmap.img_pw).into(memberRvImage);
            } else if (nobilityList.get(position).getNoble_id() == 2) {
                levelTv.setText("郡王");
                Glide.with(itemView.getContext()).load(R.mipmap.img_jw).into(memberRvImage);
            } else if (nobilityList.get(position).getNoble_id() == 3) {
                levelTv.setText("亲王");
                Glide.with(itemView.getContext()).load(R.mipmap.img_qw).into(memberRvImage);
            } else if (nobilityList.get(position).getNoble_id() == 4) {
                levelTv.setText("皇帝");
                Glide.with(itemView.getContext()).load(R.mipmap.img_hd).into(memberRvImage);
            } else if(nobilityList.get(position).getNoble_id()==5){
                levelTv.setText("上神");
                Glide.with(itemView.getContext()).load(R.mipmap.img_god).into(memberRvImage);
            }else {
                levelTv.setText("暂无");
                Glide.with(itemView.getContext()).load(R.mipmap.img_zw).into(memberRvImage);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断登录
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", nobilityList.get(position).getUser_id() + ""));
                    }

                }
            });

        }
    }
}
