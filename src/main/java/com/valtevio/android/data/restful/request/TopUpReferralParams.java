/*
 * Holds authorization and four ints for a referral top-up (broadcast id, broadcaster user id,
 * top-up option id and bonus gem), all set by the constructor and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Referral top-up request. Four positional ints follow authorization.
 */
public class TopUpReferralParams {

    private String authorization;

    /**
     * The same keys appear as Strings in TopUpCallbackParams; here they are int, so they can never
     * be null.
     */
    @JsonProperty("broadcast_id")
    private int broadcast_id;

    @JsonProperty("broadcaster_user_id")
    private int broadcaster_user_id;

    @JsonProperty("topup_option_id")
    private int topup_option_id;

    @JsonProperty("bonus_gem")
    private int bonus_gem;

    /**
     * The parameter order is broadcast_id, broadcaster_user_id, topup_option_id, bonus_gem. Each
     * must line up with its JSON key, because the compiler cannot catch a swap between ints.
     */
    public TopUpReferralParams(String authorization, int broadcast_id, int broadcaster_user_id,
                               int topup_option_id, int bonus_gem) {
        this.authorization = authorization;
        this.broadcast_id = broadcast_id;
        this.broadcaster_user_id = broadcaster_user_id;
        this.topup_option_id = topup_option_id;
        this.bonus_gem = bonus_gem;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getBroadcast_id() {
        return broadcast_id;
    }

    public int getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public int getTopup_option_id() {
        return topup_option_id;
    }

    public int getBonus_gem() {
        return bonus_gem;
    }
}
