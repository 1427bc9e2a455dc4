/*
 * Holds the values for an advertisement reward request: a credential string plus the advertisement
 * id and amount, each of which Jackson maps to the snake_case JSON name given in its annotation.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdvertisementRewardParams {
    /**
     * Authorization value kept beside the body fields; unlike them it carries no JsonProperty
     * name, so only the annotated fields fix explicit wire names.
     */
    private String authorization;
    @JsonProperty("advertisement_id")
    private int advertisement_id;
    @JsonProperty("amount")
    private int amount;

    public AdvertisementRewardParams(String authorization, int advertisement_id, int amount) {
        this.authorization = authorization;
        this.advertisement_id = advertisement_id;
        this.amount = amount;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getAdvertisement_id() {
        return advertisement_id;
    }

    public void setAdvertisement_id(int advertisement_id) {
        this.advertisement_id = advertisement_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
