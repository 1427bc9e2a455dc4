/*
 * Holds one user record read from JSON, with each field bound to its snake_case key by Gson's
 * SerializedName. Because of that binding, the Java names can differ from the JSON layout. Gson
 * fills the fields directly, so the setters matter only to code that builds or edits a record by
 * hand. No field has an initial value, so a key that is missing or sent as null leaves its field
 * null, Integer fields included. Fields typed Object take whatever JSON shape arrives, so readers
 * must check the runtime type before casting.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockViewerInfo {
    /**
     * Boxed Integer, so unboxing it into an int throws a NullPointerException when the key was
     * absent or null.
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
     * Typed Object, so Gson stores a JSON string as a String, a number as a Double (42 becomes
     * 42.0), an object as a map and null as null. Cast only after checking which one arrived.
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
     * Like the other Object fields, a value sent as a JSON number such as 12 reads back as 12.0
     * through toString, so format it before display.
     */
    @SerializedName("phone_no")
    @Expose
    private Object phoneNo;
    @SerializedName("identifier")
    @Expose
    private Object identifier;
    @SerializedName("signature")
    @Expose
    private Object signature;
    @SerializedName("broadcast_photo")
    @Expose
    private String broadcastPhoto;
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("my_status")
    @Expose
    private Object myStatus;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("broadcaster_type")
    @Expose
    private String broadcasterType;
    /**
     * Integer code taken exactly as sent; no range or meaning is checked here.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Kept as the raw string the server sends; no parsing or time zone handling happens here, and
     * the same holds for createdAt and updatedAt.
     */
    @SerializedName("last_login_at")
    @Expose
    private String lastLoginAt;
    @SerializedName("last_login_ip")
    @Expose
    private String lastLoginIp;
    /**
     * Unlike the other timestamps this one is Object, so a JSON string arrives as a String, while
     * a number would arrive as a Double.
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
    /**
     * A number in the JSON larger than 2147483647 does not fit an Integer, so Gson fails the whole
     * parse rather than wrapping the value.
     */
    @SerializedName("gems")
    @Expose
    private Integer gems;
    @SerializedName("rockstar_experience")
    @Expose
    private Integer rockstarExperience;
    @SerializedName("viewer_level")
    @Expose
    private Integer viewerLevel;
    /**
     * Kept as a String rather than a Boolean, so compare it against the exact text the server
     * sends.
     */
    @SerializedName("online")
    @Expose
    private String online;
    @SerializedName("vip_subscription")
    @Expose
    private Integer vipSubscription;
    /**
     * Object like firebaseUid, so a JSON object here arrives as a map, not as a typed class.
     */
    @SerializedName("clan_prefix")
    @Expose
    private Object clanPrefix;

    /**
     * Getters return the stored field as is. For Object fields, a map returned this way is the
     * same instance the record holds, so changing the map changes the record.
     */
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

    public Object getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Object identifier) {
        this.identifier = identifier;
    }

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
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

    public Object getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(Object myStatus) {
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

    /**
     * Setters store the value without validation, and null is accepted.
     */
    public void setGems(Integer gems) {
        this.gems = gems;
    }

    public Integer getRockstarExperience() {
        return rockstarExperience;
    }

    public void setRockstarExperience(Integer rockstarExperience) {
        this.rockstarExperience = rockstarExperience;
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

    public Object getClanPrefix() {
        return clanPrefix;
    }

    public void setClanPrefix(Object clanPrefix) {
        this.clanPrefix = clanPrefix;
    }
}
