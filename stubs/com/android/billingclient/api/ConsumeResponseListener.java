/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener, told how
 * BillingClient.consumeAsync ended, with the purchase token it was given.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
