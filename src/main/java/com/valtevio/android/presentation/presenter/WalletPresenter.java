/*
 * Actions the wallet screen asks of its presenter: loading the wallet and paged top-up options,
 * starting a Google Play top-up, handing billing results to the view, and reporting a finished
 * purchase to the server.
 */
package com.valtevio.android.presentation.presenter;

import com.android.billingclient.api.Purchase;

public interface WalletPresenter {

    void onStart();

    void initUserWallet(String accessToken);

    void initGooglePayTopUp(String accessToken);

    void initPendingPurchases();

    void onWalletPurchase(int responseCode, Purchase purchase);

    void onVerifiedSuccess(String sku);

    void initTopUpCallback(String accessToken, int id, Purchase purchase,
                           String developerPayload, String productId, int price, int qty,
                           String currency, String amount);

    void initTopUpOptions(String accessToken, int page);
}
