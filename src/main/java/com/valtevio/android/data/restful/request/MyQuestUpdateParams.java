/*
 * Holds a token string and a broadcast id for a quest update; unlike its neighbours it declares no
 * JsonProperty names, so any serialized keys follow the field or accessor names.
 */
package com.valtevio.android.data.restful.request;

public class MyQuestUpdateParams {
    private String token;
    private int broadcastId;

    public MyQuestUpdateParams(String token, int broadcastId) {
        this.token = token;
        this.broadcastId = broadcastId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        this.broadcastId = broadcastId;
    }
}
