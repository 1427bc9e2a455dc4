/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener, told how a billing flow
 * ended: here always unpaid (USER_CANCELED and no purchases).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
