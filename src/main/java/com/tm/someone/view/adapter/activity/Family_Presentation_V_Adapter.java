/*
 * Shows one family group room as a single-row list. The room bean given to the constructor fills
 * the avatar, hot count and name, and a tap on the row asks the RoomListener to enter the room. A
 * locked room whose power is 4 first opens a PasswordPopWindow and calls the listener only after
 * the typed text matches the room password. Every other case enters at once with an empty
 * password. setRoomListener must be called before the row is tapped, because each entering path
 * calls the listener directly.
 */
package com.tm.someone.view.adapter.activity;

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
import com.tm.someone.bean.activity.Family_InfoBean;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.view.popwindows.PasswordPopWindow;

public class Family_Presentation_V_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    RoomListener roomListener;
    /**
     * The only data source. Every bound value is read from this bean when the row binds, not when
     * the adapter is built.
     */
    private Family_InfoBean.DataBean.GroupRoomBean groupRoom;
    public Family_Presentation_V_Adapter(Family_InfoBean.DataBean.GroupRoomBean groupRoom) {
        this.groupRoom=groupRoom;
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new Family_Presentation_V_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_presentation_v_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

(       (Family_Presentation_V_AdapterHolder)holder).bind();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, because the adapter holds a single room and no list.
        return 1;
    }

    public class Family_Presentation_V_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView numTv;
        TextView roomNameTv;
        public Family_Presentation_V_AdapterHolder(View itemView) {
            super(itemView);
            headImage=itemView.findViewById(R.id.head_h_image);
            numTv=itemView.findViewById(R.id.num_tv);
            roomNameTv=itemView.findViewById(R.id.room_name_tv);
        }

        void bind() {
            Glide.with(itemView.getContext()).load(groupRoom.getImg()).into(headImage);
            numTv.setText(groupRoom.getHot() +"");
            roomNameTv.setText(groupRoom.getRoom_name());
            // The listener is set again on each bind, so a tap always acts on the room held at
            // that time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_lock of 1 marks a locked room. Any other value, including 0, skips all
                    // checks and enters directly.
                    if (groupRoom.getIs_lock()==1){
                        // Locked room: power 4 has to enter the room password first
                        if (groupRoom.getPower()==4){
                            PasswordPopWindow pacyWindow=new PasswordPopWindow(itemView.getContext(),itemView);
                            pacyWindow.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                                @Override
                                public void onPasswordEntered(String str) {
                                    // An exact, case-sensitive comparison with the password in the
                                    // bean. On a match, the room id as text and the typed password
                                    // go to the listener and the popup is dismissed. Otherwise a
                                    // short toast appears and dismiss is not called, so the user
                                    // can try again.
                                    if (str.equals(groupRoom.getPassword())){
                                        roomListener.jinRoom(groupRoom.getRoom_id()+"",str);
                                        pacyWindow.dismiss();
                                    }else{
                                        Toast.makeText(itemView.getContext(),"密码错误",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }else{
                            // Locked rooms with any power other than 4 skip the prompt and pass an
                            // empty password.
                            roomListener.jinRoom(groupRoom.getRoom_id()+"","");
                        }
                    }else{
                        roomListener.jinRoom(groupRoom.getRoom_id()+"","");
                    }
                }
            });
        }
    }
}
