// Stands in for RongCloud IMLib 2.x io.rong.imlib.model.MessageContent: the body of a message.
// A subclass is tagged with @MessageTag, encodes itself to bytes for the wire, has a byte[]
// constructor to decode them, and is Parcelable.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    /** The sender's info, attached when RongIM.setMessageAttachedUserInfo(true) is on. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();
}
