/*
 * Declares the presenter operations for VIP packages and coin top-ups, including Google Play
 * Billing Purchase objects passed to the callback, wallet and pending-purchase handling.
 */
package com.valtevio.android.presentation.presenter;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.domain.model.TopUpOptions;

import java.util.List;

public interface VipPackagesPresenter {

    void onStart();
    void initVipPackages(String token);

    void initSubscribe(String token, int live_type, int package_id);
    void initSubscribePackage(String token, int id);

    void initGooglePayTopUp(String referralCode);
    void initTopUpOptions(String token, int type);

    void initCoinPrices(List<TopUpOptions> options);
    void onTappedSubscribe(String price);

    /**
     * Receives the Purchase together with its package name, token, coin count and amount as
     * separate arguments.
     */
    void initTopUpCallback(String referral_code, int tap_score, Purchase purchase, String package_name, String purchase_token, int coins, int topup_amt, String subscription, String tag);


    void initVipPackageInfo(String token, Integer package_id);

    void initVipPackageItem(Object item);

    void initPendingPurchases();

    void onVerifiedSuccess(String receipt);

    void onWalletPurchase(int tapScoreReferral, Purchase purchase);

}
