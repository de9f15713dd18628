/*
 * Defines a chat message content type that carries an emoji name and a gift JSON string. encode()
 * and the byte[] constructor convert both to and from a JSON object keyed tt_emoji_name and
 * tt_gift_jsonString. writeToParcel, the Parcel constructor and CREATOR copy the same two strings
 * across a Parcel. The keys written in encode must match the keys read in the byte[] constructor,
 * and the Parcel read order must match the write order.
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
@MessageTag(value = "TTCustomImageModel", flag = 3)
public class GiftMessage extends MessageContent {

    /**
     * 自定义消息类
     */
    private String tt_emoji_name;//表情图片表情地址
    private String tt_gift_jsonString;//礼物消息json

    public GiftMessage() {
    }

    // 初始化消息数据
    public GiftMessage(byte[] data) {
        String jsonStr = null;
        jsonStr = new String(data);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            tt_emoji_name = jsonObj.optString("tt_emoji_name");
            // optString gives "" for a missing key, so a field that was null when encoded comes
            // back as an empty string, not null.
            tt_gift_jsonString = jsonObj.optString("tt_gift_jsonString");
        } catch (JSONException e) {
            // On invalid JSON both fields stay null and the error is only logged. Callers
            // therefore see null in that case but "" for a merely missing key.
            Log.e("JSONException", e.getMessage());
        }

    }

    // 将自定义消息类编码(编码为byte[])
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // put drops a key whose value is null, so an emoji-only message encodes with just the
            // tt_emoji_name key.
            jsonObj.put("tt_emoji_name", tt_emoji_name);
            jsonObj.put("tt_gift_jsonString", tt_gift_jsonString);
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

    protected GiftMessage(Parcel in) {
        // Reads the emoji name first and the gift JSON second, the same order writeToParcel writes
        // them; swapping either side exchanges the two fields.
        tt_emoji_name = ParcelUtils.readFromParcel(in);
        tt_gift_jsonString = ParcelUtils.readFromParcel(in);
    }

    // 将自定义的消息类序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, tt_emoji_name);
        ParcelUtils.writeToParcel(dest, tt_gift_jsonString);

    }

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {

        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTt_emoji_name() {
        return tt_emoji_name;
    }

    public void setTt_emoji_name(String tt_emoji_name) {
        this.tt_emoji_name = tt_emoji_name;
    }

    public String getTt_gift_jsonString() {
        return tt_gift_jsonString;
    }

    public void setTt_gift_jsonString(String tt_gift_jsonString) {
        this.tt_gift_jsonString = tt_gift_jsonString;
    }
}
