/*
 * Holds one PK pairing record as Gson builds it from JSON, filling each field from the snake_case
 * key in its @SerializedName. @Expose keeps the field in play when the Gson instance excludes
 * fields that lack that annotation. The record carries the same links twice: as plain integer ids
 * (initiator and challenger broadcast, challenge, punishment, duration) and as the matching nested
 * objects, which are filled only when the response includes those keys. There is no logic beyond
 * getters and setters, so nothing here keeps the id fields and the nested objects consistent with
 * each other.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkBroadcastInfo {

    /**
     * Boxed Integer rather than int, so a missing or null JSON value stays null instead of
     * becoming 0; callers must null-check before unboxing.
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
     * Both earning totals are read as whole numbers through Gson's Integer handling, so a JSON
     * value with a fraction or outside int range fails the parse rather than being rounded.
     */
    @SerializedName("initiator_total_earning")
    @Expose
    private Integer initiatorTotalEarning;
    @SerializedName("challenger_total_earning")
    @Expose
    private Integer challengerTotalEarning;
    /**
     * Timestamps stay as the raw strings from the response; no parsing or time zone handling
     * happens here, so any ordering or comparison needs a parse first.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Gson decodes this nested object from the object under its key; it stays null when that key
     * is absent or null, even if initiatorBroadcastId holds a value.
     */
    @SerializedName("initiator_broadcast")
    @Expose
    private InitiatorBroadcast initiatorBroadcast;
    @SerializedName("challenger_broadcast")
    @Expose
    private ChallengerBroadcast challengerBroadcast;
    @SerializedName("challenge")
    @Expose
    private Challenge challenge;
    @SerializedName("punishment")
    @Expose
    private Punishment punishment;
    @SerializedName("duration")
    @Expose
    private Duration duration;
    /**
     * Initiator and challenger share the CocPlayerInfo type, so one mapping serves both sides;
     * which side a value belongs to comes only from the JSON key it was read from.
     */
    @SerializedName("initiator")
    @Expose
    private CocPlayerInfo initiator;
    @SerializedName("challenger")
    @Expose
    private CocPlayerInfo challenger;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Integer getInitiatorTotalEarning() {
        return initiatorTotalEarning;
    }

    public void setInitiatorTotalEarning(Integer initiatorTotalEarning) {
        this.initiatorTotalEarning = initiatorTotalEarning;
    }

    public Integer getChallengerTotalEarning() {
        return challengerTotalEarning;
    }

    public void setChallengerTotalEarning(Integer challengerTotalEarning) {
        this.challengerTotalEarning = challengerTotalEarning;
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

    /**
     * Getters return the stored reference itself, so changes made through a returned nested object
     * also show up in this record.
     */
    public InitiatorBroadcast getInitiatorBroadcast() {
        return initiatorBroadcast;
    }

    public void setInitiatorBroadcast(InitiatorBroadcast initiatorBroadcast) {
        this.initiatorBroadcast = initiatorBroadcast;
    }

    public ChallengerBroadcast getChallengerBroadcast() {
        return challengerBroadcast;
    }

    public void setChallengerBroadcast(ChallengerBroadcast challengerBroadcast) {
        this.challengerBroadcast = challengerBroadcast;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    public Punishment getPunishment() {
        return punishment;
    }

    public void setPunishment(Punishment punishment) {
        this.punishment = punishment;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public CocPlayerInfo getInitiator() {
        return initiator;
    }

    public void setInitiator(CocPlayerInfo initiator) {
        this.initiator = initiator;
    }

    public CocPlayerInfo getChallenger() {
        return challenger;
    }

    public void setChallenger(CocPlayerInfo challenger) {
        this.challenger = challenger;
    }
}
