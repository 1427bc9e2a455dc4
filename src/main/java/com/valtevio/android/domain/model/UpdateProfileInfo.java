/*
 * Carries one record of account fields that Gson fills from a JSON object, with each field bound
 * to its key by @SerializedName so the Java name can differ from the key. There is no logic:
 * getters and setters only read and write fields, and nothing is validated or defaulted, so any
 * key missing from the JSON leaves its field null. Every field carries @Expose, which matters only
 * if the Gson instance is built to skip unmarked fields; even then all of these are still read and
 * written.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileInfo {

    /**
     * Boxed Integer rather than int, so an absent or null id stays null; a caller that unboxes it
     * into an int throws NullPointerException in that case.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("chums_id")
    @Expose
    private Integer chumsId;
    @SerializedName("open_id")
    @Expose
    private String openId;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: null stays null, a
     * string becomes String, a number becomes Double and a nested object becomes a Map. Callers
     * must check the type before casting.
     */
    @SerializedName("firebase_uid")
    @Expose
    private Object firebaseUid;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Also Object, so a phone number sent unquoted, such as 601234567, comes back as a Double
     * whose toString gives 6.01234567E8, while a quoted value stays a String of its digits.
     */
    @SerializedName("phone_no")
    @Expose
    private Object phoneNo;
    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;
    /**
     * Object as well, so callers must handle null, String or Double depending on what the JSON
     * holds.
     */
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("my_status")
    @Expose
    private String myStatus;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("broadcaster_type")
    @Expose
    private String broadcasterType;
    /**
     * A quoted digit string such as "1" still parses into this Integer, but non-numeric text makes
     * Gson throw JsonSyntaxException and the whole object fails to parse.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Timestamps are kept as raw strings and nothing here parses them, so comparing or ordering
     * them is left to callers.
     */
    @SerializedName("last_login_at")
    @Expose
    private String lastLoginAt;
    @SerializedName("last_login_ip")
    @Expose
    private String lastLoginIp;
    /**
     * Object, unlike the String timestamps beside it, so reading it as a date needs a type check
     * and cast first.
     */
    @SerializedName("last_top_up_at")
    @Expose
    private Object lastTopUpAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("broadcaster_level")
    @Expose
    private Integer broadcasterLevel;
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("viewer_level")
    @Expose
    private Integer viewerLevel;
    /**
     * Kept as a String rather than a boolean or number, so callers compare its text instead of
     * testing a flag.
     */
    @SerializedName("online")
    @Expose
    private String online;
    @SerializedName("vip_subscription")
    @Expose
    private Integer vipSubscription;

    /**
     * Both free-change-name counts are Strings; an unquoted JSON number such as 2 is accepted and
     * stored as "2", so callers must parse it before doing arithmetic.
     */
    @SerializedName("free_change_name_used")
    @Expose
    private String freeChangeNameUsed;

    @SerializedName("free_change_name_remaining")
    @Expose
    private String freeChangeNameRemaining;

    /**
     * The accessors below only copy references in or out with no checks, so a setter can store
     * null and a getter returns whatever Gson or the last setter left.
     */
    public String getFreeChangeNameUsed() {
        return freeChangeNameUsed;
    }

    public void setFreeChangeNameUsed(String freeChangeNameUsed) {
        this.freeChangeNameUsed = freeChangeNameUsed;
    }

    public String getFreeChangeNameRemaining() {
        return freeChangeNameRemaining;
    }

    public void setFreeChangeNameRemaining(String freeChangeNameRemaining) {
        this.freeChangeNameRemaining = freeChangeNameRemaining;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChumsId() {
        return chumsId;
    }

    public void setChumsId(Integer chumsId) {
        this.chumsId = chumsId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Object getFirebaseUid() {
        return firebaseUid;
    }

    public void setFirebaseUid(Object firebaseUid) {
        this.firebaseUid = firebaseUid;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(Object phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBroadcastPhoto() {
        return broadcastPhoto;
    }

    public void setBroadcastPhoto(String broadcastPhoto) {
        this.broadcastPhoto = broadcastPhoto;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(String myStatus) {
        this.myStatus = myStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBroadcasterType() {
        return broadcasterType;
    }

    public void setBroadcasterType(String broadcasterType) {
        this.broadcasterType = broadcasterType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Object getLastTopUpAt() {
        return lastTopUpAt;
    }

    public void setLastTopUpAt(Object lastTopUpAt) {
        this.lastTopUpAt = lastTopUpAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getBroadcasterLevel() {
        return broadcasterLevel;
    }

    public void setBroadcasterLevel(Integer broadcasterLevel) {
        this.broadcasterLevel = broadcasterLevel;
    }

    public Integer getGems() {
        return gems;
    }

    public void setGems(Integer gems) {
        this.gems = gems;
    }

    public Integer getViewerLevel() {
        return viewerLevel;
    }

    public void setViewerLevel(Integer viewerLevel) {
        this.viewerLevel = viewerLevel;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public Integer getVipSubscription() {
        return vipSubscription;
    }

    public void setVipSubscription(Integer vipSubscription) {
        this.vipSubscription = vipSubscription;
    }

}
