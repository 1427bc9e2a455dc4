/*
 * Holds an authorization string, an int payment method id and a page number, all set by the
 * constructor and returned by getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paged request for the top-up options of one payment method.
 */
public class TopUpOptionsParams {

    private String authorization;

    /**
     * Jackson uses the key "payment_method_id" for this field; the value is stored without checks.
     */
    @JsonProperty("payment_method_id")
    private int payment_method_id;

    @JsonProperty("page")
    private int page;

    /**
     * Both ints are positional (payment method id, then page), so swapping them compiles.
     */
    public TopUpOptionsParams(String authorization, int payment_method_id, int page) {
        this.authorization = authorization;
        this.payment_method_id = payment_method_id;
        this.page = page;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getPayment_method_id() {
        return payment_method_id;
    }

    public int getPage() {
        return page;
    }
}
