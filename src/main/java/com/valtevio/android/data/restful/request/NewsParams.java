/*
 * Holds the authorization value and the page number for a news request, with page serialized under
 * the key page.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NewsParams {
    private String authorization;
    /**
     * No lower bound is enforced, so page 0 or negative values are passed on as given.
     */
    @JsonProperty("page")
    private int page;

    public NewsParams(String authorization, int page) {
        this.authorization = authorization;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
