package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * Number of unread messages of one message type.
 */
public class UnreadCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
