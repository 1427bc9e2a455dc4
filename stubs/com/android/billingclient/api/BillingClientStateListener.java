/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener, told when
 * BillingClient.startConnection is done (here always OK) or the connection is lost (never here).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
