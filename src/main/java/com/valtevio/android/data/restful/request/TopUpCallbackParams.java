/*
 * Holds the data for an in-app purchase callback: authorization, an int response code, purchase
 * data with its signature, referral values and a bonus gem count. The constructor sets all nine
 * fields, and each has a getter, with no setters. Every field except authorization carries a
 * Jackson @JsonProperty key that matches its field name.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * In-app purchase callback. referral_topup is a String; only "1" makes the referral values
 * go out.
 */
public class TopUpCallbackParams {

    private String authorization;

    /**
     * This is a plain int, so there is no null case; it is stored exactly as the caller passes it.
     */
    @JsonProperty("response_code")
    private int response_code;

    /**
     * This string and the signature below are stored as passed, without parsing or verification.
     */
    @JsonProperty("inapp_purchase_data")
    private String inapp_purchase_data;

    @JsonProperty("inapp_data_signature")
    private String inapp_data_signature;

    /**
     * This is a String, not a boolean or an int, so any text value is accepted as it stands.
     */
    @JsonProperty("referral_topup")
    private String referral_topup;

    /**
     * The broadcast, broadcaster and top-up option ids are Strings here, whereas
     * TopUpReferralParams holds the same three keys as ints.
     */
    @JsonProperty("broadcast_id")
    private String broadcast_id;

    @JsonProperty("broadcaster_user_id")
    private String broadcaster_user_id;

    @JsonProperty("topup_option_id")
    private String topup_option_id;

    /**
     * Unlike the ids above, the bonus gem count is an int, so it has no null case.
     */
    @JsonProperty("bonus_gem")
    private int bonus_gem;

    /**
     * The parameters are positional: authorization, response code, purchase data, signature,
     * referral flag, broadcast id, broadcaster id, option id, bonus gem. Six adjacent String
     * parameters mean a mistake in their order still compiles.
     */
    public TopUpCallbackParams(String authorization, int response_code, String inapp_purchase_data,
                               String inapp_data_signature, String referral_topup,
                               String broadcast_id, String broadcaster_user_id,
                               String topup_option_id, int bonus_gem) {
        this.authorization = authorization;
        this.response_code = response_code;
        this.inapp_purchase_data = inapp_purchase_data;
        this.inapp_data_signature = inapp_data_signature;
        this.referral_topup = referral_topup;
        this.broadcast_id = broadcast_id;
        this.broadcaster_user_id = broadcaster_user_id;
        this.topup_option_id = topup_option_id;
        this.bonus_gem = bonus_gem;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getResponse_code() {
        return response_code;
    }

    public String getInapp_purchase_data() {
        return inapp_purchase_data;
    }

    public String getInapp_data_signature() {
        return inapp_data_signature;
    }

    public String getReferral_topup() {
        return referral_topup;
    }

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public String getBroadcaster_user_id() {
        return broadcaster_user_id;
    }

    public String getTopup_option_id() {
        return topup_option_id;
    }

    public int getBonus_gem() {
        return bonus_gem;
    }
}
