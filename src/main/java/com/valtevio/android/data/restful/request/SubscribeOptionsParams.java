/*
 * Holds an authorization string and an int VIP package id, both fixed at construction and read
 * through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the payment options of one VIP package.
 */
public class SubscribeOptionsParams {

    private String authorization;

    /**
     * Jackson uses the key "vip_package_id" for this field; the id is stored without any range
     * check.
     */
    @JsonProperty("vip_package_id")
    private int vip_package_id;

    public SubscribeOptionsParams(String authorization, int vip_package_id) {
        this.authorization = authorization;
        this.vip_package_id = vip_package_id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getVip_package_id() {
        return vip_package_id;
    }
}
