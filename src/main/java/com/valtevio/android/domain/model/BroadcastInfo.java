/*
 * Holds one broadcast record read from JSON by Gson, which binds each field to its snake_case key.
 * JsonInclude is a Jackson annotation: when Jackson writes this class it leaves out null
 * properties, and Gson ignores it. Several fields have two accessor pairs with different names
 * that read and write the same field, so a value set through one pair is seen through the other.
 * Fields start null and stay null when their key is missing.
 */
package com.valtevio.android.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BroadcastInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed String, not Boolean like the other is_ fields. Gson turns a JSON true into the text
     * "true", so test against that text.
     */
    @SerializedName("is_advertisement")
    @Expose
    private String isAdvertisement;
    @SerializedName("room_num")
    @Expose
    private String roomNum;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Whole-number duration as sent; formattedDuration is stored separately, and this class never
     * converts between the two.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("identifier")
    @Expose
    private Integer identifier;
    @SerializedName("signature")
    @Expose
    private String signature;
    /**
     * Boxed Boolean that is null when the key is absent, so test it with Boolean.TRUE.equals(...)
     * instead of unboxing it in an if.
     */
    @SerializedName("is_private")
    @Expose
    private Boolean isPrivate;
    @SerializedName("is_group_call")
    @Expose
    private Boolean isGroupCall;
    @SerializedName("is_vip_room")
    @Expose
    private Boolean isVipRoom;
    @SerializedName("is_player_kill")
    @Expose
    private Boolean isPlayerKill;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("start_at")
    @Expose
    private String startAt;
    @SerializedName("push_url")
    @Expose
    private String pushUrl;
    /**
     * Gson builds a PlayUrl instance from the nested play_url object; the field stays null when
     * the key is missing.
     */
    @SerializedName("play_url")
    @Expose
    private PlayUrl playUrl;
    @SerializedName("total_gem")
    @Expose
    private Integer totalGem;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    /**
     * Object, so a numeric id arrives as a Double, for example 7 becomes 7.0.
     */
    @SerializedName("broadcast_player_kill_id")
    @Expose
    private Object broadcastPlayerKillId;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Read and written only through getPartyCall and setPartyCall.
     */
    @SerializedName("is_party_call")
    @Expose
    private Boolean isPartyCall;

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Returns the same field as getPrivate further down.
     */
    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean getIsGroupCall() {
        return isGroupCall;
    }

    public void setIsGroupCall(Boolean isGroupCall) {
        this.isGroupCall = isGroupCall;
    }

    public Boolean getIsVipRoom() {
        return isVipRoom;
    }

    /**
     * The only setter for isVipRoom; both getIsVipRoom and getVipRoom return what it stores.
     */
    public void setVipRoom(Boolean vipRoom) {
        isVipRoom = vipRoom;
    }

    public Boolean getIsPlayerKill() {
        return isPlayerKill;
    }

    public void setIsPlayerKill(Boolean isPlayerKill) {
        this.isPlayerKill = isPlayerKill;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public PlayUrl getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(PlayUrl playUrl) {
        this.playUrl = playUrl;
    }

    public String getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setIsAdvertisement(String isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public Integer getTotalGem() {
        return totalGem;
    }

    public void setTotalGem(Integer totalGem) {
        this.totalGem = totalGem;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    public Object getBroadcastPlayerKillId() {
        return broadcastPlayerKillId;
    }

    public void setBroadcastPlayerKillId(Object broadcastPlayerKillId) {
        this.broadcastPlayerKillId = broadcastPlayerKillId;
    }

    /**
     * Second accessor pair for isPrivate, so setPrivate and setIsPrivate overwrite each other.
     */
    public Boolean getPrivate() {
        return isPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public Boolean getGroupCall() {
        return isGroupCall;
    }

    public void setGroupCall(Boolean groupCall) {
        isGroupCall = groupCall;
    }

    public Boolean getVipRoom() {
        return isVipRoom;
    }

    /**
     * Returns the same field as getIsPlayerKill, and setPlayerKill writes the same field as
     * setIsPlayerKill.
     */
    public Boolean getPlayerKill() {
        return isPlayerKill;
    }

    public void setPlayerKill(Boolean playerKill) {
        isPlayerKill = playerKill;
    }

    /**
     * Returns null until the field is set here or filled from is_party_call.
     */
    public Boolean getPartyCall() {
        return isPartyCall;
    }

    public void setPartyCall(Boolean partyCall) {
        isPartyCall = partyCall;
    }
}
