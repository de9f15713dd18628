package com.tm.someone.bean.fragment;

import java.io.Serializable;

/**
 * The circle entries of the messages tab: the user's group, noble rank and room.
 */
public class Msg_CircleBean implements Serializable {
    private int group_id;
    private int noble_id;
    private int room_id;

    public int getGroup_id() {
        return group_id;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public int getRoom_id() {
        return room_id;
    }
}
