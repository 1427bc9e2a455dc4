/*
 * Drives the wallet screen. onStart prepares the dialog, listener, billing client and wallet view,
 * and each init method sends one request through its interactor with this presenter as listener. A
 * top-up runs as a chain: initGooglePayTopUp gets a developer payload, the view buys with it, the
 * purchase returns through onWalletPurchase and onVerifiedSuccess, and initTopUpCallback reports
 * it to the server, after which the wallet is set up again. Replies count only when their status
 * equals the HTTP_REQUEST_SUCCESSFUL integer resource, and failures always end with the dialog
 * hidden.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.TopUpCallbackParams;
import com.valtevio.android.data.restful.request.TopUpOptionsParams;
import com.valtevio.android.data.restful.request.TopUpParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.data.restful.response.TopUpOptionsSuccess;
import com.valtevio.android.data.restful.response.TopUpSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;
import com.valtevio.android.data.restful.response.WalletSuccess;
import com.valtevio.android.domain.interactor.TopUpCallbackImpl;
import com.valtevio.android.domain.interactor.TopUpCallbackInt;
import com.valtevio.android.domain.interactor.TopUpImpl;
import com.valtevio.android.domain.interactor.TopUpInt;
import com.valtevio.android.domain.interactor.TopUpOptionsImpl;
import com.valtevio.android.domain.interactor.TopUpOptionsInt;
import com.valtevio.android.domain.interactor.UserWalletImpl;
import com.valtevio.android.domain.interactor.UserWalletInt;
import com.valtevio.android.domain.interactor.WalletImpl;
import com.valtevio.android.domain.interactor.WalletInt;
import com.valtevio.android.presentation.activity.view.WalletView;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.utilities.StringUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class WalletPresenterImpl implements WalletPresenter, UserWalletInt.userWalletListener,
        TopUpOptionsInt.topUpOptionsListener,
        WalletInt.walletListener,
        TopUpInt.topUpListener,
        TopUpCallbackInt.topUpCallbackListener {

    private WalletView mWalletView;
    private Context mCtx;
    /**
     * Kept as a field so each fallback in onFailed can reuse the body parsed in its outer try.
     */
    private JSONObject mJSONObjectError;
    private String page;
    /**
     * Last page parsed from a next link; starts at 0 and is kept when a reply has no next link.
     */
    private int nextPage = 0;

    private UserWalletInt mUserWalletInteractor;
    private TopUpOptionsInt mTopUpOptionsInteractor;
    private WalletInt mWalletInteractor;
    private TopUpInt mTopUpInteractor;
    private TopUpCallbackInt mTopUpCallbackInteractor;

    public WalletPresenterImpl(WalletView mWalletView, Context mCtx) {
        this.mWalletView = mWalletView;
        this.mCtx = mCtx;
        mUserWalletInteractor = new UserWalletImpl();
        mTopUpOptionsInteractor = new TopUpOptionsImpl();
        mWalletInteractor = new WalletImpl();
        mTopUpInteractor = new TopUpImpl();
        mTopUpCallbackInteractor = new TopUpCallbackImpl();
    }

    @Override
    public void onStart() {
        // This dialog is hidden by the wallet, options and top-up replies, or by any failure.
        mWalletView.showDialog();
        mWalletView.setUpListener();
        mWalletView.startBillingClient();
        // setUpMyWallet is called again after a confirmed top-up callback.
        mWalletView.setUpMyWallet();
        mWalletView.checkNetwork();
    }

    @Override
    public void initUserWallet(String accessToken) {
        UserWalletParams mUserWalletParams = new UserWalletParams(accessToken);
        mUserWalletInteractor.requestUserWallet(this, mCtx, mUserWalletParams);
    }

    @Override
    public void initGooglePayTopUp(String accessToken) {
        TopUpParams mTopUpParams = new TopUpParams(accessToken);
        mTopUpInteractor.requestTopUp(this, mCtx, mTopUpParams);
    }

    @Override
    public void initPendingPurchases() {
        mWalletView.setUpPurchases();
    }

    @Override
    public void onWalletPurchase(int responseCode, Purchase purchase) {
        mWalletView.verifyPurchaseState(responseCode, purchase);
    }

    @Override
    public void onVerifiedSuccess(String productID) {
        mWalletView.setUpConsumablePurchase(productID);
    }

    @Override
    public void initTopUpCallback(String accessToken, int id, Purchase purchase,
                                  String developerPayload, String productId, int price, int qty,
                                  String currency, String amount) {
        LogUtils.d("WalletPresenterImpl", purchase.getOriginalJson() + "\n" + developerPayload);
        // The dialog is shown again for the callback request; a failure hides it in onFailed or
        // onFailure.
        mWalletView.showDialog();

        // Unlike the VIP screen, the amount goes through StringUtils.getWholeNumber before
        // Integer.parseInt, which still throws NumberFormatException if that result is not a plain
        // integer.
        TopUpCallbackParams mTopUpCallbackParams = new TopUpCallbackParams(accessToken, id,
                setDeveloperPayload(purchase.getOriginalJson(), developerPayload),
                purchase.getSignature(), productId, String.valueOf(price), String.valueOf(qty), currency,
                Integer.parseInt(StringUtils.getWholeNumber(amount)));
        mTopUpCallbackInteractor.requestTopUpCallback(this, mCtx, mTopUpCallbackParams);
    }

    @Override
    public void initTopUpOptions(String accessToken, int page) {
        TopUpOptionsParams mTopUpOptionsParams =
                new TopUpOptionsParams(accessToken, 2, page);
        mTopUpOptionsInteractor.requestTopUpOptions(this, mCtx, mTopUpOptionsParams);
    }

    // Adds the developer payload field in front of every closing brace of the purchase JSON.
    private String setDeveloperPayload(String originalJson, String developerPayload) {
        // Example: {"a":1} with the payload "p" (quotes included) becomes
        // {"a":1,"developerPayload":"p"}, so the payload must already be valid JSON.
        return originalJson.replace("}", ",\"developerPayload\":" + developerPayload + "}");
    }

    private String getActualData(String amount) {
        String converted;
        if (amount.contains(",")) {
            converted = amount.replace(",", "");
        } else {
            converted = amount;
        }
        return converted;
    }

    @Override
    public void onSuccess(UserWalletSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mWalletView.hideDialog();
            mWalletView.setMyWallet(successModel.getData());
        }
    }

    @Override
    public void onSuccess(TopUpOptionsSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // The dialog is hidden before paging is parsed, so it closes even if parseInt throws
            // below.
            mWalletView.hideDialog();

            if (successModel.getPagination() != null) {
                page = successModel.getPagination().getLinks().toString();
                // Same parsing as the VIP screen: a links text ending in "page=4}" gives the tail
                // "4}", then "4", so nextPage becomes 4; "[]" or a text without "next" leaves it
                // unchanged.
                if (!page.equals("[]") && page.contains("next")) {
                    String pageNumber = page.substring(page.lastIndexOf("=") + 1).replace("}", "");
                    nextPage = Integer.parseInt(pageNumber);

                    mWalletView.setUpNextPage(nextPage);
                }
            }
            // The whole options list goes to the view in one call.
            mWalletView.setUpPackages(successModel.getData());
        }
    }

    @Override
    public void onSuccess(TopUpSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mWalletView.hideDialog();
            LogUtils.d("WalletPresenterImpl", successModel.getData().getDeveloperPayload());
            // The logged payload is handed to the view to start the purchase.
            mWalletView.setUpGooglePayTopUp(successModel.getData().getDeveloperPayload());
        }
    }

    @Override
    public void onSuccess(WalletSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mWalletView.hideDialog();
            // Only the first wallet in the list is shown; an empty list makes get(0) throw.
            mWalletView.setMyWallet(successModel.getData().get(0));
        }
    }

    @Override
    public void onSuccess(TopUpCallBackSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // A confirmed callback shows the raffle entry from the reply and refreshes the wallet
            // through setUpMyWallet.
            mWalletView.showRaffleEntry(successModel);
            mWalletView.setUpMyWallet();
        }
    }

    @Override
    public void onFailed(ResponseBody errorModel) {
        // Tries the same shapes as the VIP presenter in turn: message plus errors.new_password,
        // then error.message alone, then message plus errors.password.
        try {
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(errorModel.string());
            mWalletView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception ex) {
            try {
                mWalletView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    mWalletView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            ex.printStackTrace();
        }
        // Runs after every branch, including when all shapes fail, so the dialog always closes.
        mWalletView.hideDialog();
    }

    @Override
    public void onFailure() {
        // No message is shown here; only the dialog is hidden.
        mWalletView.hideDialog();
    }
}
