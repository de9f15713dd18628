/*
 * Defines a chat message content type that carries an int state, a String accept_id and an int
 * online value. encode() and the byte[] constructor convert these three to and from a JSON object
 * keyed state, accept_id and online. writeToParcel, the Parcel constructor and CREATOR copy them
 * in the order state, accept_id, online. isFirstRed takes part in neither path, so its value stays
 * with each object.
 */
package com.tm.someone.chatmessage.provider;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the message type name used to match received messages to this class, so
 * changing it changes which messages decode here.
 */
@MessageTag(value = "TTRedPackedMessage", flag = 3)
public class RedPackedMessage extends MessageContent {

    /**
     * 自定义消息类
     */
    private int state;
    private String accept_id;
    /**
     * Starts true and is never encoded or parceled, so every copy built from bytes or from a
     * Parcel starts true again, whatever the sender's object held.
     */
    private boolean isFirstRed = true;

    private int online;

    public RedPackedMessage() {
    }

    // 初始化消息数据
    public RedPackedMessage(byte[] data) {
        String jsonStr = null;
        jsonStr = new String(data);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt returns 0 for a missing or non-numeric key, so an absent state or online
            // decodes as 0 rather than failing.
            state = jsonObj.optInt("state");
            accept_id = jsonObj.optString("accept_id");
            online = jsonObj.optInt("online");
        } catch (JSONException e) {
            // If the bytes are not valid JSON, state and online stay 0 and accept_id stays null;
            // the message is still constructed.
            Log.e("JSONException", e.getMessage());
        }

    }

    // 将自定义消息类编码(编码为byte[])
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("state", state);
            // put drops accept_id when it is null, so after a round trip optString returns it as
            // an empty string.
            jsonObj.put("accept_id", accept_id);
            jsonObj.put("online", online);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected RedPackedMessage(Parcel in) {
        // Reads int, String, int in the order writeToParcel writes them; any mismatch shifts every
        // value read after it.
        state = ParcelUtils.readIntFromParcel(in);
        accept_id = ParcelUtils.readFromParcel(in);
        online = ParcelUtils.readIntFromParcel(in);
    }

    // 将自定义的消息类序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, state);
        ParcelUtils.writeToParcel(dest, accept_id);
        ParcelUtils.writeToParcel(dest, online);

    }

    public static final Creator<RedPackedMessage> CREATOR = new Creator<RedPackedMessage>() {

        @Override
        public RedPackedMessage createFromParcel(Parcel source) {
            return new RedPackedMessage(source);
        }

        @Override
        public RedPackedMessage[] newArray(int size) {
            return new RedPackedMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAccept_id() {
        return accept_id;
    }

    public void setAccept_id(String accept_id) {
        this.accept_id = accept_id;
    }

    public boolean isFirstRed() {
        return isFirstRed;
    }

    public void setFirstRed(boolean firstRed) {
        isFirstRed = firstRed;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
