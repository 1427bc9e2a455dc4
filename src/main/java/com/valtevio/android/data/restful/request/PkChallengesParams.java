/*
 * Holds the authorization value and the page number for a Pk challenges request, serializing page
 * under its own name.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkChallengesParams {

    private String authorization;
    @JsonProperty("page")
    private int page;

    /**
     * Both values are stored as given; a null authorization or a zero page is not rejected.
     */
    public PkChallengesParams(String authorization, int page) {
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
