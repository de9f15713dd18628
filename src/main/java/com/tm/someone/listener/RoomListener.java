package com.tm.someone.listener;

/**
 * Asked to enter a voice room: its id and the password typed for it ("" for an open room).
 */
public interface RoomListener {
    void jinRoom(String roomId, String password);
}
