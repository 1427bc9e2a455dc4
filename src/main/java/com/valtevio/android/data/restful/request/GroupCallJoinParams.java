/*
 * Holds the broadcast id of a group call to join, the authorization value and a party-room flag;
 * only broadcast_id carries a JsonProperty key.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupCallJoinParams{

    private String authorization;

    @JsonProperty("broadcast_id")
    private String broadcast_id;
    /**
     * Defaults to false when the two-argument constructor is used and has no setter, so it is
     * fixed at construction.
     */
    private boolean isPartyRoom;

    public GroupCallJoinParams(String authorization, String broadcast_id) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
    }

    public GroupCallJoinParams(String authorization, String broadcast_id, boolean isPartyRoom) {
        this(authorization, broadcast_id);
        this.isPartyRoom = isPartyRoom;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public void setBroadcast_id(String broadcast_id) {
        this.broadcast_id = broadcast_id;
    }

    public boolean isPartyRoom() {
        return isPartyRoom;
    }
}
