/*
 * Describes one gift sent during a broadcast: the broadcast, broadcaster and
 * broadcast_player_kill_id values, which gift and how many, plus the authorization value. All five
 * numbers are primitive ints serialized under snake_case keys. The single constructor requires
 * every one of them, so there is no partial form.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GiftSendParams {

    private String authorization;
    @JsonProperty("broadcast_id")
    private int broadcast_id;
    @JsonProperty("broadcaster_user_id")
    private int broadcaster_user_id;
    /**
     * Kept apart from broadcast_id and required by the constructor, so a caller without such an id
     * still has to supply an int for it.
     */
    @JsonProperty("broadcast_player_kill_id")
    private int broadcast_player_kill_id;

    @JsonProperty("gift_id")
    private int gift_id;
    @JsonProperty("amount")
    private int amount;

    /**
     * Argument order matters: all five ints share one type, so swapping gift_id and amount still
     * compiles; for example, (auth, 10, 20, 0, 3, 5) means broadcast 10, broadcaster 20, gift 3
     * and amount 5.
     */
    public GiftSendParams(String authorization, int broadcast_id, int broadcaster_user_id,
                          int broadcast_player_kill_id, int gift_id, int amount) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.broadcaster_user_id = broadcaster_user_id;
        this.broadcast_player_kill_id = broadcast_player_kill_id;
        this.gift_id = gift_id;
        this.amount = amount;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public void setBroadcast_id(int broadcast_id) {
        this.broadcast_id = broadcast_id;
    }

    public int getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public void setBroadcaster_user_id(int broadcaster_user_id) {
        this.broadcaster_user_id = broadcaster_user_id;
    }

    public int getBroadcast_player_kill_id() {
        return broadcast_player_kill_id;
    }

    public void setBroadcast_player_kill_id(int broadcast_player_kill_id) {
        this.broadcast_player_kill_id = broadcast_player_kill_id;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
