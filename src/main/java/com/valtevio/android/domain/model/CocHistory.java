/*
 * Holds one history record that Gson fills from JSON and picks a result icon for it.
 * @SerializedName maps each snake_case key to a camelCase field. Flat integer ids sit next to
 * nested InitiatorBroadcast, ChallengerBroadcast, Challenge, Punishment and Duration objects from
 * the same record, and nothing here checks that an id matches its nested object. Apart from
 * getImageResult, each method is a plain getter or setter with no validation. Values therefore
 * stay exactly as parsed or as last set.
 */
package com.valtevio.android.domain.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valtevio.android.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and Gson uses it when
 * parsing. Every field starts as null until the JSON or a setter fills it.
 */
public class CocHistory {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("initiator_broadcast_id")
    private Integer initiatorBroadcastId;
    @Expose
    @SerializedName("initiator_user_id")
    private Integer initiatorUserId;
    @Expose
    @SerializedName("challenger_broadcast_id")
    private Integer challengerBroadcastId;
    @Expose
    @SerializedName("challenger_user_id")
    private Integer challengerUserId;
    @Expose
    @SerializedName("challenge_id")
    private Integer challengeId;
    @Expose
    @SerializedName("punishment_id")
    private Integer punishmentId;
    @Expose
    @SerializedName("duration_id")
    private Integer durationId;
    /**
     * Timestamps are kept as the raw JSON strings and nothing in this class parses them. Whatever
     * text the payload carries is returned unchanged.
     */
    @Expose
    @SerializedName("started_at")
    private String startedAt;
    @Expose
    @SerializedName("ended_at")
    private String endAt;
    @Expose
    @SerializedName("initiator_total_earning")
    private Integer initiatorTotalEarning;
    @Expose
    @SerializedName("challenger_total_earning")
    private Integer challengerTotalEarning;
    @Expose
    @SerializedName("winner_user_id")
    private Integer winnerUserId;
    /**
     * status is a number, and statusDescription below is separate text. Nothing here keeps the two
     * consistent with each other.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("status_description")
    private String statusDescription;
    /**
     * getImageResult compares this text to literal values, so its exact spelling and case decide
     * which icon is shown.
     */
    @Expose
    @SerializedName("result")
    private String result;
    /**
     * Gson builds the nested objects from the nested JSON objects under these keys. Each stays
     * null when its key is absent. The flat ids above are stored independently, and setting one
     * does not change the other.
     */
    @Expose
    @SerializedName("initiator_broadcast")
    private InitiatorBroadcast initiatorBroadcast;
    @Expose
    @SerializedName("challenger_broadcast")
    private ChallengerBroadcast challengerBroadcast;
    @Expose
    @SerializedName("challenge")
    private Challenge challenge;
    @Expose
    @SerializedName("punishment")
    private Punishment punishment;
    @Expose
    @SerializedName("duration")
    private Duration duration;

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

    public Integer getInitiatorUserId() {
        return initiatorUserId;
    }

    public void setInitiatorUserId(Integer initiatorUserId) {
        this.initiatorUserId = initiatorUserId;
    }

    public Integer getChallengerBroadcastId() {
        return challengerBroadcastId;
    }

    public void setChallengerBroadcastId(Integer challengerBroadcastId) {
        this.challengerBroadcastId = challengerBroadcastId;
    }

    public Integer getChallengerUserId() {
        return challengerUserId;
    }

    public void setChallengerUserId(Integer challengerUserId) {
        this.challengerUserId = challengerUserId;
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

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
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

    public Integer getWinnerUserId() {
        return winnerUserId;
    }

    public void setWinnerUserId(Integer winnerUserId) {
        this.winnerUserId = winnerUserId;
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

    public String getResult() {
        return result;
    }

    /**
     * Returns icon_lose_tie only when result is exactly "LOSE" or "TIE". Every other value gets
     * icon_win, including null, an empty string and other casings. For example, "WIN" gives
     * icon_win, "TIE" gives icon_lose_tie, and "lose" gives icon_win because equals is
     * case-sensitive. The string literal is the receiver of equals, so a null result does not
     * throw. A new Drawable is loaded through the given Context on each call.
     */
    public Drawable getImageResult(Context context) {
        return (!"LOSE".equals(getResult())&&!"TIE".equals(getResult())) ? context.getDrawable(R.mipmap.icon_win) :context.getDrawable(R.mipmap.icon_lose_tie);
    }

    public void setResult(String result) {
        this.result = result;
    }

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
}
