/*
 * Declares void callbacks for a coin top-up screen that uses the Google Play Billing Library's
 * Purchase type. Methods such as startBillingClient, setUpPurchases and verifyPurchaseState name
 * the billing steps, but the interface itself fixes no order among them.
 */
package com.valtevio.android.presentation.fragment.view;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.model.Wallet;

import java.util.List;

public interface CoinsView {
    void startBillingClient();
    void setUpMyWallet();
    void setUpPurchases();
    void setUpPackages(List<TopUpOptions> packages);
    void setUpNextPage(int page);

    void showMessage(String message);
    void setMyWallet(WalletInfo walletInfo);
    void processPaymentFlow();
    void onTappedWallet(Wallet wallet, String productID);
    void setUpListener();

    void setUpConsumablePurchase(String productID);
    /**
     * purchaseState arrives as a separate int even though Purchase carries its own state, so this
     * signature does not bind the two values together.
     */
    void verifyPurchaseState(int purchaseState, Purchase purchase);
    void setUpGooglePayTopUp(String productID);
    void showDialog();
    void hideDialog();
}
