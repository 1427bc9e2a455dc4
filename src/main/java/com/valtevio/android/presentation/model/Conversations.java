/*
 * Carries one broadcast chat line, filled field by field through setters after the empty
 * constructor: sender id, name and avatar, the text, a type, the sender's level and VIP state,
 * self and live markers, and gift id, name and two image URLs.
 */
package com.valtevio.android.presentation.model;

/**
 * One chat line of a broadcast. Every field is text, including the ids, flags and levels.
 */
public class Conversations {
    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String conversation;
    private String type;
    /**
     * Level is text, so ordering levels needs parsing first: as strings "10" sorts before "9".
     */
    private String userLevel;
    private String vipSubscription;
    /**
     * Kept as text like the other flags, not as a boolean.
     */
    private String isSelf;
    private String live;
    private String giftId;
    private String giftName;
    private String giftUrl;
    /**
     * gifUrl and giftUrl are separate fields with separate setters; setting one leaves the other
     * untouched.
     */
    private String gifUrl;

    /**
     * Every field starts null, so any getter whose setter was never called returns null.
     */
    public Conversations() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(String vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
}
