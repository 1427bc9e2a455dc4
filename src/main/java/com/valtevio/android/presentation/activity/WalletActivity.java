/*
 * Runs the coin wallet screen: it lists the top-up packages that can be bought, shows the user's
 * coin balance and drives Google Play in-app purchases for the chosen package. WalletPresenter
 * does the server work and calls back into the WalletView methods here. Option pages arrive
 * through setUpPackages, which caches them in DBWallet, merges store prices from the BillingClient
 * and feeds WalletAdapter. A tap passes through onTappedWallet, setUpGooglePayTopUp, the billing
 * flow and verifyPurchaseState, and the refreshed balance in setMyWallet finishes the purchase.
 * setUpListener must run before startBillingClient, and both must run before any SKU query,
 * because the client and its listeners are fields set there.
 */
package com.valtevio.android.presentation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.WalletInfo;
import com.valtevio.android.presentation.activity.view.WalletView;
import com.valtevio.android.presentation.adapter.WalletAdapter;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.model.Wallet;
import com.valtevio.android.presentation.presenter.WalletPresenter;
import com.valtevio.android.presentation.presenter.WalletPresenterImpl;
import com.valtevio.android.presentation.utilities.DBWallet;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.presentation.utilities.TutorialUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity implements WalletView {

    private static String TAG = "WalletActivity";
    private Activity mAct;
    private Context mCtx;
    private WalletAdapter mWalletAdapter;
    private WalletPresenter mWalletPresenter;

    @BindView(R.id.textViewCoinBalance)
    TextView mTxtViewCoinBalance;
    @BindView(R.id.recyclerViewWallet)
    RecyclerView mRcyclerViewWallet;
    private Bundle mBundle;
    private BillingFlowParams mFlowParams;

    private BillingClient mBillingClient;
    private SkuDetailsParams.Builder mParams;
    private Purchase.PurchasesResult mPurchaseResult;
    private String mCoinPrice;
    private String mCoinAmount;
    private String mCurrency;
    /**
     * Reference number taken from the server's top-up response in setUpGooglePayTopUp and passed
     * to the billing flow as the account ID.
     */
    private String mRefNumber;
    /**
     * Set by verifyPurchaseState for a completed order and cleared by setMyWallet once handled, so
     * each purchase is finished by one balance refresh.
     */
    private Purchase mPurchase;
    private int mChumsID;

    /**
     * SKUs of purchased or pending orders found by setUpPurchases; entries are only ever added.
     */
    private List<String> mPendingList = new ArrayList<>();
    /**
     * Product IDs to query from the store: setUpPackages appends the IDs of every page, while
     * onTappedWallet empties the list and keeps just the tapped product.
     */
    private List<String> mSkuList = new ArrayList<>();
    private List<Wallet> mWalletLists = new ArrayList<>();
    private PurchasesUpdatedListener mPurchaseUpdatedListener;
    private String mToken;
    /**
     * The whole JSON string returned by the top-up request, forwarded to the presenter's top-up
     * callback.
     */
    private String mDeveloperPayload;
    private int mBroadcastID;
    private int mBroadcasterUserID;
    /**
     * Read from the launch extras; the value "referral" makes a completed purchase return a result
     * carrying bonus gems and the option ID. It is "Wallet Type" when no extras came in.
     */
    private String mTopUpType;
    private String mTopUpOptionID;
    /**
     * Bonus gems of the tapped package; it stays "0.0" until a package is tapped.
     */
    private String mBonusGem = "0.0";
    private DBWallet mDBWallet;
    private int totalSize;
    private SkuDetailsResponseListener mSkuDetailsResponseListener;
    private ConsumeParams mConsumeParams;
    private ConsumeResponseListener mConsumeResponseListener;
    private BillingClientStateListener mBillingClientStateListener;
    /**
     * Page last reported by setUpNextPage; the consume listener reloads options starting from this
     * page.
     */
    private int mNextPage;
    /**
     * Null whenever no loading dialog is shown; showDialog and hideDialog both keep to that.
     */
    private SFProgrssDialog mLoadingDialog;
    private boolean mIsTutorial = false;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    /**
     * Coin amount of the last tapped package, passed to the tutorial step after a referral
     * purchase.
     */
    private String onTappedPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;

        mDBWallet = new DBWallet(mCtx);
        GoogleAdsUtils.initGoogleAdsSdk(mCtx,mAdViewOwn);

        // Without extras the screen acts as a plain wallet: the broadcast IDs stay 0 and
        // mIsTutorial stays false.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mBroadcastID = mBundle.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
            mBroadcasterUserID = mBundle.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
            mTopUpType = mBundle.getString(mCtx.getResources().getString(R.string.params_topup_type), "");
            mIsTutorial = mBundle.getBoolean("is_tutorial");
        } else {
            mTopUpType = "Wallet Type";
        }
        // Token and user ID come from the "user" preferences, with "" and 0 when they are absent.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);

        mWalletPresenter = new WalletPresenterImpl(this, mCtx);
        mWalletAdapter = new WalletAdapter(new ArrayList<>(0), new ArrayList<>(0), mCtx, this);

        RecyclerView.LayoutManager mLinearLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewWallet.setLayoutManager(mLinearLayoutManager);
        mRcyclerViewWallet.setAdapter(mWalletAdapter);
        // Requests the first page; the presenter answers through setUpPackages and setUpNextPage.
        mWalletPresenter.initTopUpOptions(mToken, 1);
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
        showMessage(mCtx.getResources().getString(R.string.text_no_internet));
        }
    }

    @Override
    public void setUpNextPage(int nextPage) {
        this.mNextPage = nextPage;
        // Only positive page numbers load more, so 0 ends the chain. Each loaded page appends to
        // mSkuList, so later SKU queries cover every page loaded so far.
        if (nextPage > 0) {
            mWalletPresenter.initTopUpOptions(mToken, nextPage);
        }
    }

    @Override
    public void setUpPackages(List<TopUpOptions> mPkgWallets) {
        // Every option's ID goes into mSkuList, but only IDs beginning with "clv4_" are stored in
        // DBWallet, and an ID already stored is not inserted twice. The row gets the whole-number
        // server price and an empty second field.
        for (int i = 0; i < mPkgWallets.size(); i++) {
            mSkuList.add(mPkgWallets.get(i).getProductId());
            if (mPkgWallets.get(i).getProductId().startsWith("clv4_")) {
                totalSize = mPkgWallets.get(i).getProductId().length();
                if (!mDBWallet.checkDuplicate(mPkgWallets.get(i).getProductId())) {
                    mDBWallet.insertWallet(StringUtils.getWholeNumber(mPkgWallets.get(i).getCoinPrice()), "",
                            mPkgWallets.get(i).getProductId(), String.valueOf(mPkgWallets.get(i).getBonusGem()),
                            String.valueOf(mPkgWallets.get(i).getTopupGoogleOption().getTopupOptionId()));
                }
            }
        }
        // Needs mBillingClient from startBillingClient; any exception from building or sending the
        // query is caught and only printed.
        mParams = SkuDetailsParams.newBuilder();
        try {
            mParams.setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(mParams.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                    try {
                        // Emptied before the rebuild so a repeated query does not list the
                        // packages twice.
                        if (mWalletLists.size() > 0)
                            mWalletLists.clear();

                        // The DB and adapter work is posted to the UI thread, so it may run after
                        // the hideDialog call below.
                        runOnUiThread(() -> {
                            for (SkuDetails skuDetails : list) {
                                // Only SKUs already cached receive the store's formatted price;
                                // store SKUs with no cached row are ignored.
                                if (mDBWallet.checkDuplicate(skuDetails.getSku())) {
                                    mDBWallet.updateWallet(skuDetails.getPrice(), skuDetails.getSku());
                                }
                            }

                            // The list is rebuilt from every cached row, so packages from all
                            // loaded pages are shown.
                            for (int x = 0; x < mDBWallet.numberOfRows(); x++) {
                                mWalletLists.add((Wallet) mDBWallet.getAllWallet().get(x));
                            }

                            mWalletAdapter.updateSkuDetails(mWalletLists);
                            mWalletAdapter.notifyDataSetChanged();

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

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
        // The dialog's base context is checked so that dismiss is skipped when its activity is
        // finishing or destroyed. The field is nulled in every case, so the next showDialog
        // creates a new dialog.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else
                    dismissWithExceptionHandling(mLoadingDialog);
            }

            mLoadingDialog = null;
        }
    }

    /**
     * Any error from dismiss is dropped, and the field is nulled either way.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {

        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void setUpMyWallet() {
        // Asks the presenter for the balance; the answer arrives in setMyWallet.
        mWalletPresenter.initUserWallet(mToken);
    }

    @Override
    public void showRaffleEntry(TopUpCallBackSuccess topUpCallBackSuccess) {
        try {
            // The callback data is read as JSON. An entry count of 1 or more shows the raffle
            // alert; a missing or non-numeric "raffle_entries" is only printed.
            JSONObject jsonObject = new JSONObject(topUpCallBackSuccess.getData().toString());
            int raffle_entries = jsonObject.getInt("raffle_entries");
            if (raffle_entries >= 1) {
                AlertUtils.showRaffleEntries(mCtx, raffle_entries);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing the balance on every resume also lets setMyWallet finish a purchase stored in
        // mPurchase.
        mWalletPresenter.initUserWallet(mToken);
    }

    @Override
    public void setMyWallet(WalletInfo mWalletInfo) {
        // Everything from the first dot on is cut before parsing, so a balance of "1500.75" shows
        // as 1500.
        mTxtViewCoinBalance.setText(String.format(Locale.getDefault(), "%d", Integer.parseInt(mWalletInfo.getBalanceCoin().replaceAll("\\..*", ""))));

        if (mPurchase != null) {

            mWalletPresenter.onVerifiedSuccess(mPurchase.getPurchaseToken());
            // The purchase token is reported again here. A referral top-up returns RESULT_OK with
            // the bonus gems and option ID, clears the cached rows and closes the screen; any
            // other type only shows a success toast.
            if (mTopUpType.equals("referral")) {
                Intent intent = new Intent();
                intent.putExtra(mCtx.getResources().getString(R.string.params_bonus_gem), mBonusGem);
                intent.putExtra(mCtx.getResources().getString(R.string.params_topup_option_id), mTopUpOptionID);

                setResult(Activity.RESULT_OK, intent);
                mDBWallet.deleteRows();
                finish();
            } else {
                showMessage("Payment successful");
            }
            // Cleared so that a later balance refresh does not repeat this step.
            mPurchase = null;
        }
    }

    @Override
    public void verifyPurchaseState(final int responseCode, final Purchase purchase) {
        LogUtils.d(TAG, purchase.getOriginalJson() + "\n" + "responseCode:" + responseCode);
        LogUtils.d(TAG, "" + purchase.getPurchaseState());
        // States follow Purchase.PurchaseState: 1 is purchased, 2 is pending and 0 is unspecified.
        if (purchase.getPurchaseState() == 1) {
            mPurchase = purchase;

            // The referral flag, "1" or "0", is the only difference between the two callbacks.
            if (mTopUpType.equals("referral")) {
                mWalletPresenter.initTopUpCallback(mToken, responseCode, purchase, mDeveloperPayload, "1", mBroadcastID, mBroadcasterUserID, mTopUpOptionID, mBonusGem);
            } else {
                mWalletPresenter.initTopUpCallback(mToken, responseCode, purchase, mDeveloperPayload, "0", mBroadcastID, mBroadcasterUserID, mTopUpOptionID, mBonusGem);
            }

            // Hands the token to the presenter at once. For referral the result is set here, but
            // the screen closes only when setMyWallet later sees mPurchase.
            mWalletPresenter.onVerifiedSuccess(purchase.getPurchaseToken());
            if (mTopUpType.equals("referral")) {
                Intent intent = new Intent();
                intent.putExtra(mCtx.getResources().getString(R.string.params_bonus_gem), mBonusGem);
                intent.putExtra(mCtx.getResources().getString(R.string.params_topup_option_id), mTopUpOptionID);
                intent.putExtra("is_tutorial_success_top_up", true);
                setResult(Activity.RESULT_OK, intent);
                mDBWallet.deleteRows();
                // The tutorial step receives the coin amount saved at tap time.
                if (mIsTutorial) {
                    TutorialUtils tutorialUtils = new TutorialUtils(mCtx);
                    tutorialUtils.show8thTutorial(onTappedPrice);
                }
            }
        } else if (purchase.getPurchaseState() == 2) {
            showMessage("Your payment is being processed. Thank you for your patience.");
        } else if (purchase.getPurchaseState() == 0) {
            showMessage("transaction cancelled");
        }
    }

    @Override
    public void setUpListener() {
        // For each purchase in an OK update, the presenter first rechecks pending purchases and
        // then handles this purchase, which leads to verifyPurchaseState. Updates that are not OK
        // are ignored here.
        mPurchaseUpdatedListener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    LogUtils.d("Wallet", purchase.toString());
                    mWalletPresenter.initPendingPurchases();
                    mWalletPresenter.onWalletPurchase(billingResult.getResponseCode(), purchase);

                }
            }
        };

        mBillingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A connected client rechecks pending purchases at once; any other setup result
                // shows a toast.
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
                // The query from setUpGooglePayTopUp holds a single SKU, so one billing flow
                // launches, with the server's reference number as the account ID. The loading
                // dialog is hidden half a second after the flow starts.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        mFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .setObfuscatedAccountId(mRefNumber)
                                .build();
                        mBillingClient.launchBillingFlow(mAct, mFlowParams);
                        mCurrency = skuDetails.getPriceCurrencyCode();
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
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                // After a consume, the package list is cleared and the options are reloaded from
                // mNextPage.
                if (mWalletLists.size() > 0)
                    mWalletLists.clear();
                mWalletPresenter.initTopUpOptions(mToken, mNextPage);
            }
        };

    }

    @Override
    public void setUpPurchases() {

        // Checks the purchases the store still holds. Purchased or pending ones (state above 0)
        // add their SKUs to mPendingList, and the rest pass their token to onVerifiedSuccess. Any
        // failure, such as a null list, shows a retry toast.
        mPurchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        try {

            if (mPurchaseResult.getPurchasesList().size() > 0) {

                for (int i = 0; i < mPurchaseResult.getPurchasesList().size(); i++) {
                    if (mPurchaseResult.getPurchasesList().get(i).getPurchaseState() > 0) {
                        mPendingList.addAll(mPurchaseResult.getPurchasesList().get(i).getSkus());
                    } else {
                        mWalletPresenter.onVerifiedSuccess(mPurchaseResult.getPurchasesList().get(i).getPurchaseToken());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error occurred... Please try again!");

        }
    }

    private String getCoins(String price) {
        switch (price) {
            case "c115":
                mCoinAmount = "100";
                return "100";
            case "cl50":
                mCoinAmount = "500";
                return "500";
            case "cl100":
                mCoinAmount = "1,000";
                return "1,000";
            case "cl150":
                mCoinAmount = "1,500";
                return "1,500";
            case "cl200":
                mCoinAmount = "2,100";
                return "2,100";
            case "cl250":
                mCoinAmount = "2,700";
                return "2,700";
            case "cl500":
                mCoinAmount = "5,500";
                return "5,500";
            case "cl1000":
                mCoinAmount = "11,000";
                return "11,000";
            case "cl2500":
                mCoinAmount = "28,000";
                return "28,000";
            case "cl5000":
                mCoinAmount = "56,500";
                return "56,500";
            case "cl10000":
                mCoinAmount = "114,000";
                return "114,000";
            default:
                return "0";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWalletPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cached rows last only as long as this screen.
        mDBWallet.deleteRows();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.imageButtonBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonBack:
                onBackPressed();
                break;
        }
    }

    private void goBack() {
        if (mIsTutorial) {
            Intent intent = new Intent(mCtx, MainActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
            intent.putExtra("is_tutorial", true);
            setResult(500005, intent);
        } else {
            setResult(Activity.RESULT_OK);
            mDBWallet.deleteRows();
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        LogUtils.d("TUTORIALSW", mIsTutorial + "");
        // In tutorial mode the activity returns code 4113 and stores "tutorials_from_wallet" in
        // preferences. Otherwise it returns RESULT_OK and clears the cached rows.
        if (mIsTutorial) {
            Intent intent = new Intent(mCtx, MainActivity.class);
            intent.putExtra(mCtx.getResources().getString(R.string.params_type), HomeFragment.type);
            intent.putExtra("is_tutorial", true);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SharePrefsUtils.put(mCtx, "user", "tutorials_from_wallet", true);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(4113);
        } else {
            setResult(Activity.RESULT_OK);
            mDBWallet.deleteRows();
        }
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void startBillingClient() {

        // Pending purchases are enabled for the client. The purchase and state listeners must
        // already exist from setUpListener.
        mBillingClient = BillingClient.newBuilder(mCtx).enablePendingPurchases().setListener(mPurchaseUpdatedListener).build();
        mBillingClient.startConnection(mBillingClientStateListener);

    }

    @Override
    public void onTappedWallet(Wallet item, String productID) {
        mCoinAmount = item.getAmount();
        // The peso sign, commas and ".00" are removed from the price, so "₱1,500.00" becomes
        // "1500".
        mCoinPrice = item.getPrice().replace("₱", "").replace(",", "").replace(".00", "");
        mBonusGem = item.getBonusGem();
        mTopUpOptionID = item.getTopUpOptionID();
        showDialog();
        // mSkuList is reduced to the tapped product, so the next SKU query launches billing for
        // that product alone.
        if (mSkuList.size() > 0) {
            mSkuList.clear();
        }
        LogUtils.d("WALLET", mCoinAmount + " " + productID);
        LogUtils.d("BONUS", mBonusGem);
        // The product ID must contain the package's amount text: an amount of "500" passes for an
        // ID that holds "500". Otherwise a toast shows and the dialog closes.
        if (productID.contains(mCoinAmount)) {
            mSkuList.add(productID);
            mWalletPresenter.initGooglePayTopUp(mToken);
            onTappedPrice = mCoinAmount;
        } else {
            showMessage("Purchasing of this item is not available at the moment");
            hideDialog();
        }
    }

    @Override
    public void setUpGooglePayTopUp(String merchantTransactionId) {
        try {
            // Parses "ref_no" from the server response; if parsing fails, mRefNumber keeps its
            // previous value and the query still runs.
            JSONObject jObject = new JSONObject(merchantTransactionId);
            mRefNumber = jObject.getString("ref_no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDeveloperPayload = merchantTransactionId;
        mParams = SkuDetailsParams.newBuilder();
        mParams.setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(mParams.build(), mSkuDetailsResponseListener);
    }


    @Override
    public void setUpConsumablePurchase(String mPurchaseToken) {
        // Consuming lets the same product be bought again; the listener then reloads the options.
        mConsumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(mPurchaseToken)
                .build();
        mBillingClient.consumeAsync(mConsumeParams, mConsumeResponseListener);
    }

    @Override
    public void showDialog() {
        // Toggles: a second call while a dialog exists closes it instead of opening another.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        } else {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }
}
