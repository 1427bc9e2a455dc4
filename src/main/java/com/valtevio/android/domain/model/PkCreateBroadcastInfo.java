/*
 * Maps the reply to creating a PK pairing. It has the same ids and timestamps as PkBroadcastInfo,
 * under the same JSON keys, but no earnings, nested objects or player info. Gson fills each field
 * by its @SerializedName key, and every field is a boxed Integer or a String, so any key missing
 * from the response reads back as null.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkCreateBroadcastInfo {

    /**
     * id is declared first, but its getter and setter come last in the class; Gson matches fields
     * by key name, so member order has no effect on mapping.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("initiator_broadcast_id")
    @Expose
    private Integer initiatorBroadcastId;
    @SerializedName("challenger_broadcast_id")
    @Expose
    private Integer challengerBroadcastId;
    @SerializedName("challenge_id")
    @Expose
    private Integer challengeId;
    @SerializedName("punishment_id")
    @Expose
    private Integer punishmentId;
    @SerializedName("duration_id")
    @Expose
    private Integer durationId;
    /**
     * Both timestamps are kept as the unparsed strings sent in the response, so callers must parse
     * them before comparing.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getInitiatorBroadcastId() {
        return initiatorBroadcastId;
    }

    public void setInitiatorBroadcastId(Integer initiatorBroadcastId) {
        this.initiatorBroadcastId = initiatorBroadcastId;
    }

    public Integer getChallengerBroadcastId() {
        return challengerBroadcastId;
    }

    public void setChallengerBroadcastId(Integer challengerBroadcastId) {
        this.challengerBroadcastId = challengerBroadcastId;
    }

    public Integer getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(Integer challengeId) {
        this.challengeId = challengeId;
    }

    public Integer getPunishmentId() {
        return punishmentId;
    }

    public void setPunishmentId(Integer punishmentId) {
        this.punishmentId = punishmentId;
    }

    public Integer getDurationId() {
        return durationId;
    }

    public void setDurationId(Integer durationId) {
        this.durationId = durationId;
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
}
