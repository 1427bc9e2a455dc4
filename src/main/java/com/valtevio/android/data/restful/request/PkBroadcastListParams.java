/*
 * Holds the authorization value and the page number for a Pk broadcast list request; page is
 * written under the JSON key page.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkBroadcastListParams {
    private String authorization;
    /**
     * Set by the constructor and the setter without any range check.
     */
    @JsonProperty("page")
    private int page;

    public PkBroadcastListParams(String authorization, int page) {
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
