/*
 * Drives the VIP packages screen. It asks the view to set up the dialog, listeners, billing client
 * and list layout, and it sends each server request through its own interactor with itself as the
 * listener. Each typed onSuccess reply is turned back into view calls, but only when its status
 * equals the HTTP_REQUEST_SUCCESSFUL integer resource. A subscribe reply either finishes at once
 * when it carries an end date, or hands a developer payload to the view for a Google Play
 * purchase; that purchase comes back through onWalletPurchase, onVerifiedSuccess and
 * initTopUpCallback. Errors arrive at onFailed with the raw body, or at onFailure with none.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.billingclient.api.Purchase;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MySubscriptionParams;
import com.valtevio.android.data.restful.request.SubscribeOptionsParams;
import com.valtevio.android.data.restful.request.SubscribeParams;
import com.valtevio.android.data.restful.request.TopUpCallbackParams;
import com.valtevio.android.data.restful.request.TopUpOptionsParams;
import com.valtevio.android.data.restful.request.TopUpParams;
import com.valtevio.android.data.restful.request.VIPPackageDetailParams;
import com.valtevio.android.data.restful.request.VIPPackageParams;
import com.valtevio.android.data.restful.response.MySubscriptionSuccess;
import com.valtevio.android.data.restful.response.SubscribeOptionsSuccess;
import com.valtevio.android.data.restful.response.SubscribeSuccess;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.data.restful.response.TopUpOptionsSuccess;
import com.valtevio.android.data.restful.response.TopUpSuccess;
import com.valtevio.android.data.restful.response.VIPPackageDetailSuccess;
import com.valtevio.android.data.restful.response.VIPPackageSuccess;
import com.valtevio.android.domain.interactor.MySubscriptionImpl;
import com.valtevio.android.domain.interactor.MySubscriptionInt;
import com.valtevio.android.domain.interactor.SubscribeImpl;
import com.valtevio.android.domain.interactor.SubscribeInt;
import com.valtevio.android.domain.interactor.SubscribeOptionsImpl;
import com.valtevio.android.domain.interactor.SubscribeOptionsInt;
import com.valtevio.android.domain.interactor.TopUpCallbackImpl;
import com.valtevio.android.domain.interactor.TopUpCallbackInt;
import com.valtevio.android.domain.interactor.TopUpImpl;
import com.valtevio.android.domain.interactor.TopUpInt;
import com.valtevio.android.domain.interactor.TopUpOptionsImpl;
import com.valtevio.android.domain.interactor.TopUpOptionsInt;
import com.valtevio.android.domain.interactor.VipPackageDetailImpl;
import com.valtevio.android.domain.interactor.VipPackageDetailInt;
import com.valtevio.android.domain.interactor.VipPackageImpl;
import com.valtevio.android.domain.interactor.VipPackageInt;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.presentation.fragment.view.VipPackagesView;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One instance listens to all eight interactors, and Java picks the onSuccess overload by the
 * reply type, so each request's result lands in its own method below.
 */
public class VipPackagesPresenterImpl implements VipPackagesPresenter,
        VipPackageInt.vipPackageListener,
        VipPackageDetailInt.vipPackageDetailListener,
        SubscribeOptionsInt.subcribeOptionsListener,
        SubscribeInt.subscribeListener,
        TopUpOptionsInt.topUpOptionsListener,
        TopUpInt.topUpListener,
        TopUpCallbackInt.topUpCallbackListener,
        MySubscriptionInt.mySubscriptionListener{

    private VipPackagesView mVipPackagesView;
    private Context mCtx;
    /**
     * Kept as a field so the nested catch blocks in onFailed can still read the body that was
     * parsed in the outer try after a lookup on it fails.
     */
    private JSONObject mJSONObjectError;
    private DateUtils mDateFormatter;
    /**
     * Text of the last pagination links seen; only the top-up options reply writes it.
     */
    private String page;
    /**
     * Last page number parsed from a next link. It stays 0 until one is found and keeps its old
     * value when a later reply has no next link.
     */
    private int nextPage = 0;

    private VipPackageInt mVipPackageInteractor;
    private VipPackageDetailInt mVipPackageDetailInteractor;
    private SubscribeOptionsInt mSubscribeOptionsInteractor;
    private SubscribeInt mSubscribeInteractor;
    private TopUpOptionsInt mTopUpOptionsInteractor;
    private TopUpInt mTopUpInteractor;
    private TopUpCallbackInt mTopUpCallbackInteractor;
    private MySubscriptionInt mMySubscriptionInteractor;

    public VipPackagesPresenterImpl(VipPackagesView mVipPackagesView, Context mCtx) {
        this.mVipPackagesView = mVipPackagesView;
        this.mCtx = mCtx;
        mDateFormatter = new DateUtils(mCtx);

        mVipPackageInteractor = new VipPackageImpl();
        mVipPackageDetailInteractor = new VipPackageDetailImpl();
        mSubscribeOptionsInteractor = new SubscribeOptionsImpl();
        mSubscribeInteractor = new SubscribeImpl();
        mTopUpOptionsInteractor = new TopUpOptionsImpl();
        mTopUpInteractor = new TopUpImpl();
        mTopUpCallbackInteractor = new TopUpCallbackImpl();
        mMySubscriptionInteractor = new MySubscriptionImpl();
    }

    @Override
    public void onStart() {
        // The dialog shown first is hidden on a successful package list reply, a finished
        // subscription, a confirmed top-up callback or any failure.
        mVipPackagesView.showDialog();
        mVipPackagesView.setUpListeners();
        mVipPackagesView.startBillingClient();
        mVipPackagesView.setUpLayoutManager();

        mVipPackagesView.checkNetwork();
    }

    @Override
    public void initVipPackages(String accessToken) {
        VIPPackageParams mVIPPackageParams = new VIPPackageParams(accessToken);
        mVipPackageInteractor.requestVipPackage(this, mCtx, mVIPPackageParams);
    }

    @Override
    public void initVipPackageInfo(String accessToken, Integer vipPackageID) {
        VIPPackageDetailParams mVIPPackageDetailParams = new VIPPackageDetailParams(accessToken, vipPackageID);
        mVipPackageDetailInteractor.requestVipPackageDetail(this, mCtx, mVIPPackageDetailParams);
    }

    @Override
    public void initSubscribe(String accessToken, int vipPackageID, int id) {
        SubscribeParams mSubscribeParams =
                new SubscribeParams(accessToken, vipPackageID, id);
        mSubscribeInteractor.requestSubscribe(this, mCtx, mSubscribeParams);
    }

    @Override
    public void initSubscribePackage(String accessToken, int vipPackageID) {
        SubscribeOptionsParams mSubscribeOptionsParams = new SubscribeOptionsParams(
                accessToken, vipPackageID);
        mSubscribeOptionsInteractor.requestSubscribeOptions(this, mCtx, mSubscribeOptionsParams);
    }

    @Override
    public void initPendingPurchases() {
        mVipPackagesView.setUpPurchases();
    }

    @Override
    public void initVipPackageItem(Object vipItems) {

    }

    /**
     * The billing result is not checked here; the response code and purchase go straight to the
     * view to verify.
     */
    @Override
    public void onWalletPurchase(int responseCode, Purchase purchase) {
        mVipPackagesView.verifyPurchaseState(responseCode, purchase);
    }

    @Override
    public void onVerifiedSuccess(String sku) {
        mVipPackagesView.setUpConsumablePurchase(sku);
    }

    @Override
    public void initTopUpOptions(String accessToken, int page) {
        // The second argument is always the constant 2. Only the token and page vary, and the page
        // comes from the nextPage value that onSuccess(TopUpOptionsSuccess) hands to the view.
        TopUpOptionsParams mTopUpOptionsParams =
                new TopUpOptionsParams(accessToken, 2, page);
        mTopUpOptionsInteractor.requestTopUpOptions(this, mCtx, mTopUpOptionsParams);
    }

    @Override
    public void initCoinPrices(List<TopUpOptions> data) {
        mVipPackagesView.setUpCoinDetails(data);
    }

    @Override
    public void initGooglePayTopUp(String accessToken) {
        TopUpParams mTopUpParams = new TopUpParams(accessToken);
        mTopUpInteractor.requestTopUp(this, mCtx, mTopUpParams);
    }

    @Override
    public void initTopUpCallback(String accessToken, int id, Purchase purchase,
                                  String developerPayload, String productId, int price, int qty,
                                  String currency, String amount) {
        LogUtils.d("WalletPresenterImpl", purchase.getOriginalJson() + "\n" + developerPayload);

        // The server gets the purchase JSON with the payload merged in, the signature, price and
        // quantity as strings, and amount as an int. Amount must be a plain integer string such as
        // "150"; "1,500" or "1.99" makes Integer.parseInt throw NumberFormatException before any
        // request is sent.
        TopUpCallbackParams mTopUpCallbackParams = new TopUpCallbackParams(accessToken, id,
                setDeveloperPayload(purchase.getOriginalJson(), developerPayload),
                purchase.getSignature(), productId, String.valueOf(price), String.valueOf(qty), currency,
                Integer.parseInt(amount));
        mTopUpCallbackInteractor.requestTopUpCallback(this, mCtx, mTopUpCallbackParams);
    }

    @Override
    public void onTappedSubscribe(String accessToken) {
        MySubscriptionParams mMySubscriptionParams = new MySubscriptionParams(accessToken);
        mMySubscriptionInteractor.requestMySubscription(this, mCtx, mMySubscriptionParams);
    }

    // Adds the developer payload field in front of every closing brace of the purchase JSON.
    private String setDeveloperPayload(String originalJson, String developerPayload) {
        // Example: {"a":1} with the payload "xyz" (quotes included) becomes
        // {"a":1,"developerPayload":"xyz"}. The payload is inserted as it stands, so it must
        // already be valid JSON, such as a quoted string.
        return originalJson.replace("}", ",\"developerPayload\":" + developerPayload + "}");
    }

    @Override
    public void onSuccess(VIPPackageSuccess successModel) {
        // Any status other than the resource value is ignored here, so the dialog stays up.
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. The dialog is hidden 3000 ms later, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVipPackagesView.hideDialog();
                }
            }, 3000);

            // Calls setUpPackages once per package, each time with the whole list; an empty list
            // calls it zero times.
            for (int x = 0; x < successModel.getData().size(); x++) {
                mVipPackagesView.setUpPackages(successModel.getData());
            }
        }
    }

    @Override
    public void onSuccess(VIPPackageDetailSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // Makes one setUpVipPackageDetail call per vip item, each with the whole detail and
            // that item's package items. Unlike the other replies, any other status goes to
            // onFailure.
            for (int x = 0; x < successModel.getData().getVipItems().size(); x++) {
                mVipPackagesView.setUpVipPackageDetail(successModel.getData(),
                        successModel.getData().getVipItems().get(x).getVipPackageItems());
            }
        } else {
            onFailure();
        }
    }

    @Override
    public void onSuccess(SubscribeOptionsSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mVipPackagesView.initSubscribeVipPackage(
                    successModel.getData(), successModel.getData().getSubscriptionOptions());
        }
    }

    @Override
    public void onSuccess(SubscribeSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // savePass runs for every successful reply, before the branch on the end date.
            mVipPackagesView.savePass();
            // A non-null end date means the subscription is active: the dialog closes, the
            // formatted end date is shown and the view moves on. Without one, the returned
            // developer payload starts a Google Play purchase instead.
            if (successModel.getData().getEndAt() != null) {
                mVipPackagesView.hideDialog();
                mVipPackagesView.showMessage("Payment Successful\n" +
                        "Your subscription will end on " + mDateFormatter.formatSubscriptionEndDate(successModel.getData().getEndAt()), true);
                mVipPackagesView.goToSubscription();
            } else {
                mVipPackagesView.setUpGooglePayTopUp(successModel.getData().getDeveloperPayload());
            }
        }
    }

    @Override
    public void onSuccess(TopUpOptionsSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            // Pagination may be absent; the paging state is then left as it was.
            if (successModel.getPagination() != null) {
                page = successModel.getPagination().getLinks().toString();
                // The links are read from their toString text. A text ending in "page=3}" passes
                // the checks: the tail after the last '=' is "3}", removing the brace leaves "3",
                // and nextPage becomes 3. An empty "[]", or a text without "next", leaves nextPage
                // unchanged; a tail that is not all digits makes parseInt throw.
                if (!page.equals("[]") && page.contains("next")) {
                    String pageNumber = page.substring(page.lastIndexOf("=") + 1).replace("}", "");
                    nextPage = Integer.parseInt(pageNumber);

                    mVipPackagesView.setUpNextPage(nextPage);
                }
            }

            // setUpProductID is called once per option, with that option and the full list.
            for (int x = 0; x < successModel.getData().size(); x++) {
                mVipPackagesView.setUpProductID(successModel.getData().get(x), successModel.getData());
            }
        }
    }

    @Override
    public void onSuccess(TopUpSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Passes the server's developer payload to the view to start the purchase; the dialog
            // is left as it is here.
            mVipPackagesView.setUpGooglePayTopUp(successModel.getData().getDeveloperPayload());
        }
    }

    @Override
    public void onSuccess(TopUpCallBackSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mVipPackagesView.hideDialog();
            mVipPackagesView.goToSubscription();
        }
    }

    @Override
    public void onSuccess(MySubscriptionSuccess successModel) {
        if (successModel.getStatus() ==
                mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // A non-empty data list counts as an active VIP purchase; an empty one counts as not
            // VIP.
            if (successModel.getData().size() > 0) {
                mVipPackagesView.initSuccessPurchase();
            } else {
                mVipPackagesView.initNotVip();
            }
        }
    }

    @Override
    public void onFailed(ResponseBody errorModel) {
        // Error bodies are tried in three shapes in turn, and each step runs only if the one
        // before throws. The dialog is hidden first, so it closes even when no shape matches.
        try {
            mVipPackagesView.hideDialog();
            mJSONObjectError = null;
            // string() consumes the body, so it is read only here and the parsed object is reused
            // by the fallbacks.
            mJSONObjectError = new JSONObject(errorModel.string());
            // First shape: the top-level message plus the errors.new_password array.
            mVipPackagesView.showMessage(mJSONObjectError.getString("message") + "\n" +
                    mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString(), true);
        } catch (Exception ex) {
            try {
                // Second shape: error.message. An insufficient coin balance is shown with false as
                // the second argument, "This transaction is invalid" is not shown at all, and any
                // other message gets a support line appended.
                if (mJSONObjectError.getJSONObject("error").getString("message").contains("balance coin is insufficient")) {
                    mVipPackagesView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"), false);
                } else if (!mJSONObjectError.getJSONObject("error").getString("message").equals("This transaction is invalid")) {
                    mVipPackagesView.showMessage(
                            mJSONObjectError.getJSONObject("error").getString("message") +
                                    "\nPlease email us at help@support.example", true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Last shape: the top-level message plus the errors.password array; if this
                    // also throws, nothing is shown.
                    mVipPackagesView.showMessage(mJSONObjectError.getString("message") + "\n" +
                            mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString(), true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // Used when no response body is available, and also by the package detail reply on a
        // non-success status. It shows a generic message and then lets the view handle the
        // failure.
        mVipPackagesView.hideDialog();
        mVipPackagesView.showMessage("Error occurred... Please try again!", true);
        mVipPackagesView.onFailure();
    }
}
