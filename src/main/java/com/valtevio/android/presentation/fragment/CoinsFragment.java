/*
 * Shows the user's coin balance and a four-column grid of coin packages, and buys them as in-app
 * products through the Play Billing library. A CoinsPresenterImpl built with this fragment as its
 * view loads top-up options page by page and calls back into the view methods here. Product ids
 * are stored as DBWallet rows, priced by an async SKU details query and handed to the adapter. A
 * purchase runs from a tapped package to the buy button, a payment call that returns a developer
 * payload, an SKU query that launches billing, and purchase callbacks that verify, report and
 * consume. setUpListener must run before startBillingClient, and mBillingClient must exist before
 * any query or consume call.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.ViewerView;
import com.valtevio.android.presentation.adapter.CoinsAdapter;
import com.valtevio.android.presentation.fragment.view.CoinsView;
import com.valtevio.android.presentation.model.Wallet;
import com.valtevio.android.presentation.presenter.CoinsPresenter;
import com.valtevio.android.presentation.presenter.CoinsPresenterImpl;
import com.valtevio.android.presentation.utilities.DBWallet;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinsFragment extends Fragment implements CoinsView {

    private static String TAG = "CoinsFragment";

    @BindView(R.id.textViewCoinBalance)
    TextView mTxtViewCoinBalance;
    @BindView(R.id.recyclerViewCoins)
    RecyclerView mRcyclerViewCoins;

    private CoinsPresenter mWalletPresenter;
    private Context mCtx;
    private Activity mAct;
    private CoinsAdapter mCoinsAdapter;
    private SFProgrssDialog mLoadingDialog;
    private ViewerView mViewerView;

    private SkuDetailsParams.Builder mParams;
    private ConsumeParams mConsumeParams;
    private ConsumeResponseListener mConsumeResponseListener;
    private BillingClient mBillingClient;
    private PurchasesUpdatedListener mPurchaseUpdatedListener;
    private BillingClientStateListener mBillingClientStateListener;
    private BillingFlowParams mFlowParams;
    private SkuDetailsResponseListener mSkuDetailsResponseListener;
    private Purchase.PurchasesResult mPurchaseResult;
    /**
     * Purchase state shared across callbacks: mRefNumber and mDeveloperPayload come from
     * setUpGooglePayTopUp, mCoinAmount from the last tapped package, and mToken from shared
     * preferences.
     */
    private String mRefNumber, mCurrency, mToken, mDeveloperPayload, mCoinAmount, mCoinPrice;
    private DBWallet mDBWallet;
    private int totalSize;
    /**
     * isPrivate and remainingMinutes come from the fragment arguments and stay 0 when absent.
     */
    private int mNextPage, mChumsID, isPrivate, remainingMinutes;

    /**
     * Filled by setUpPurchases with the SKUs of stored purchases whose state is above 0.
     */
    private List<String> mPendingList = new ArrayList<>();
    /**
     * Shared by two paths: setUpPackages appends every product id of each page without clearing,
     * while onTappedWallet replaces the contents with the single id to buy.
     */
    private List<String> mSkuList = new ArrayList<>();
    private List<Wallet> mCoinsLists = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ViewerView, so attaching to any other activity fails at
        // once with ClassCastException.
        if (context instanceof ViewerView) {
            mViewerView = (ViewerView) context;
        } else {
            throw new ClassCastException("Must implement ViewerView");
        }
    }

    public CoinsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coins, container, false);
        ButterKnife.bind(this, view);

        mAct = getActivity();
        mCtx = getContext();

        //Arguments
        final Bundle bundle = this.getArguments();
        // Both argument keys are string resources; a missing value reads as 0, so the success
        // callback in verifyPurchaseState fires only when both are passed as 1.
        if (bundle != null && mCtx != null) {
            isPrivate = bundle.getInt(mCtx.getResources().getString(R.string.params_is_private), 0);
            remainingMinutes = bundle.getInt(mCtx.getResources().getString(R.string.params_remaining_minutes), 0);
        }

        mDBWallet = new DBWallet(mCtx);
        // Empties the wallet table so rows from an earlier showing don't mix with the options
        // loaded below.
        if (mDBWallet.numberOfRows() > 0) {
            mDBWallet.deleteRows();
        }

        if (mCtx != null) {
            // With no context, mToken stays null and is passed to the presenter as it is.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        }

        mWalletPresenter = new CoinsPresenterImpl(this, mCtx);
        // Requests page 1; setUpNextPage then asks for each further page the presenter reports.
        mWalletPresenter.initTopUpOptions(mToken, 1);
        mWalletPresenter.onStart();

        //Setup Coins List
        mCoinsAdapter = new CoinsAdapter(new ArrayList<>(), mCtx, this);
        mRcyclerViewCoins.setLayoutManager(new GridLayoutManager(mCtx,
                4, GridLayoutManager.VERTICAL, false));
        mRcyclerViewCoins.setAdapter(mCoinsAdapter);
        mRcyclerViewCoins.setHasFixedSize(true);

        return view;
    }

    @OnClick(R.id.buttonBuy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonBuy:
                mWalletPresenter.onTappedBuy(mCoinAmount);
                break;
        }
    }

    @Override
    public void setUpPackages(List<TopUpOptions> sfGoogleProducts) {
        //Setup SKU List
        for (int i = 0; i < sfGoogleProducts.size(); i++) {
            mSkuList.add(sfGoogleProducts.get(i).getProductId());
            if (sfGoogleProducts.get(i).getProductId().startsWith("clv4_")) {
                totalSize = sfGoogleProducts.get(i).getProductId().length();
                mDBWallet.insertWallet(StringUtils.getWholeNumber(sfGoogleProducts.get(i).getCoinPrice()),
                        "",
                        sfGoogleProducts.get(i).getProductId(),
                        String.valueOf(sfGoogleProducts.get(i).getBonusGem()),
                        String.valueOf(sfGoogleProducts.get(i).getTopupGoogleOption().getTopupOptionId())
                );
            }
        }

        //Get From Google
        mParams = SkuDetailsParams.newBuilder();
        try {
            mParams.setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.INAPP);
            // Uses mBillingClient, so startBillingClient must already have run.
            mBillingClient.querySkuDetailsAsync(mParams.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    try {

                        if (mCoinsLists.size() > 0) {
                            mCoinsLists.clear();
                        }

                        // Writes the store price into the row for each returned SKU that has one;
                        // SKUs without a row are ignored, and a null list throws into the catch
                        // below.
                        for (SkuDetails details : skuDetailsList) {
                            if (mDBWallet.checkDuplicate(details.getSku())) {
                                mDBWallet.updateWallet(details.getPrice(), details.getSku());
                            }
                        }

                        // Rebuilds the displayed list from the table, reading all rows again on
                        // each pass.
                        for (int i = 0; i < mDBWallet.numberOfRows(); i++) {
                            mCoinsLists.add(mDBWallet.getAllWallet().get(i));
                        }

                        mCoinsAdapter.updateSkuDetails(mCoinsLists);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Outside the inner try, so the loading dialog is closed even when the update
                    // fails.
                    hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.d("Wallet", mDBWallet.numberOfRows() + "");
    }

    @Override
    public void hideDialog() {
        // Dismisses only a showing dialog whose host activity is neither finishing nor destroyed;
        // a dialog without an Activity base context is dismissed directly. Either way the
        // reference is cleared so showDialog can create a new one.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context baseContext = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Swallows any exception from dismiss and clears mLoadingDialog whatever the outcome.
     */
    private void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {

        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
        // A page number of 0 or less ends the chain of option requests.
        if (nextPage > 0) {
            mWalletPresenter.initTopUpOptions(mToken, nextPage);
        }
    }

    @Override
    public void setUpMyWallet() {
        mWalletPresenter.initUserWallet(mToken);
    }

    @Override
    public void setMyWallet(WalletInfo walletInfo) {
        mTxtViewCoinBalance.setText(StringUtils.getWholeNumber(walletInfo.getBalanceCoin()));
    }

    @Override
    public void verifyPurchaseState(int topupoptionId, Purchase purchase) {
        showDialog();
        // In the billing library state 1 is PURCHASED, 2 PENDING and 0 UNSPECIFIED, which is
        // reported here as cancelled. A purchase is sent to the top-up callback with the stored
        // developer payload before its token goes to onVerifiedSuccess; any other state shows
        // nothing.
        if (purchase.getPurchaseState() == 1) {
            mWalletPresenter.initTopUpCallback(mToken, topupoptionId, purchase, mDeveloperPayload, "0", 0,
                    0, "0", "0");
            mWalletPresenter.onVerifiedSuccess(purchase.getPurchaseToken());
            if (isPrivate == 1 && remainingMinutes == 1) {
                mViewerView.showTopUpSuccess();
            }
            showMessage("Payment successful");

        } else if (purchase.getPurchaseState() == 2) {
            showMessage("Your payment is being processed. Thank you for your patience.");
        } else if (purchase.getPurchaseState() == 0) {
            showMessage("transaction cancelled");
        }
    }

    @Override
    public void setUpListener() {

        mPurchaseUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Any non-OK result, a user cancel included, is dropped without a message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        LogUtils.d("Wallet", purchase.toString());
                        mWalletPresenter.initPendingPurchases();
                        mWalletPresenter.onWalletPurchase(billingResult.getResponseCode(), purchase);
                    }
                }
            }
        };

        mBillingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Once connected, stored purchases are checked; a failed setup only shows a toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mWalletPresenter.initPendingPurchases();
                } else {
                    showMessage("SETUP FAILED");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };

        mSkuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                        skuDetailsList != null) {
                    for (SkuDetails details : skuDetailsList) {
                        mFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(details)
                                .setObfuscatedAccountId(mRefNumber)
                                .build();

                        // Launch the billing flow
                        mBillingClient.launchBillingFlow(mAct, mFlowParams);
                        mCurrency = details.getPriceCurrencyCode();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                            }
                        }, 500);
                    }
                }
            }
        };

        mConsumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                // The balance is reloaded after every consume response, whatever its result code.
                setUpMyWallet();
            }
        };
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void setUpPurchases() {
        // Synchronous query of the purchases the billing client already knows.
        mPurchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        if (mPurchaseResult != null && mPurchaseResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < mPurchaseResult.getPurchasesList().size(); i++) {
                // Purchases with state above 0 have their SKUs queued in mPendingList; the rest
                // have their token passed to onVerifiedSuccess.
                if (mPurchaseResult.getPurchasesList().get(i).getPurchaseState() > 0) {
                    mPendingList.addAll(mPurchaseResult.getPurchasesList().get(i).getSkus());
                } else {
                    mWalletPresenter.onVerifiedSuccess(mPurchaseResult.getPurchasesList().get(i).getPurchaseToken());
                }
            }
        }
    }

    @Override
    public void startBillingClient() {
        // The builder receives mPurchaseUpdatedListener as it stands, so setUpListener has to run
        // first.
        mBillingClient = BillingClient.newBuilder(mCtx)
                .enablePendingPurchases()
                .setListener(mPurchaseUpdatedListener)
                .build();

        mBillingClient.startConnection(mBillingClientStateListener);
    }

    @Override
    public void onTappedWallet(Wallet wallet, String googleProductId) {
        mCoinAmount = wallet.getAmount();
        // Removes the escaped character, commas and ".00", so "1,299.00" becomes "1299".
        mCoinPrice = wallet.getPrice()
                .replace("\u20b1", "")
                .replace(",", "")
                .replace(".00", "");

        if (mSkuList.size() > 0) {
            mSkuList.clear();
        }

        // A substring test: an amount of "100" also matches an id containing "1000". On a mismatch
        // mSkuList stays empty, so a later purchase query asks for no SKUs.
        if (googleProductId.contains(mCoinAmount)) {
            mSkuList.add(googleProductId);
        } else {
            showMessage("Purchasing of this item is not available at the moment");
            hideDialog();
        }
    }

    @Override
    public void setUpGooglePayTopUp(String developerpayload) {
        try {
            // The payload must be JSON with "ref_no"; if parsing fails, mRefNumber keeps its
            // earlier value (null at first) while the raw payload is still stored and the query
            // still runs.
            JSONObject jo = new JSONObject(developerpayload);
            mRefNumber = jo.getString("ref_no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDeveloperPayload = developerpayload;
        mParams = SkuDetailsParams.newBuilder();
        mParams.setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(mParams.build(), mSkuDetailsResponseListener);

        // Runs as soon as the async query is sent, before the billing flow opens.
        mCoinsAdapter.purchaseDone();
    }

    @Override
    public void setUpConsumablePurchase(String purchaseToken) {
        mConsumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // Consuming the purchase lets the same product be bought again; the response reloads the
        // balance.
        mBillingClient.consumeAsync(mConsumeParams, mConsumeResponseListener);
    }

    @Override
    public void showDialog() {
        // Keeps at most one dialog open and skips it while the activity is finishing.
        if (mLoadingDialog == null && !mAct.isFinishing()) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void processPaymentFlow() {
        // Clears the selected amount, so a buy tap before the next package tap sends an empty
        // string.
        mCoinAmount = "";
        mWalletPresenter.initGooglePayTopUp(mToken);
    }

}
