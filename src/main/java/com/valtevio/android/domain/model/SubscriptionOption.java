/*
 * Holds one subscription option as Gson reads it from JSON; it has only getters, so every value
 * comes from parsing.
 */
package com.valtevio.android.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One way to pay for a VIP package, with the weekly and monthly prices.
 */
public class SubscriptionOption {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The plain id sits beside the nested paymentMethods object, and both come from the same JSON
     * record.
     */
    @SerializedName("payment_method_id")
    @Expose
    private Integer paymentMethodId;
    /**
     * Both pass amounts are Strings, with currencyCode naming their currency, so formatting or
     * comparing prices needs parsing first.
     */
    @SerializedName("weeklypass_amount")
    @Expose
    private String weeklypassAmount;
    @SerializedName("monthlypass_amount")
    @Expose
    private String monthlypassAmount;
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    @SerializedName("payment_methods")
    @Expose
    private PaymentMethods paymentMethods;

    public Integer getId() {
        return id;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getWeeklypassAmount() {
        return weeklypassAmount;
    }

    public String getMonthlypassAmount() {
        return monthlypassAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }
}
