/*
 * Carries the avatar, vipSubscription and chumsID of a VIP entrance, each set through its setter
 * after the empty constructor; chumsID has no getter.
 */
package com.valtevio.android.presentation.model;

/**
 * A VIP entrance waiting to be shown.
 */
public class Message {
    private String avatar;
    private Integer vipSubscription;
    private Integer chumsID;

    public Message() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Null until setVipSubscription is called, so unboxing it into an int before then throws.
     */
    public Integer getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(Integer vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

    public void setChumsID(Integer chumsID) {
        this.chumsID = chumsID;
    }
}
