package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Like MyQuestUpdateParams, the authorization travels in a field named token. The Java field
 * questId maps to "quest_id".
 */
public class MyQuestEnterParams {

    @JsonProperty("token")
    private String token;

    @JsonProperty("quest_id")
    private int questId;

    public MyQuestEnterParams(String token, int questId) {
        this.token = token;
        this.questId = questId;
    }

    public String getToken() {
        return token;
    }

    public int getQuestId() {
        return questId;
    }
}
