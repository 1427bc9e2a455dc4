/*
 * Carries the authorization value and five ids for creating a PK broadcast: the broadcast, the
 * challenge, the punishment, the duration and the punishment duration. Each is set once by the
 * constructor and read through a getter whose name follows the field name.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PK broadcast creation request. Five positional ints follow authorization, so swapped
 * arguments still compile.
 */
public class PkCreateBroadcastParams {

    private String authorization;

    @JsonProperty("broadcast_id")
    private int broadcast_id;

    @JsonProperty("challenge_id")
    private int challenge_id;

    @JsonProperty("punishment_id")
    private int punishment_id;

    @JsonProperty("duration_id")
    private int duration_id;

    @JsonProperty("punishment_duration_id")
    private int punishment_duration_id;

    /**
     * Arguments are stored in the same order as the fields; for example, new
     * PkCreateBroadcastParams(auth, 7, 3, 2, 5, 1) gives broadcast_id 7, challenge_id 3,
     * punishment_id 2, duration_id 5 and punishment_duration_id 1.
     */
    public PkCreateBroadcastParams(String authorization, int broadcast_id, int challenge_id,
                                   int punishment_id, int duration_id,
                                   int punishment_duration_id) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.challenge_id = challenge_id;
        this.punishment_id = punishment_id;
        this.duration_id = duration_id;
        this.punishment_duration_id = punishment_duration_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public int getChallenge_id() {
        return challenge_id;
    }

    public int getPunishment_id() {
        return punishment_id;
    }

    public int getDuration_id() {
        return duration_id;
    }

    public int getPunishment_duration_id() {
        return punishment_duration_id;
    }
}
