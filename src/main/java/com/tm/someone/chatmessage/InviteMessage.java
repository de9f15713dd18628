/*
 * Defines a chat message content type that carries one string, tt_invite_jsonString. encode() and
 * the byte[] constructor wrap it in a JSON object under that same key, while writeToParcel, the
 * Parcel constructor and CREATOR copy it across a Parcel. The inner string is kept as text and is
 * never parsed here.
 */
package com.tm.someone.chatmessage;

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
@MessageTag(value = "TTCustomInvitationMessage", flag = 3)
public class InviteMessage extends MessageContent {

    /**
     * 自定义消息类
     */
    private String tt_invite_jsonString;//邀请消息json

    public InviteMessage() {
    }

    // 初始化消息数据
    public InviteMessage(byte[] data) {
        String jsonStr = null;
        jsonStr = new String(data);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString gives "" when the key is missing, so a decoded message holds an empty
            // string, not null, for an absent invite.
            tt_invite_jsonString = jsonObj.optString("tt_invite_jsonString");
        } catch (JSONException e) {
            // On invalid JSON the field stays null and the error is only logged.
            Log.e("JSONException", e.getMessage());
        }

    }

    // 将自定义消息类编码(编码为byte[])
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // put drops the key when the field is null, so the body encodes as {} and decodes back
            // to an empty string.
            jsonObj.put("tt_invite_jsonString", tt_invite_jsonString);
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

    protected InviteMessage(Parcel in) {
        // Reads the one string writeToParcel writes. A new field has to be added to both methods
        // at the same position.
        tt_invite_jsonString = ParcelUtils.readFromParcel(in);
    }

    // 将自定义的消息类序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, tt_invite_jsonString);

    }

    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {

        @Override
        public InviteMessage createFromParcel(Parcel source) {
            return new InviteMessage(source);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTt_invite_jsonString() {
        return tt_invite_jsonString;
    }

    public void setTt_invite_jsonString(String tt_invite_jsonString) {
        this.tt_invite_jsonString = tt_invite_jsonString;
    }
}
