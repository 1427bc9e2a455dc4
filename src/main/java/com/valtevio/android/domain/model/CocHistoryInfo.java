/*
 * Holds one match record between two players as parsed by Gson. It stores each player's user id
 * and score, start and end text, and the winner and loser both as user ids and as nested
 * CocPlayerInfo objects. One player can therefore appear three ways: as a user id, as player1Info
 * or player2Info, and as winner or loser. Nothing here keeps these in step. Getters and setters
 * pass values through unchanged.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CocHistoryInfo {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("broadcast_player_kill_id")
    private Integer broadcastPlayerKillId;
    /**
     * The player ids and scores are Integer, so they are null when their keys are absent. Nothing
     * here derives winnerUserId or loserUserId from the scores, and setting a score does not
     * change them.
     */
    @Expose
    @SerializedName("player_1_user_id")
    private Integer player1UserId;
    @Expose
    @SerializedName("player_2_user_id")
    private Integer player2UserId;
    @Expose
    @SerializedName("player_1_score")
    private Integer player1Score;
    @Expose
    @SerializedName("player_2_score")
    private Integer player2Score;
    /**
     * The fields start and end hold the raw JSON text and are never parsed here.
     */
    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("winner_user_id")
    private Integer winnerUserId;
    @Expose
    @SerializedName("loser_user_id")
    private Integer loserUserId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("player_1")
    private CocPlayerInfo player1Info;
    @Expose
    @SerializedName("player_2")
    private CocPlayerInfo player2Info;
    /**
     * The winner and loser objects are stored separately from player1Info and player2Info, even
     * when they describe the same user. Updating one does not update the other.
     */
    @Expose
    @SerializedName("winner")
    private CocPlayerInfo winner;
    @Expose
    @SerializedName("loser")
    private CocPlayerInfo loser;

    /**
     * Sets only id, createdAt, winner and loser, and every other field stays null. The class has
     * no no-argument constructor, so Gson creates parsed instances without running this one.
     * Parsed records get all mapped fields, while records built here carry just these four.
     */
    public CocHistoryInfo(Integer id, String createdAt, CocPlayerInfo winner, CocPlayerInfo loser){
        this.id = id;
        this.createdAt = createdAt;
        this.winner = winner;
        this.loser = loser;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBroadcastPlayerKillId() {
        return broadcastPlayerKillId;
    }

    public void setBroadcastPlayerKillId(Integer broadcastPlayerKillId) {
        this.broadcastPlayerKillId = broadcastPlayerKillId;
    }

    public Integer getPlayer1UserId() {
        return player1UserId;
    }

    public void setPlayer1UserId(Integer player1UserId) {
        this.player1UserId = player1UserId;
    }

    public Integer getPlayer2UserId() {
        return player2UserId;
    }

    public void setPlayer2UserId(Integer player2UserId) {
        this.player2UserId = player2UserId;
    }

    public Integer getPlayer1Score() {
        return player1Score;
    }

    public void setPlayer1Score(Integer player1Score) {
        this.player1Score = player1Score;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public Integer getWinnerUserId() {
        return winnerUserId;
    }

    public void setWinnerUserId(Integer winnerUserId) {
        this.winnerUserId = winnerUserId;
    }

    public Integer getLoserUserId() {
        return loserUserId;
    }

    public void setLoserUserId(Integer loserUserId) {
        this.loserUserId = loserUserId;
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

    public CocPlayerInfo getPlayer1Info() {
        return player1Info;
    }

    public void setPlayer1Info(CocPlayerInfo player1Info) {
        this.player1Info = player1Info;
    }

    public CocPlayerInfo getPlayer2Info() {
        return player2Info;
    }

    public void setPlayer2Info(CocPlayerInfo player2Info) {
        this.player2Info = player2Info;
    }

    public CocPlayerInfo getWinner() {
        return winner;
    }

    public void setWinner(CocPlayerInfo winner) {
        this.winner = winner;
    }

    public CocPlayerInfo getLoser() {
        return loser;
    }

    public void setLoser(CocPlayerInfo loser) {
        this.loser = loser;
    }

    /**
     * This getter and setter for player2Score work the same way as the player1Score pair, even
     * though they sit apart from it.
     */
    public Integer getPlayer2Score() {
        return player2Score;
    }

    public void setPlayer2Score(Integer player2Score) {
        this.player2Score = player2Score;
    }
}
