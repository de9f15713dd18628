/*
 * Lists gift records between two users, each tied to a room. setItems copies the beans into the
 * adapter and redraws. The holder's views are filled by ButterKnife in its constructor, and bind
 * sets both avatars, the gift image, names, room name, time and a title chosen by noble_id. Each
 * of the three click targets first calls Login_Activity.requireLogin and acts only when it returns
 * true. The avatars open UserInfoActivity for the receiver or the sender, and the row enters the
 * room through the RoomListener, asking for a password on locked rooms whose power is 4.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.True_Love_Bean;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.popwindows.PasswordPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Fragment_True_Love_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy, replaced wholesale by setItems and read by index in bind and in
     * every click handler.
     */
    private List<True_Love_Bean.DataBean> items = new ArrayList<>();

    public Fragment_True_Love_Adapter() {
    }

    /**
     * Clears before copying, so passing an empty list empties the view; notifyDataSetChanged
     * rebinds all visible rows.
     */
    public void setItems(List<True_Love_Bean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Fragment_True_Love_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_true_love_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Fragment_True_Love_AdapterHolder holder1=(Fragment_True_Love_AdapterHolder)holder;
        // The cast holds because onCreateViewHolder only creates this holder type.
        holder1.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are package-private so the binding class in this package can assign them directly.
     */
    public class Fragment_True_Love_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_true_love_right_image)
        RoundImageView chatTrueLoveRightImage;
        @BindView(R.id.chat_true_love_left_image)
        RoundImageView chatTrueLoveLeftImage;
        @BindView(R.id.level_tv)
        TextView levelTv;
        @BindView(R.id.vip_level_tv)
        TextView vipLevelTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.send_gift_time_tv)
        TextView sendGiftTimeTv;
        @BindView(R.id.love_tv)
        TextView loveTv;
        @BindView(R.id.gift_name_tv)
        TextView giftNameTv;
        @BindView(R.id.love_room_name_tv)
        TextView loveRoomNameTv;
        @BindView(R.id.love_gift_iv)
        ImageView loveGiftIv;

        public Fragment_True_Love_AdapterHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView through the matching binding class; it
            // must run before bind touches any view.
            ButterKnife.bind(this, itemView);
        }

        void bind(final int position){
            // The left avatar is the sender (header_img) and the right avatar is the receiver
            // (to_header_img), which matches the user ids used by the two avatar click handlers
            // below.
            Glide.with(itemView.getContext()).load(items.get(position).getHeader_img()).into(chatTrueLoveLeftImage);
            Glide.with(itemView.getContext()).load(items.get(position).getTo_header_img()).into(chatTrueLoveRightImage);
            Glide.with(itemView.getContext()).load(items.get(position).getThumbnail()).into(loveGiftIv);
            // vipLevelTv shows the numeric level, while levelTv further down shows the noble
            // title.
            vipLevelTv.setText(""+items.get(position).getLevel());
            nameTv.setText(items.get(position).getNick_name());
            // This field shows the receiver's nickname (to_nick_name), not a gift name.
            giftNameTv.setText(items.get(position).getTo_nick_name());
            loveRoomNameTv.setText(items.get(position).getRoom_name());
            sendGiftTimeTv.setText(items.get(position).getFormatTime());
            // A noble_id from 1 to 5 selects one of five fixed title strings; any other value,
            // including 0 or a negative number, falls through to the last branch.
            if(items.get(position).getNoble_id()==1){
                levelTv.setText("藩王");
            }else if(items.get(position).getNoble_id()==2){
                levelTv.setText("郡王");
            }else if(items.get(position).getNoble_id()==3){
                levelTv.setText("亲王");
            }else if(items.get(position).getNoble_id()==4){
                levelTv.setText("皇帝");
            }else if(items.get(position).getNoble_id()==5){
                levelTv.setText("上神");
            }else {
                levelTv.setText("暂无");
            }

            chatTrueLoveRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When requireLogin returns false nothing else happens; otherwise the
                    // receiver's to_user id is passed as the "user_id" string extra.
                    if (Login_Activity.requireLogin(itemView.getContext()))
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", items.get(position).getTo_user() + ""));
                }
            });

            chatTrueLoveLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same gate as the right avatar, but it opens the sender's profile using
                    // user_id.
                    if (Login_Activity.requireLogin(itemView.getContext()))
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), UserInfoActivity.class).putExtra("user_id", items.get(position).getUser_id() + ""));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the same room-entry steps as the room list in the login check, so a
                    // user who is not logged in never reaches the password prompt or the listener.
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                    // locked rooms with power 4 ask for the password before entering
                    if (items.get(position).getIs_lock() == 1) {
                        if (items.get(position).getPower() == 4) {
                            final PasswordPopWindow window = new PasswordPopWindow(itemView.getContext(), itemView);
                            window.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                                @Override
                                public void onPasswordEntered(String password) {
                                    // String.equals makes the check exact and case-sensitive; on a
                                    // match the typed password is forwarded with the room id.
                                    if (password.equals(items.get(position).getPassword())) {
                                        listener.jinRoom(items.get(position).getRoom_id() + "", password);
                                        window.dismiss();
                                    }else
                                        Toast.makeText(itemView.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Locked rooms with a power other than 4 are entered without a prompt
                            // and with an empty password.
                            listener.jinRoom(items.get(position).getRoom_id() + "", "");

                        }
                    } else {
                        listener.jinRoom(items.get(position).getRoom_id() + "", "");

                    }
                    }
                }
            });
        }

    }

    /**
     * Receives room entries from row taps; it is null until setListener is called.
     */
    RoomListener listener;

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }
}
