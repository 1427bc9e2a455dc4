/*
 * Holds authorization and five ints for a VIP room earning (broadcast id, broadcaster user id,
 * amount, time limit and time left), all set by the constructor and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * VIP room earning request. Five positional ints follow authorization, so swapped arguments
 * still compile.
 */
public class VipRoomEarningParams {

    private String authorization;

    @JsonProperty("broadcast_id")
    private int broadcast_id;

    @JsonProperty("broadcaster_user_id")
    private int broadcaster_user_id;

    @JsonProperty("amount")
    private int amount;

    /**
     * The units of time_limit and time_left are not defined here, and nothing checks that
     * time_left stays within time_limit.
     */
    @JsonProperty("time_limit")
    private int time_limit;

    @JsonProperty("time_left")
    private int time_left;

    /**
     * The expected order after authorization is broadcast_id, broadcaster_user_id, amount,
     * time_limit, time_left; each position maps directly onto the field and JSON key of the same
     * name.
     */
    public VipRoomEarningParams(String authorization, int broadcast_id, int broadcaster_user_id,
                                int amount, int time_limit, int time_left) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.broadcaster_user_id = broadcaster_user_id;
        this.amount = amount;
        this.time_limit = time_limit;
        this.time_left = time_left;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public int getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public int getAmount() {
        return amount;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public int getTime_left() {
        return time_left;
    }
}
