/*
 * Feeds one RecyclerView with a mixed list of rooms and family groups taken from the user settings
 * data, using one row layout for both. Each setter copies its list and redraws everything.
 * getItemCount and onBindViewHolder then map positions so that rooms come first and groups follow.
 * The row holder fills the shared views according to the item's kind and installs a click handler.
 * Room taps go to the RoomListener, some only after a password check, while group taps open either
 * a group chat or a presentation screen. Room taps do nothing until a listener is set.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.view.activity.user.Family_Presentation_Activity;
import com.tm.someone.view.popwindows.PasswordPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Circle_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the groups, filled only through setGroupList.
     */
    private List<SettingUserInfo.GroupListBean> groupList = new ArrayList<>();

    private List<SettingUserInfo.RoomListBean> roomList = new ArrayList<>();

    /**
     * Clears, then copies, so later edits to the caller's list do not reach the adapter without
     * another call. A null argument makes addAll throw after the old groups are already gone.
     */
    public void setGroupList(List<SettingUserInfo.GroupListBean> groupList) {
        this.groupList.clear();
        this.groupList.addAll(groupList);
        notifyDataSetChanged();
    }

    /**
     * Same copy-and-redraw rule as setGroupList. The room count also shifts every group position
     * in the combined list.
     */
    public void setRoomList(List<SettingUserInfo.RoomListBean> roomList) {
        this.roomList.clear();
        this.roomList.addAll(roomList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row itself.
        return new UserSetting_Circle_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_circle_adapter, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserSetting_Circle_AdapterHolder holderTrue = (UserSetting_Circle_AdapterHolder) holder;
        // With groups present, positions below the room count are rooms and the rest index into
        // groups, shifted by that count. With 2 rooms and 3 groups, position 1 is room 1 and
        // position 3 is group 1. The bean for the other kind is passed as null.
        if (roomList.size() >= 0 && groupList.size() > 0) {
            if (roomList.size() > position) {
                holderTrue.bindItem(null, roomList.get(position), position);
            } else {
                holderTrue.bindItem(groupList.get(position - roomList.size()), null, position);
            }
        } else {
            if (roomList.size() >= 0) {
                holderTrue.bindItem(null, roomList.get(position), position);
            } else {
                holderTrue.bindItem(groupList.get(position), null, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Matches the mapping in onBindViewHolder. With 2 rooms and 3 groups this returns 5; with
        // 2 rooms and no groups it returns 2.
        if (roomList.size() >= 0 && groupList.size() > 0) {
            return roomList.size() + groupList.size();
        } else {
            if (roomList.size() >= 0) {
                return roomList.size();
            } else {
                return groupList.size();
            }
        }
    }

    /**
     * Inner rather than static, so bindItem and its click handlers can read the adapter's lists
     * and roomListener. RecyclerView reuses one holder for many positions, so each bind replaces
     * the click handler.
     */
    public class UserSetting_Circle_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.u_circle_image)
        RoundImageView uCircleImage;
        @BindView(R.id.circle_name_tv)
        TextView circleNameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.class_name_tv)
        TextView classNameTv;
        @BindView(R.id.right_iv)
        ImageView right_iv;
        @BindView(R.id.room_t)
        TextView room_t;

        public UserSetting_Circle_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * In the mixed case the kind is chosen by position, using the same rule as
         * onBindViewHolder: a position below the room count means a room. Otherwise it is chosen
         * by whether groupBean is null. The bean passed as null must not be read on the path
         * taken.
         */
        void bindItem(SettingUserInfo.GroupListBean groupBean, SettingUserInfo.RoomListBean roomBean, int position) {
            if (roomList.size() >= 0 && groupList.size() > 0) {
                if (roomList.size() > position) {
                    // An onRoom value of 1 shows the animated badge. Any other value hides it so a
                    // recycled row does not keep an earlier room's badge.
                    if (roomBean.getOnRoom() == 1) {
                        right_iv.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load("http://files.example/x3.gif").into(right_iv);
                    } else {
                        right_iv.setVisibility(View.GONE);
                    }
                    Glide.with(itemView.getContext()).load(roomBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(roomBean.getRoom_name() + "");
                    classNameTv.setText("房间");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.icon_house);
                    // setCompoundDrawables draws nothing without bounds, so they are set here. The
                    // width is intrinsic and the height is the drawable's minimum height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    // The hot value gets a suffix, so 120 shows as 120人气.
                    numTv.setText(roomBean.getHot() + "人气");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a locked room with power 4 asks for a password. Locked rooms
                            // with any other power, and unlocked rooms, join at once with an empty
                            // password.
                            if (roomBean.getIs_lock() == 1) {
                                //有密码房间需要弹出密码框
                                if (roomBean.getPower() == 4) {
                                    PasswordPopWindow popWindow = new PasswordPopWindow(itemView.getContext(), itemView);
                                    popWindow.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                                        @Override
                                        public void onPasswordEntered(String password) {
                                            // The typed text is compared with the password held in
                                            // the room bean. A match passes the room id, as text,
                                            // and the password to jinRoom. A mismatch shows a
                                            // toast and leaves the popup open for another try.
                                            if (password.equals(roomBean.getPassword())) {
                                                if (roomListener != null) {
                                                    roomListener.jinRoom(roomBean.getRoom_id() + "", password);
                                                    popWindow.dismiss();
                                                }
                                            } else {
                                                Toast.makeText(itemView.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    if (roomListener != null) {
                                        roomListener.jinRoom(roomBean.getRoom_id() + "", "");
                                    }
                                }
                            } else {
                                if (roomListener != null) {
                                    roomListener.jinRoom(roomBean.getRoom_id() + "", "");
                                }
                            }
                        }
                    });
                } else {
                    // Group rows show the member count with 人, so 8 shows as 8人, and the lab icon
                    // next to the 家族 label.
                    Glide.with(itemView.getContext()).load(groupBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(groupBean.getGroup_name() + "");
                    classNameTv.setText("家族");
                    numTv.setText(groupBean.getNum() + "人");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.icon_lab);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An is_join value of 1 opens the RongIM group conversation, with the
                            // group id as text and the group name as title. Any other value starts
                            // the family presentation screen with the id in the extra "id".
                            if (groupBean.getIs_join() == 1) {
                                RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP, groupBean
                                        .getGroup_id() + "", groupBean.getGroup_name());
                            } else {
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), Family_Presentation_Activity.class).putExtra
                                        ("id", groupBean.getGroup_id() + ""));
                            }
                        }
                    });
                }
            } else {
                // onBindViewHolder passes a null group here, so that case takes the room path
                // below.
                if (groupBean != null) {
                    Glide.with(itemView.getContext()).load(groupBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(groupBean.getGroup_name() + "");
                    classNameTv.setText("家族");
                    numTv.setText(groupBean.getNum() + "人");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.icon_lab);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (groupBean.getIs_join() == 1) {
                                //打开会话
                                RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP, groupBean
                                        .getGroup_id() + "", groupBean.getGroup_name());


                            } else {
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), Family_Presentation_Activity.class).putExtra
                                        ("id", groupBean.getGroup_id() + ""));
                            }
                        }
                    });
                } else {
                    if (roomBean.getOnRoom() == 1) {
                        right_iv.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load("http://files.example/x3.gif").into(right_iv);
                    } else {
                        right_iv.setVisibility(View.GONE);
                    }
                    // Only this path writes the room type, in brackets, into room_t, so 3 shows as
                    // [3].
                    room_t.setText("[" + roomBean.getType() + "]");
                    Glide.with(itemView.getContext()).load(roomBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(roomBean.getRoom_name() + "");
                    classNameTv.setText("房间");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.icon_house);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    numTv.setText(roomBean.getHot() + "人气");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same lock and password rule as the room handler in the mixed case.
                            if (roomBean.getIs_lock() == 1) {
                                //有密码房间需要弹出密码框
                                if (roomBean.getPower() == 4) {
                                    PasswordPopWindow popWindow = new PasswordPopWindow(itemView.getContext(), itemView);
                                    popWindow.setPasswordListener(new PasswordPopWindow.PasswordListener() {
                                        @Override
                                        public void onPasswordEntered(String password) {
                                            if (password.equals(roomBean.getPassword())) {
                                                if (roomListener != null) {
                                                    roomListener.jinRoom(roomBean.getRoom_id() + "", password);
                                                    popWindow.dismiss();
                                                }
                                            } else {
                                                Toast.makeText(itemView.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    if (roomListener != null) {
                                        roomListener.jinRoom(roomBean.getRoom_id() + "", "");
                                    }
                                }
                            } else {
                                if (roomListener != null) {
                                    roomListener.jinRoom(roomBean.getRoom_id() + "", "");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Read when a row is tapped, not when it is bound, so setting it later still affects rows
     * already on screen.
     */
    RoomListener roomListener;

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }
}
