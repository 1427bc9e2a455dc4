/*
 * Holds a clan id and a user id for a featured-chummy add request together with the authorization
 * value; the ids serialize as clan_id and user_id.
 */
package com.valtevio.android.data.restful.request;

import com.valtevio.android.data.restful.Parameter;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClanFeaturedChummyAddParams extends Parameter{

    private String authorization;

    @JsonProperty("clan_id")
    private int clan_id;

    @JsonProperty("user_id")
    private int user_id;

    /**
     * Assigns all three fields directly with no range or null checks, so callers own the validity
     * of the ids.
     */
    public ClanFeaturedChummyAddParams(String authorization, int clan_id, int user_id) {
        this.authorization = authorization;
        this.clan_id = clan_id;
        this.user_id = user_id;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
