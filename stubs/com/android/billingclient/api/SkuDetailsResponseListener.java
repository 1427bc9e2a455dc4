/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener, told the answer of
 * BillingClient.querySkuDetailsAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
