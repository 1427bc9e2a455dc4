/*
 * Pairs the authorization value with a broadcast id for an earnings request; both are fixed by the
 * constructor, as no setters exist.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Java field broadcastId differs from its JSON key "broadcast_id".
 */
public class BulletMessageEarningsParams {

    /**
     * Kept without a JSON annotation, unlike broadcastId.
     */
    private String authorization;

    @JsonProperty("broadcast_id")
    private int broadcastId;

    public BulletMessageEarningsParams(String authorization, int broadcastId) {
        this.authorization = authorization;
        this.broadcastId = broadcastId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcastId() {
        return broadcastId;
    }
}
