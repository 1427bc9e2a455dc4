/*
 * Holds authorization, an int broadcast id and two strings (report id and reason), all set by the
 * constructor and returned unchanged by getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Report request. report_id is a String, such as "1", while broadcast_id is an int.
 */
public class ReportParams {

    private String authorization;

    @JsonProperty("broadcast_id")
    private int broadcast_id;

    @JsonProperty("report_id")
    private String report_id;

    @JsonProperty("reason")
    private String reason;

    /**
     * report_id and reason are adjacent String parameters, so passing them in the wrong order
     * still compiles. Only broadcast_id is typed int.
     */
    public ReportParams(String authorization, int broadcast_id, String report_id, String reason) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.report_id = report_id;
        this.reason = reason;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getReason() {
        return reason;
    }
}
