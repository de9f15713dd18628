// Stands in for RongCloud IMLib 2.x io.rong.imlib.model.MessageContent: the body of a message.
// A subclass is tagged with @MessageTag, encodes itself to bytes for the wire, has a byte[]
// constructor to decode them, and is Parcelable.
package io.rong.imlib.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The sender's info as the wire carries it: {"id", "name", "portrait"}, or null. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("id", userInfo.getUserId());
            o.put("name", userInfo.getName());
            o.put("portrait", userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
        } catch (JSONException e) {
            return null;
        }
        return o;
    }

    public UserInfo parseJsonToUserInfo(JSONObject o) {
        String portrait = o.optString("portrait");
        return new UserInfo(o.optString("id"), o.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
    }

    public abstract byte[] encode();
}
