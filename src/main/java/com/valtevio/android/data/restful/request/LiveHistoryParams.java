/*
 * Holds the authorization value, a start date, an end date and a page number for a paged live
 * history request, each set once by the constructor.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged date range request. The dates are Strings, not checked here.
 */
public class LiveHistoryParams {

    private String authorization;

    @JsonProperty("start_date")
    private String start_date;

    @JsonProperty("end_date")
    private String end_date;

    @JsonProperty("page")
    private int page;

    /**
     * start_date and end_date are both Strings, so a reversed pair still compiles and is stored as
     * given.
     */
    public LiveHistoryParams(String authorization, String start_date, String end_date, int page) {
        this.authorization = authorization;
        this.start_date = start_date;
        this.end_date = end_date;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getPage() {
        return page;
    }
}
