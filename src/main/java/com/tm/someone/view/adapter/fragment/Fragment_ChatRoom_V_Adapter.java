/*
 * Lists chat rooms in a RecyclerView. Each row shows a rounded cover image, a scrolling room name,
 * a hot value, a category text and a lock icon for locked rooms. setItems() copies the list and
 * redraws, and bind() reads the row's entry by position and installs a click handler. A tap must
 * pass the login check, then enters the room through RoomListener.jinRoom(). A password is asked
 * for first only when the room is locked and its power is 4.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.ChatRoomHotBean;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.utils.ClickUtils;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.popwindows.PasswordPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom_V_Adapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy filled by setItems(). bind() and the click handler read entries from it
     * by position.
     */
    private List<ChatRoomHotBean.DataBean> items = new ArrayList<>();

    public void setItems(List<ChatRoomHotBean.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Receives the room id and password when a room is entered. bind()'s click handler calls it
     * directly, so it must be set before any row is tapped.
     */
    RoomListener roomListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_ChatRoom_V_AdapterHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_chatroom_b_dapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_ChatRoom_V_AdapterHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Fragment_ChatRoom_V_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_room_v_iv)
        ImageView chatRoomVIv;
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.hot_num_tv)
        TextView hotNumTv;
        @BindView(R.id.lock_iv)
        ImageView lock_iv;
        @BindView(R.id.cha_room_class_tv)
        TextView chaRoomClassTv;
        @BindView(R.id.first_child_top_right_iv)
        ImageView firstChildTopRightIv;

        public Fragment_ChatRoom_V_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(final int position) {

            // Every row loads the same fixed image URL into the top-right corner view.
            Glide.with(itemView.getContext())
                    .load("http://files.example/x3.gif")
                    .into(firstChildTopRightIv);
            // Rounds the cover's corners with a 10-pixel radius.
            RequestOptions Options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(itemView.getContext())
                    .load(items.get(position).getImg())
                    .apply(Options)
                    .into(chatRoomVIv);
            roomNameTv.setText(items.get(position).getRoom_name());
            // A marquee scrolls only on a single-line TextView that is selected, so the next lines
            // set both, with the focus flags alongside.
            roomNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            roomNameTv.setSingleLine(true);
            roomNameTv.setSelected(true);
            roomNameTv.setFocusable(true);
            roomNameTv.setFocusableInTouchMode(true);
            hotNumTv.setText(items.get(position).getHot());
            // Only is_lock equal to 1 shows the lock icon. Any other value hides it with GONE,
            // which also frees its space in the layout.
            if (items.get(position).getIs_lock() == 1) {
                lock_iv.setVisibility(View.VISIBLE);
            } else {
                lock_iv.setVisibility(View.GONE);
            }
            chaRoomClassTv.setText(items.get(position).getType());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores the tap when ClickUtils.isFastClick reports true for this id.
                    if (ClickUtils.isFastClick(R.id.chat_room_v_iv)) {
                        return;
                    }
                    if (Login_Activity.requireLogin(itemView.getContext())) {
                        if (items.get(position).getIs_lock() == 1) {
                            // A locked room asks for a password only when power is 4. Any other
                            // power enters directly with an empty password.
                            if (items.get(position).getPower() == 4) {

                                final PasswordPopWindow passwordPopWindow = new PasswordPopWindow(itemView.getContext(), itemView);

                                passwordPopWindow.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                                    @Override
                                    public void onPasswordEntered(String password) {
                                        // The typed password is compared with the entry's stored
                                        // password. A match enters the room with it and closes the
                                        // popup; a mismatch shows a wrong-password toast and
                                        // leaves the popup open for another try.
                                        if (password.equals(items.get(position).getPassword())) {
                                            roomListener.jinRoom("" + items.get(position).getRoom_id(), password);
                                            passwordPopWindow.dismiss();
                                        } else {
                                            Toast.makeText(itemView.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                            } else {
                                roomListener.jinRoom("" + items.get(position).getRoom_id(), "");
                            }
                        } else {
                            // Unlocked rooms enter with an empty password. The room id becomes a
                            // String by concatenation with "".
                            roomListener.jinRoom("" + items.get(position).getRoom_id(), "");
                        }
                    }
                }
            });
        }
    }
}
