/*
 * Shows users from a nickname search, each as an avatar loaded with Glide beside a nickname. The
 * screen replaces the results with setData. There is no listener: each row itself starts
 * UserInfoActivity with the user's id when tapped, from the context of whichever activity hosts
 * the list.
 */
package com.tm.someone.view.adapter.activity;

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
import com.tm.someone.bean.activity.Add_Friennd_Bean;
import com.tm.someone.view.activity.home.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by nickname; a tap opens the user's profile.
 */
public class Search_Add_Friend_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Emptied and refilled by setData, so each new search replaces the old results instead of
     * adding to them.
     */
    private List<Add_Friennd_Bean.DataBean> users = new ArrayList<>();

    public void setData(List<Add_Friennd_Bean.DataBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params while the RecyclerView adds the view itself.
        return new Search_Add_Friend_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_add_friend_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Search_Add_Friend_AdapterHolder) holder).bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class Search_Add_Friend_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.name_tv)
        TextView nameTv;

        public Search_Add_Friend_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Add_Friennd_Bean.DataBean user) {
            // Glide fetches the avatar off the main thread and sets it later, replacing any load
            // still pending for this recycled image view.
            Glide.with(itemView.getContext()).load(user.getHeader_img()).into(headIv);
            nameTv.setText(user.getNick_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id goes out as a String extra under the key "user_id"; user.getUser_id()
                    // + "" converts it, for example 42 becomes "42".
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", user.getUser_id() + ""));
                }
            });
        }
    }
}
