/*
 * Carries the result of a finished PK match between two broadcasts as Gson parses it from JSON,
 * with a getter and setter for every field. Both sides appear twice: as bare ids, and as nested
 * BroadcastPkParticipant objects that Gson builds from the initiator_broadcast and
 * challenger_broadcast objects. Every field is a boxed type or a reference, so any key missing
 * from the JSON leaves its field null, and callers must check before unboxing or comparing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastPkEndedInfo {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The two broadcast ids differ in type: the initiator id is parsed as an Integer and the
     * challenger id is kept as a String, so comparing them needs a conversion first.
     */
    @SerializedName("initiator_broadcast_id")
    @Expose
    private Integer initiatorBroadcastId;
    @SerializedName("challenger_broadcast_id")
    @Expose
    private String challengerBroadcastId;
    @SerializedName("challenge_id")
    @Expose
    private String challengeId;
    @SerializedName("punishment_id")
    @Expose
    private String punishmentId;
    @SerializedName("duration_id")
    @Expose
    private Integer durationId;
    /**
     * Earnings are kept as the raw strings from the JSON, so callers that add or compare them must
     * parse them first, and that parse fails on a null or non-numeric value.
     */
    @SerializedName("initiator_total_earning")
    @Expose
    private String initiatorTotalEarning;
    @SerializedName("challenger_total_earning")
    @Expose
    private String challengerTotalEarning;
    /**
     * status is a numeric code, and status_description carries the server's text alongside it; the
     * two are stored separately and are never checked against each other here.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("status_description")
    @Expose
    private String statusDescription;
    /**
     * Gson builds these participants from nested JSON objects, and an absent or null object leaves
     * the field null.
     */
    @SerializedName("initiator_broadcast")
    @Expose
    private BroadcastPkParticipant initiatorBroadcast;
    @SerializedName("challenger_broadcast")
    @Expose
    private BroadcastPkParticipant challengerBroadcast;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the boxed value, so unboxing it into an int throws NullPointerException when the key
     * was absent.
     */
    public Integer getInitiatorBroadcastId() {
        return initiatorBroadcastId;
    }

    public void setInitiatorBroadcastId(Integer initiatorBroadcastId) {
        this.initiatorBroadcastId = initiatorBroadcastId;
    }

    public String getChallengerBroadcastId() {
        return challengerBroadcastId;
    }

    public void setChallengerBroadcastId(String challengerBroadcastId) {
        this.challengerBroadcastId = challengerBroadcastId;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getPunishmentId() {
        return punishmentId;
    }

    public void setPunishmentId(String punishmentId) {
        this.punishmentId = punishmentId;
    }

    public Integer getDurationId() {
        return durationId;
    }

    public void setDurationId(Integer durationId) {
        this.durationId = durationId;
    }

    public String getInitiatorTotalEarning() {
        return initiatorTotalEarning;
    }

    public void setInitiatorTotalEarning(String initiatorTotalEarning) {
        this.initiatorTotalEarning = initiatorTotalEarning;
    }

    public String getChallengerTotalEarning() {
        return challengerTotalEarning;
    }

    public void setChallengerTotalEarning(String challengerTotalEarning) {
        this.challengerTotalEarning = challengerTotalEarning;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public BroadcastPkParticipant getInitiatorBroadcast() {
        return initiatorBroadcast;
    }

    public void setInitiatorBroadcast(BroadcastPkParticipant initiatorBroadcast) {
        this.initiatorBroadcast = initiatorBroadcast;
    }

    public BroadcastPkParticipant getChallengerBroadcast() {
        return challengerBroadcast;
    }

    public void setChallengerBroadcast(BroadcastPkParticipant challengerBroadcast) {
        this.challengerBroadcast = challengerBroadcast;
    }

}
