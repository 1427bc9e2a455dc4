/*
 * Wraps only an authorization string, set by the constructor and returned by its single getter.
 */
package com.valtevio.android.data.restful.request;

/**
 * Request for the report reasons.
 */
public class ReportReasonsParams {

    private String authorization;

    public ReportReasonsParams(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
