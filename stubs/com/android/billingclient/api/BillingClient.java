/*
 * Stand-in for com.android.billingclient.api.BillingClient, Google Play Billing's client. There is
 * no store to pay here, so nothing is ever bought:
 * - startConnection connects at once (OK);
 * - querySkuDetailsAsync answers (OK) with the details of the requested ids that the stand-in's
 *   own catalogue below holds, as a store's console would; other ids are left out;
 * - launchBillingFlow opens the flow (OK), which ends unpaid: the PurchasesUpdatedListener gets
 *   USER_CANCELED and no purchase, as when a purchase sheet is closed without paying. What the
 *   sheet would show is written to the log under the tag "BillingClient", e.g.
 *   "purchase of clv4_coins_500 (₱250.00) for account TU000001: not paid";
 * - queryPurchases finds none owned (OK, an empty list);
 * - consumeAsync and acknowledgePurchase answer ITEM_NOT_OWNED, as a store does for a token it
 *   does not know.
 * Every listener is called back on the main looper (posted), as the library calls them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** The store's catalogue: product id to price text, currency code and title. */
    private static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        product("clv4_coins_100", "₱50.00", "PHP", "100 Coins");
        product("clv4_coins_500", "₱250.00", "PHP", "500 Coins");
        product("clv4_coins_1000", "₱500.00", "PHP", "1,000 Coins");
        product("mayorweek", "$2.99", "USD", "Mayor Weekly Pass");
        product("mayormonth", "$9.99", "USD", "Mayor Monthly Pass");
        product("governorweek", "$8.99", "USD", "Governor Weekly Pass");
        product("governormonth", "$29.99", "USD", "Governor Monthly Pass");
        product("presidentweek", "$29.99", "USD", "President Weekly Pass");
        product("presidentmonth", "$99.99", "USD", "President Monthly Pass");
    }

    private static void product(String id, String price, String currency, String title) {
        CATALOGUE.put(id, new String[]{price, currency, title});
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String[] product = CATALOGUE.get(sku);
            if (product == null) {
                continue;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("price", product[0]);
                json.put("price_currency_code", product[1]);
                json.put("title", product[2]);
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingClient", "purchase of " + params.skuDetails.getSku() + " (" + params.skuDetails.getPrice()
                + ") for account " + params.obfuscatedAccountId + ": not paid");
        main.post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not paid."), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""),
                Collections.<Purchase>emptyList());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        main.post(() -> responseListener.onConsumeResponse(notOwned(), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(notOwned()));
    }

    private static BillingResult notOwned() {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }
}
