/*
 * Declares void callbacks for a VIP package screen that both lists packages and runs Google Play
 * Billing purchases. It shares several billing method names with CoinsView, such as
 * startBillingClient, setUpConsumablePurchase, verifyPurchaseState and setUpGooglePayTopUp, but
 * the two interfaces are independent. This one adds setUpAcknowledgePurchase, and its showMessage
 * takes a success flag.
 */
package com.valtevio.android.presentation.fragment.view;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.domain.model.SubscribeOptionInfo;
import com.valtevio.android.domain.model.SubscriptionOption;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.domain.model.VipPackageItems;

import java.util.List;

public interface VipPackagesView {
    void setUpLayoutManager();
    void setUpListeners();
    void setUpPackages(List<VipPackageInfo> packageInfo);
    void setUpCoinDetails(List<TopUpOptions> topUpOptions);
    /**
     * vipPackageId is boxed and may be null.
     */
    void setUpPackageItemDetail(String name, Integer vipPackageId);
    void setUpVipPackageDetail(VipPackageInfo packageDetail, VipPackageItems packageItems);
    void showDialog();
    void hideDialog();

    void startBillingClient();
    /**
     * setUpProductID takes one TopUpOptions separately from the full list of them, so the chosen
     * option and the list travel together.
     */
    void setUpProductID(TopUpOptions googlePay, List<TopUpOptions> topUpOptionsList);

    void setUpPurchases();
    void setUpAcknowledgePurchase(String productID);
    void setUpConsumablePurchase(String productID);
    /**
     * As in CoinsView, purchaseState is an int separate from the Purchase's own state.
     */
    void verifyPurchaseState(int purchaseState, Purchase purchase);
    void setUpGooglePayTopUp(String productID);
    void onFailure();
    void setUpNextPage(int page);
    void showMessage(String message, boolean success);
    void checkNetwork();

    void initGooglePayTopUp();
    void savePass();
    void gotoWallet();
    void goToSubscription();
    void initNotVip();
    /**
     * initSubscribeVipPackage receives a SubscribeOptionInfo together with a separate list of
     * SubscriptionOption, which is a distinct type.
     */
    void initSubscribeVipPackage(SubscribeOptionInfo subscribeOptionInfo, List<SubscriptionOption> subscriptionOptionList);
    void initSuccessPurchase();
}
