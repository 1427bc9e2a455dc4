/*
 * Holds authorization plus two ints, a subscription option id and a type, all set by the
 * constructor and returned by getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Subscription request for one subscription option.
 */
public class SubscribeParams {

    private String authorization;

    @JsonProperty("subscription_option_id")
    private int subscription_option_id;

    /**
     * The meaning of each type value is not defined here; the int is stored and sent under "type"
     * as given.
     */
    @JsonProperty("type")
    private int type;

    /**
     * Both ints are positional in the order option id, type, so swapping them compiles.
     */
    public SubscribeParams(String authorization, int subscription_option_id, int type) {
        this.authorization = authorization;
        this.subscription_option_id = subscription_option_id;
        this.type = type;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getSubscription_option_id() {
        return subscription_option_id;
    }

    public int getType() {
        return type;
    }
}
