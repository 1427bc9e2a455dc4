/*
 * Holds authorization, a search term and a page number, all set by the constructor and returned by
 * getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged user search by chums id or name.
 */
public class SearchUserParams {

    private String authorization;

    /**
     * A single string serves as both kinds of search input, sent under the key "chumsid_or_name".
     */
    @JsonProperty("chumsid_or_name")
    private String chumsid_or_name;

    @JsonProperty("page")
    private int page;

    /**
     * The page is stored as passed, with no lower bound, so 0 or a negative value is kept.
     */
    public SearchUserParams(String authorization, String chumsid_or_name, int page) {
        this.authorization = authorization;
        this.chumsid_or_name = chumsid_or_name;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getChumsid_or_name() {
        return chumsid_or_name;
    }

    public int getPage() {
        return page;
    }
}
