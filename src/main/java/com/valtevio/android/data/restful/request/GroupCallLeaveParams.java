/*
 * Counterpart of the join request for leaving a group call: authorization value, broadcast id as a
 * String under broadcast_id, and a party-room flag.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupCallLeaveParams {
    private String authorization;
    @JsonProperty("broadcast_id")
    private String broadcast_id;
    /**
     * Starts false and is set only by the three-argument constructor, which first delegates to the
     * two-argument one; there is no setter.
     */
    private boolean isPartyRoom;

    public GroupCallLeaveParams(String authorization, String broadcast_id) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
    }

    public GroupCallLeaveParams(String authorization, String broadcast_id, boolean isPartyRoom) {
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
