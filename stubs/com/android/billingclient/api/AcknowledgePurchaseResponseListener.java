/*
 * Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener, told how
 * BillingClient.acknowledgePurchase ended.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
