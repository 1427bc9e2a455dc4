package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Date range and page request; the Java fields startDate and endDate map to "start_date" and
 * "end_date". The dates are Strings, not checked here.
 */
public class CocBattleHistoryParams {

    private String authorization;

    @JsonProperty("start_date")
    private String startDate;

    @JsonProperty("end_date")
    private String endDate;

    private int page;

    public CocBattleHistoryParams(String authorization, String startDate, String endDate, int page) {
        this.authorization = authorization;
        this.startDate = startDate;
        this.endDate = endDate;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPage() {
        return page;
    }
}
