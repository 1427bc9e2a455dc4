/*
 * Holds the id of a clan to join and the authorization value; the id goes out under the JSON key
 * clan_id.
 */
package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClanJoinParams extends Parameter {

    private String authorization;

    /**
     * Primitive int, so it always has a value; the constructor sets it, and no check rejects 0 or
     * negatives.
     */
    @JsonProperty("clan_id")
    private int clan_id;

    public ClanJoinParams(String authorization, int clan_id) {
        this.authorization = authorization;
        this.clan_id = clan_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getClan_id() {
        return clan_id;
    }

    public void setClan_id(int clan_id) {
        this.clan_id = clan_id;
    }
}
