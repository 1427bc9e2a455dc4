package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment method of a subscription option, e.g. slug "googlepay" or "coins".
 */
public class PaymentMethods {
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getSlug() {
        return slug;
    }
}
