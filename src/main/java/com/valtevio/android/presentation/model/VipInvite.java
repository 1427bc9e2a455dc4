/*
 * Plain holder of eight string fields describing an invite, each with a getter and setter and no
 * other logic.
 */
package com.valtevio.android.presentation.model;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and every field is null
 * until its setter runs.
 */
public class VipInvite {
    private String senderName, senderID, targetUser, roomNum, chumsId, statusCall, watchUrl, broadcastId;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getChumsId() {
        return chumsId;
    }

    public void setChumsId(String chumsId) {
        this.chumsId = chumsId;
    }

    public String getStatusCall() {
        return statusCall;
    }

    public void setStatusCall(String statusCall) {
        this.statusCall = statusCall;
    }

    public String getWatchUrl() {
        return watchUrl;
    }

    public void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}
