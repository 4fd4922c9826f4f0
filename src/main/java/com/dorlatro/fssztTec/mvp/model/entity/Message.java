/*
 * Serializable message record with content, type, id, send time, sender, a goto URL, a String
 * status and an int type, each set and read through plain accessors, plus a toString that prints
 * all eight fields.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class Message implements Serializable {
    private String msgContent;
    private String msgType;
    private String msgId;
    private String msgSendTime;
    private String msgSendPerson;
    private String gotoUrl;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgSendPerson() {
        return msgSendPerson;
    }

    public String getMsgSendTime() {
        return msgSendTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSendPerson(String msgSendPerson) {
        this.msgSendPerson = msgSendPerson;
    }

    public void setMsgSendTime(String msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * status and type are declared after the accessors. msgType is a String and type is an int;
     * they are two separate fields, and nothing here keeps them in step.
     */
    private String status;
    /**
     * type is a primitive int, so an unset value reads 0 and cannot be told apart from an explicit
     * 0.
     */
    private int type;

    /**
     * String fields are printed in quotes and type is not. For example, msgId "7" and type 2 with
     * all else unset prints Message{msgContent='null', msgType='null', msgId='7',
     * msgSendTime='null', msgSendPerson='null', gotoUrl='null', status='null', type=2}.
     */
    @Override
    public String toString() {
        return "Message{" +
                "msgContent='" + msgContent + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgId='" + msgId + '\'' +
                ", msgSendTime='" + msgSendTime + '\'' +
                ", msgSendPerson='" + msgSendPerson + '\'' +
                ", gotoUrl='" + gotoUrl + '\'' +
                ", status='" + status + '\'' +
                ", type=" + type +
                '}';
    }
}
