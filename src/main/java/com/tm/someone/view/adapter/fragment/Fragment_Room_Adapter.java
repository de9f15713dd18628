/*
 * Feeds a RecyclerView with room entries. setRooms replaces the backing list and redraws every
 * row, and each row shows the room image, room name, type and hot count. Tapping a row passes the
 * room id to the RoomListener given through setListener. A locked room whose power is 4 first
 * opens a PasswordPopWindow and calls the listener only when the typed text matches the room's
 * stored password. Every other room goes straight to the listener with an empty password, so
 * setListener has to be called before rows can be tapped.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.RoomBean;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.view.popwindows.PasswordPopWindow;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Room_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list and copies entries into it, so later changes to the caller's
     * list reach the view only through another setRooms call.
     */
    private List<RoomBean.DataBean> rooms =new ArrayList<>();

    public Fragment_Room_Adapter() {
    }

    /**
     * The list is cleared before copying, so an empty argument empties the view;
     * notifyDataSetChanged rebinds every visible row because no finer change is reported.
     */
    public void setRooms(List<RoomBean.DataBean> rooms) {
        this.rooms.clear();
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still applies its layout params to the inflated root.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_room_adapter,parent,false);
        return new Fragment_Room_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        Fragment_Room_AdapterHolder holder1=(Fragment_Room_AdapterHolder)holder;
        holder1.bind(position);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Looks up the four row views once per inflated row, so bind only has to set content.
     */
    public class Fragment_Room_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView attentionImage;
        TextView titleTv,timeTv,nameTv;
        public Fragment_Room_AdapterHolder(View view) {
            super(view);
            nameTv=view.findViewById(R.id.name_tv);
            titleTv=view.findViewById(R.id.title_tv);
            timeTv=view.findViewById(R.id.time_tv);
            attentionImage=view.findViewById(R.id.attention_image);
        }

        /**
         * Each read goes back to the adapter's list by index, and the click handler captures the
         * same position, so a tap acts on whatever room sits at that index when it is clicked.
         */
        void bind(final int position){
            Glide.with(itemView.getContext()).load(rooms.get(position).getImg()).into(attentionImage);
            titleTv.setText(rooms.get(position).getRoom_name());
            nameTv.setText(rooms.get(position).getType());
            // Appends a fixed suffix to the hot count, e.g. a hot value of 120 shows as "120人气".
            timeTv.setText(rooms.get(position).getHot()+"人气");
            // A fresh listener replaces the previous one on every bind, so a recycled row never
            // keeps an old room's handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // locked rooms with power 4 ask for the password before entering
                if (rooms.get(position).getIs_lock() == 1) {
                    if (rooms.get(position).getPower() == 4) {
                        // A wrong entry shows a toast and leaves the popup open for another try;
                        // the popup is dismissed only after a match, right after entering.
                        final PasswordPopWindow window = new PasswordPopWindow(itemView.getContext(), itemView);
                        window.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                            @Override
                            public void onPasswordEntered(String password) {
                                if (password.equals(rooms.get(position).getPassword())) {
                                    // The room id becomes a string by concatenation with "", e.g.
                                    // 37 becomes "37".
                                    listener.jinRoom(rooms.get(position).getRoom_id() + "", password);
                                    window.dismiss();
                                } else Toast.makeText(itemView.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Locked rooms with any other power value are entered without a prompt and
                        // with an empty password.
                        listener.jinRoom(rooms.get(position).getRoom_id() + "", "");
                    }
                } else {
                    listener.jinRoom(rooms.get(position).getRoom_id() + "", "");
                }
            }});
        }


    }
    /**
     * The room-entry callback, which is null until setListener is called.
     */
    RoomListener listener;

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }
}
