/*
 * Presenter for the coins screen that links CoinsView and the Play Billing steps it runs to REST
 * interactors for the wallet, top-up packages, top-up payloads and purchase callbacks. onStart
 * shows the dialog, starts the billing client and sets up the wallet. A buy tap starts the view's
 * payment flow, and initGooglePayTopUp fetches the developer payload the view then uses. After the
 * view verifies a purchase, initTopUpCallback sends its JSON, with the payload spliced in, and its
 * signature to the server; success sets up the wallet again. Every reply handler acts only on an
 * HTTP-success status, and errors share one onFailed.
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
import com.valtevio.android.presentation.fragment.view.CoinsView;
import com.valtevio.android.presentation.utilities.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CoinsPresenterImpl implements CoinsPresenter,
        UserWalletInt.userWalletListener,
        TopUpOptionsInt.topUpOptionsListener,
        WalletInt.walletListener,
        TopUpInt.topUpListener,
        TopUpCallbackInt.topUpCallbackListener{

    private CoinsView mWalletView;
    private Context mCtx;
    private UserWalletInt mUserWalletInteractor;
    private TopUpOptionsInt mTopUpOptionsInteractor;
    private WalletInt mWalletInteractor;
    private TopUpInt mTopUpInteractor;
    private TopUpCallbackInt mTopUpCallbackInteractor;
    private JSONObject mJSONObjectError;
    /**
     * page holds the last pagination links as text. nextPage keeps the last parsed next-page
     * number and is not reset when a later reply has no next link.
     */
    private String page;
    private int nextPage = 0;

    /**
     * Each interactor is created here. The context is passed to every request and is used to read
     * the HTTP_REQUEST_SUCCESSFUL resource in the replies.
     */
    public CoinsPresenterImpl(CoinsView pWalletView, Context pCtx)
    {
        this.mWalletView = pWalletView;
        this.mCtx = pCtx;
        mUserWalletInteractor = new UserWalletImpl();
        mTopUpOptionsInteractor = new TopUpOptionsImpl();
        mWalletInteractor = new WalletImpl();
        mTopUpInteractor = new TopUpImpl();
        mTopUpCallbackInteractor = new TopUpCallbackImpl();
    }

    @Override
    public void onStart() {
        // The dialog shown here is hidden by a reply handler that sees an HTTP-success status, or
        // by onFailed/onFailure.
        mWalletView.showDialog();
        mWalletView.setUpListener();
        mWalletView.startBillingClient();
        mWalletView.setUpMyWallet();
    }

    @Override
    public void initUserWallet(String accessToken) {
        UserWalletParams userWalletParams = new UserWalletParams(accessToken);
        mUserWalletInteractor.requestUserWallet(this,mCtx,userWalletParams);
    }

    @Override
    public void initGooglePayTopUp(String accessToken) {
        TopUpParams topUpParams = new TopUpParams(accessToken);
        // The reply's developer payload is passed to setUpGooglePayTopUp in
        // onSuccess(TopUpSuccess).
        mTopUpInteractor.requestTopUp(this,mCtx,topUpParams);
    }

    @Override
    public void initPendingPurchases() {
        mWalletView.setUpPurchases();
    }

    @Override
    public void onWalletPurchase(int responseCode, Purchase purchase) {
          // The view checks responseCode and the purchase, and onVerifiedSuccess then hands the
          // purchase token to setUpConsumablePurchase.
          mWalletView.verifyPurchaseState(responseCode,purchase);
    }

    @Override
    public void onVerifiedSuccess(String purchaseToken) {mWalletView.setUpConsumablePurchase(purchaseToken);}

    @Override
    public void initTopUpCallback(String accessToken,int packageId,Purchase purchase,String developerPayload,String orderId,int quantity, int premiumCoins,String currencyCode,String price)
    {
        LogUtils.d("WalletPresenterImpl",purchase.getOriginalJson() + "\n" + developerPayload);
        // quantity and premiumCoins are sent as strings, while price must be plain integer digits:
        // "499" parses, but "4.99" or "1,000" throws NumberFormatException before any request is
        // made.
        TopUpCallbackParams topUpCallbackParams = new TopUpCallbackParams(accessToken,packageId,setDeveloperPayload(purchase.getOriginalJson(),developerPayload),
                        purchase.getSignature(),orderId,String.valueOf(quantity),String.valueOf(premiumCoins),currencyCode,Integer.parseInt(price));
        mTopUpCallbackInteractor.requestTopUpCallback(this,mCtx,topUpCallbackParams);
    }

    @Override
    public void onTappedBuy(String pkgId) {
         // Only null counts as no selection; an empty string still starts the payment flow.
         if(pkgId != null)
         {
             mWalletView.showDialog();
             mWalletView.processPaymentFlow();
         }else{
             mWalletView.showMessage("Please select coin package");
         }
    }

    @Override
    public void initTopUpOptions(String accessToken, int mPageNumber) {
        TopUpOptionsParams topUpOptionsParams = new TopUpOptionsParams(accessToken,2,mPageNumber);
        mTopUpOptionsInteractor.requestTopUpOptions(this,mCtx,topUpOptionsParams);
    }

    /**
     * String.replace substitutes every "}", so json is expected to hold one closing brace, as a
     * flat object does. Example: {"a":1} with payload "x" (quotes included) becomes
     * {"a":1,"developerPayload":"x"}. The payload is inserted as it is, unquoted, so it must
     * already be a JSON value.
     */
    private String setDeveloperPayload(String json,String devPayload)
    {
        return json.replace("}", ",\"developerPayload\":" + devPayload + "}");
    }

    private String getActualData(String value)
    {
        return value.contains(",") ? value.replace(",","") : value;
    }

    @Override
    public void onSuccess(UserWalletSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            // The dialog is hidden only on an HTTP-success status; other statuses leave it open.
            mWalletView.hideDialog();
            mWalletView.setMyWallet(data.getData());
        }
    }

    @Override
    public void onSuccess(TopUpOptionsSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            // Example: links text ending in "page=3}" gives "3}" after the last "=", then "3" once
            // the brace is removed, so the view is told page 3. Text of "[]" or text without
            // "next" skips the page update.
            if(data.getPagination() != null) {
                page = data.getPagination().getLinks().toString();
                if((!page.equals("[]")) && (page.contains("next"))) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    mWalletView.setUpNextPage(nextPage);
                }
            }
            // Packages are delivered whether or not pagination was present.
            mWalletView.setUpPackages(data.getData());
        }
    }

    @Override
    public void onSuccess(WalletSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            mWalletView.hideDialog();
            // The first element is passed on. An empty data list throws
            // IndexOutOfBoundsException here.
            mWalletView.setMyWallet(data.getData().get(0));
        }
    }

    @Override
    public void onSuccess(TopUpSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            mWalletView.hideDialog();
            LogUtils.d("WalletPresenterImpl",data.getData().getDeveloperPayload());
            mWalletView.setUpGooglePayTopUp(data.getData().getDeveloperPayload());
        }
    }

    @Override
    public void onSuccess(TopUpCallBackSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            mWalletView.hideDialog();
            // The wallet view is set up again after the server accepts the purchase, as in
            // onStart.
            mWalletView.setUpMyWallet();
        }
    }

    @Override
    public void onFailed(ResponseBody errors) {
        // Fallbacks in order: top-level message plus errors.new_password, then error.message, then
        // top-level message plus errors.password, then the top-level message alone. Each later
        // step runs only when the one before it throws.
        try{
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(errors.string());
            mWalletView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        }catch(Exception e){
            try{
                mWalletView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }catch(Exception ee){
                ee.printStackTrace();
                try {
                    mWalletView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                }catch(Exception eee){
                    eee.printStackTrace();
                    // The null check covers bodies that were not JSON, so that case ends with no
                    // message.
                    if(mJSONObjectError != null && mJSONObjectError.has("message")){
                        mWalletView.showMessage(mJSONObjectError.optString("message"));
                    }
                }
            }
            e.printStackTrace();
        }
        // Runs after every path, including when all parsing failed.
        mWalletView.hideDialog();
    }

    @Override
    public void onFailure() {
        // There is no body to read here, so the dialog is hidden without a message.
        mWalletView.hideDialog();
    }
}
