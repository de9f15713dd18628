/*
 * Carries a chat-room expression through the IM library in two forms. encode and the byte[]
 * constructor turn it into UTF-8 JSON and back for sending, while writeToParcel, the Parcel
 * constructor and CREATOR move it between Android components. Both paths carry the three fields
 * plus the sender's UserInfo. Each pair must keep the same keys, or the same field order, for a
 * round trip to give back what went in.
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
 * An expression sent in a chat room: imgName names the expression (one of EmojiResources' texts),
 * rand_imgName the drawn result of the 猜拳 / 抽签 / 硬币 ones, level the sender's level badge. The
 * sender's user info travels with it, since the room row shows the sender's name.
 */
@MessageTag(value = "TTChatroomExpression", flag = 0)
public class ChatroomExpression extends MessageContent {

    private String imgName;
    private String rand_imgName;
    private int level;

    public ChatroomExpression(byte[] data) {
        try {
            // A decode failure is only logged; bad JSON leaves both strings null and level at 0.
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // optString gives "" for a missing key, so an absent name reads as empty rather than
            // null.
            imgName = jsonObj.optString("imgName");
            rand_imgName = jsonObj.optString("rand_imgName");
            level = jsonObj.optInt("level");
            if (jsonObj.has("user")) {
                // The user info is set only when a "user" key exists; otherwise the message has no
                // sender info.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e("JSONException", "" + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of writing it, so a null
            // imgName is left out and decodes as "".
            jsonObj.put("imgName", imgName);
            jsonObj.put("rand_imgName", rand_imgName);
            jsonObj.put("level", level);
            if (getJSONUserInfo() != null) {
                jsonObj.put("user", getJSONUserInfo());
            }
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when building or encoding fails; callers then get null instead of bytes.
        return null;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ChatroomExpression(Parcel in) {
        // Reads must follow writeToParcel's order (two strings, then level, then user info);
        // swapping two reads assigns values to the wrong fields.
        imgName = ParcelUtils.readFromParcel(in);
        rand_imgName = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, imgName);
        ParcelUtils.writeToParcel(dest, rand_imgName);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ChatroomExpression> CREATOR = new Creator<ChatroomExpression>() {

        @Override
        public ChatroomExpression createFromParcel(Parcel source) {
            return new ChatroomExpression(source);
        }

        @Override
        public ChatroomExpression[] newArray(int size) {
            return new ChatroomExpression[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImgName() {
        return imgName;
    }

    public String getRand_imgName() {
        return rand_imgName;
    }

    public int getLevel() {
        return level;
    }
}
