package com.tm.someone.bean.fragment;

import java.io.Serializable;

/**
 * Answer to creating a group chat.
 */
public class CreateGroupBean implements Serializable {
    /**
     * RongIM target id of the new group.
     */
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
