/*
 * Pairs the authorization value with a feedback message; the constructor stores the text
 * unchecked, so empty or null messages pass through.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Feedback request carrying the message text as given.
 */
public class FeedbackParams {

    private String authorization;

    @JsonProperty("message")
    private String message;

    public FeedbackParams(String authorization, String message) {
        this.authorization = authorization;
        this.message = message;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getMessage() {
        return message;
    }
}
