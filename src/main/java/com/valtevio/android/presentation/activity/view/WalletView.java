/*
 * Declares the wallet screen's contract: showing the wallet and top-up packages, the Google Play
 * Billing steps of starting the client, checking a purchase's state, recording a top-up and
 * consuming the purchase, plus paging, dialogs and messages.
 */
package com.valtevio.android.presentation.activity.view;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.model.Wallet;

import java.util.List;

public interface WalletView {

    void setUpMyWallet();

    void showDialog();

    void setUpListener();

    void hideDialog();

    void checkNetwork();

    void onTappedWallet(Wallet wallet, String s);

    void showMessage(String message);

    void setUpNextPage(int page);

    void setMyWallet(WalletInfo walletInfo);

    void setUpPurchases();

    void setUpPackages(List<TopUpOptions> topUpOptions);

    void startBillingClient();

    /**
     * purchases is a single Billing Library Purchase, not a list, and responseCode is a plain int.
     */
    void verifyPurchaseState(int responseCode, Purchase purchases);

    void setUpGooglePayTopUp(String transaction);

    void setUpConsumablePurchase(String token);

    /**
     * Receives the raw TopUpCallBackSuccess response rather than a domain model.
     */
    void showRaffleEntry(TopUpCallBackSuccess topUpCallBackSuccess);

}
