/*
 * Packages the id of a broadcaster to block with the authorization value; Jackson writes the id
 * under broadcaster_user_id.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BlockBroadcasterParams {
    private String authorization;
    /**
     * Primitive int, so it can never be null and goes out as a plain number under this key.
     */
    @JsonProperty("broadcaster_user_id")
    private int broadcaster_user_id;

    public BlockBroadcasterParams(String authorization, int broadcaster_user_id) {
        this.authorization = authorization;
        this.broadcaster_user_id = broadcaster_user_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public void setBroadcaster_user_id(int broadcaster_user_id) {
        this.broadcaster_user_id = broadcaster_user_id;
    }
}
