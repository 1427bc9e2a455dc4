/*
 * Stand-in for com.facebook.GraphResponse, the answer to a GraphRequest. The app only logs it:
 * toString gives the JSON object answered.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + jsonObject + "}";
    }
}
