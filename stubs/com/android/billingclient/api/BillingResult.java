/*
 * Stand-in for com.android.billingclient.api.BillingResult, a store answer: a response code of
 * BillingClient.BillingResponseCode and a debug message.
 */
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
