/*
 * An enter or leave notice for a chat room, sent through the IM library. A sender builds it with
 * the no-argument constructor and the setters, and encode then writes isOut, level, noble_id and
 * the sender's UserInfo as UTF-8 JSON. A receiver rebuilds it with the byte[] constructor. The
 * Parcel constructor and writeToParcel copy the same fields in the same order when it passes
 * between Android components.
 */
package com.tm.someone.chatroom.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells a chat room that a user came in or, with isOut "1", went out. level and noble_id are the
 * user's badges; the user's info travels with it.
 */
@MessageTag(value = "TTChatroomWelcome", flag = 0)
public class ChatroomWelcome extends MessageContent {

    private String isOut;
    private int level;
    private int noble_id;

    /**
     * Fields stay null and 0 until the setters run, and encode omits a null isOut because
     * JSONObject.put with null removes the key.
     */
    public ChatroomWelcome() {
    }

    public ChatroomWelcome(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // A missing isOut reads as "", so only an explicit "1" marks a leave.
            isOut = jsonObj.optString("isOut");
            level = jsonObj.optInt("level");
            // optInt falls back to 0 when the key is absent or not numeric, for both level and
            // noble_id.
            noble_id = jsonObj.optInt("noble_id");
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // Failures are only logged; bad JSON leaves isOut null and both ints at 0.
            Log.e("JSONException", "" + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isOut", isOut);
            jsonObj.put("level", level);
            jsonObj.put("noble_id", noble_id);
            if (getJSONUserInfo() != null) {
                jsonObj.put("user", getJSONUserInfo());
            }
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when building or encoding fails; the caller gets null instead of bytes.
        return null;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ChatroomWelcome(Parcel in) {
        // Must mirror writeToParcel's order: isOut, level, noble_id, then user info.
        isOut = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        noble_id = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, isOut);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, noble_id);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ChatroomWelcome> CREATOR = new Creator<ChatroomWelcome>() {

        @Override
        public ChatroomWelcome createFromParcel(Parcel source) {
            return new ChatroomWelcome(source);
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }
}
