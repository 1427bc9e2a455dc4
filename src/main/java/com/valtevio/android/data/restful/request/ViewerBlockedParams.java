/*
 * Holds authorization plus three ints (broadcast id, blocked user id and duration), all set by the
 * constructor and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Viewer block request. A broadcast_id or duration of 0 is left out of the body.
 */
public class ViewerBlockedParams {

    private String authorization;

    @JsonProperty("broadcast_id")
    private int broadcast_id;

    @JsonProperty("user_id")
    private int user_id;

    /**
     * The unit of duration is not given here; it is an int, whereas ViewerUpdateParams holds its
     * own duration as a String.
     */
    @JsonProperty("duration")
    private int duration;

    /**
     * The ints are positional in the order broadcast_id, user_id, duration. Because all three are
     * int, a misordered call compiles.
     */
    public ViewerBlockedParams(String authorization, int broadcast_id, int user_id, int duration) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.user_id = user_id;
        this.duration = duration;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getDuration() {
        return duration;
    }
}
