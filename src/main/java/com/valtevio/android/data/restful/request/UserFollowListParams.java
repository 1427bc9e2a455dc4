/*
 * Holds authorization, a list type and a page number, all set by the constructor and read back
 * through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged follow list of the current user; type selects the list.
 */
public class UserFollowListParams {

    private String authorization;

    @JsonProperty("type")
    private int type;

    @JsonProperty("page")
    private int page;

    /**
     * This matches UserFollowIDParams without the user id. The ints go in the order type, page.
     */
    public UserFollowListParams(String authorization, int type, int page) {
        this.authorization = authorization;
        this.type = type;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }
}
