/*
 * Contract between the coins screen and its presenter, covering wallet loading, paged top-up
 * packages, the purchase flow and reporting a purchase to the server.
 */
package com.valtevio.android.presentation.presenter;

import com.android.billingclient.api.Purchase;

public interface CoinsPresenter {
        void onStart();
        void initUserWallet(String accessToken);
        void initGooglePayTopUp(String accessToken);
        void initPendingPurchases();
        void onWalletPurchase(int responseCode, Purchase purchase);
        void onVerifiedSuccess(String purchaseToken);
        /**
         * price must be a string of plain integer digits, since CoinsPresenterImpl parses it with
         * Integer.parseInt.
         */
        void initTopUpCallback(String accessToken,int packageId,Purchase purchase,String developerPayload,String orderId,int quantity, int premiumCoins,String currencyCode,String price);
        void onTappedBuy(String packageId);
        void initTopUpOptions(String accessToken, int mPageNumber);
}
