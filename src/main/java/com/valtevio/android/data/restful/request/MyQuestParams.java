package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Like MyQuestUpdateParams, the authorization travels in a field named token. batch is stored
 * but has no getter; only the token reaches the service.
 */
public class MyQuestParams {

    @JsonProperty("token")
    private String token;

    @JsonProperty("batch")
    private int batch;

    public MyQuestParams(String token, int batch) {
        this.token = token;
        this.batch = batch;
    }

    public String getToken() {
        return token;
    }
}
