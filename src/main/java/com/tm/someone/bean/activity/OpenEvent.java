package com.tm.someone.bean.activity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.imlib.model.Message;

/**
 * EventBus event from the voice room side: a room change, an expression, a chat-room message,
 * speaker volumes or a mic countdown.
 */
public class OpenEvent {

    private int changeID;
    private int expression;
    private String expressionname;
    private Message message;
    private IRtcEngineEventHandler.AudioVolumeInfo[] speakers;
    private int time;

    public void setChangeID(int changeID) {
        this.changeID = changeID;
    }

    public void setExpression(int expression) {
        this.expression = expression;
    }

    public void setExpressionname(String expressionname) {
        this.expressionname = expressionname;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setSpeakers(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        this.speakers = speakers;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
