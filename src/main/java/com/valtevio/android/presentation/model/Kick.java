package com.valtevio.android.presentation.model;

/**
 * A kick stored by DBKicks: the room, the kicked user and the VIP who kicked.
 */
public class Kick {
    private int id;
    private String roomid;
    private String userid;
    private String vipid;

    public Kick(int id, String roomid, String userid, String vipid) {
        this.id = id;
        this.roomid = roomid;
        this.userid = userid;
        this.vipid = vipid;
    }

    public int getId() {
        return id;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getUserid() {
        return userid;
    }

    public String getVipid() {
        return vipid;
    }
}
