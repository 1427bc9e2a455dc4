/*
 * Runs the VIP subscription screen: it shows the VIP packages and what each one includes, then
 * sells a weekly or monthly pass paid with coins or through Play Billing. The fragment implements
 * VipPackagesView, and the presenter drives it by calling back into methods such as checkNetwork,
 * setUpPackages, setUpVipPackageDetail and initSubscribeVipPackage. Store purchases go
 * setUpGooglePayTopUp → initNotVip → the sku listener launching the billing flow →
 * mPurchaseUpdatedListener → verifyPurchaseState. Price options, sku names, the selected pass and
 * payment type live in fields shared across these callbacks, and the local DBWallet and
 * DBVipSubscription tables hold coin products and the user's pass.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.SubscribeOptionInfo;
import com.valtevio.android.domain.model.SubscriptionOption;
import com.valtevio.android.domain.model.TopUpOptions;
import com.valtevio.android.domain.model.VipPackageInfo;
import com.valtevio.android.domain.model.VipPackageItems;
import com.valtevio.android.presentation.activity.WalletActivity;
import com.valtevio.android.presentation.activity.view.VipView;
import com.valtevio.android.presentation.adapter.VipPackageDetailsAdapter;
import com.valtevio.android.presentation.adapter.VipPackagesAdapter;
import com.valtevio.android.presentation.fragment.view.VipPackagesView;
import com.valtevio.android.presentation.model.Wallet;
import com.valtevio.android.presentation.presenter.VipPackagesPresenter;
import com.valtevio.android.presentation.presenter.VipPackagesPresenterImpl;
import com.valtevio.android.presentation.utilities.DBVipSubscription;
import com.valtevio.android.presentation.utilities.DBWallet;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VipPackagesFragment extends Fragment implements VipPackagesView{

    private BillingClient mBillingClient;
    private BillingFlowParams mFlowParams;
    private PurchasesUpdatedListener mPurchaseUpdatedListener;
    /**
     * Selected pass length: 0 until a pass button is tapped, then 1 for weekly and 2 for monthly;
     * onTappedPass and savePass read it later.
     */
    private int subscriptionPass = 0;
    private Purchase mPurchase;
    private int mResponseCode;
    private String mDeveloperPayload;
    private AcknowledgePurchaseParams mAcknowledgeParams;
    private AcknowledgePurchaseResponseListener mAcknowledgeResponseListener;
    private Purchase.PurchasesResult mPurchaseResult;
    private ConsumeParams mConsumeParams;
    private ConsumeResponseListener mConsumeResponseListener;
    private BillingClientStateListener mBillingClientStateListener;
    private SkuDetailsResponseListener mSkuDetailsResponseListener;
    private SkuDetailsParams.Builder mParams;
    /**
     * Stays null when the fragment has no arguments, and it is still passed to every presenter
     * request.
     */
    private String mToken;
    @BindView(R.id.linearLayoutVIP)
    LinearLayout mLnrLayoutVIP;
    @BindView(R.id.frameLayoutSubscribe)
    FrameLayout mFrmLayoutSubscribe;
    @BindView(R.id.buttonSubscribe)
    Button mBtnSubscribe;
    /**
     * Holds at most one sku, rebuilt on each store-paid tap in onTappedPass and read by initNotVip
     * to query sku details.
     */
    private List<String> mSkuList = new ArrayList<>();
    @BindView(R.id.spinner)
    Spinner mSpnVipPackages;
    @BindView(R.id.recyclerViewVipPackageItems)
    RecyclerView mRcyclerViewVipPackageItems;
    @BindView(R.id.layoutVipPackageDetail)
    LinearLayout mLnrLayoutVipPackageDetail;
    @BindView(R.id.recyclerViewVipChoice)
    RecyclerView mRcyclerViewVipChoice;
    private VipPackagesPresenter mVipPackagesPresenter;
    private Activity mAct;
    private AdapterView.OnItemSelectedListener mAdptViewListener;
    private int mNextPage;
    @BindView(R.id.imageViewCrown1)
    ImageView mImgViewCrown1;
    @BindView(R.id.imageViewCrown2)
    ImageView mImgViewCrown2;
    @BindView(R.id.linearLayoutBorder)
    LinearLayout mLnrLayoutBorder;
    @BindView(R.id.imageViewPackageImage)
    ImageView mImgViewPackageImage;
    @BindView(R.id.textViewPowers)
    TextView mTxtViewPowers;
    private VipPackageDetailsAdapter mVipPackageDetailsAdapter;
    private VipPackagesAdapter mVipPackageAdapter;
    private int mUserID;
    private SFProgrssDialog mLoadingDialog;
    private List<VipPackageItems> mVipPackageItems = new ArrayList<>();
    private DBVipSubscription mDBVipSubscription;
    private List<String> mVipPackages = new ArrayList<>();
    private List<VipPackageInfo> mPackages = new ArrayList<>();
    private int subscriptionOptionID;
    private View linearLayoutGooglePay;
    private TextView textViewPaymentMethodDescription, textViewWeekly, textViewMonthly;
    private TextView payCoins;
    private TextView payGoogle;
    private View imageViewCoinMonth;
    private View imageViewCoinWeek;
    private AlertDialog dialog;
    /**
     * Payment method id and display prices for coin payment, filled by initSubscribeVipPackage
     * before the payment dialog reads them.
     */
    private int mCoinType;
    private String mCoinWeeklyPass;
    private String mCoinMonthlyPass;
    private int mGooglePayType;
    private int type;
    private VipView mView;
    /**
     * Subscription option ids for each payment method; showPayChoice copies one into
     * subscriptionOptionID, which onTappedPass branches on.
     */
    private int mSubscriptionTypeCoins;
    private int mSubscriptionTypeGooglePay;
    private String mGooglePayWeeklyPass;
    private String mGooglePayMonthlyPass;
    private String mRefNumber;
    private DBWallet mDBWallet;
    private int mChumsID;
    /**
     * Sku names for the current package's passes, set by setViews and compared in onTappedPass.
     */
    private String mSkuVipPassWeekly;
    private String mVipPackageName;
    private String mCoinsCurrency, mGooglePayCurrency;
    private String mSkuVipPassMonthly;
    /**
     * True from onCreateView until the first package detail arrives, so the first load keeps its
     * spinner up a little longer.
     */
    private boolean hasEntered;
    private Context mCtx;
    /**
     * Written by checkNetwork; nothing shown reads it.
     */
    private boolean hasActiveConn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_packages, container, false);
        ButterKnife.bind(this,view);

        mAct = getActivity();
        mCtx = getContext();
        mDBWallet = new DBWallet(mCtx);
        mDBVipSubscription = new DBVipSubscription(mCtx);
        mVipPackagesPresenter = new VipPackagesPresenterImpl(this,mCtx);
        Bundle bundle = getArguments();
        if(bundle != null && mCtx != null) {
            // SharePrefsUtils is given 0 as the default, so with no stored user both ids read as
            // 0.
            mUserID = (Integer)SharePrefsUtils.get(mCtx,"user","userID",0);
           mChumsID = (Integer)SharePrefsUtils.get(mCtx,"user","chumsID",0);
            mToken = bundle.getString(mCtx.getResources().getString(R.string.params_token),"");
        }

        mVipPackagesPresenter.initTopUpOptions(mToken,1);
        mVipPackagesPresenter.onStart();
        hasEntered = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VipView) {
            mView = (VipView) context;
        }else{
            throw new ClassCastException("Must implement VipView");
        }
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)){
                hideDialog();
            showMessage(mCtx.getResources().getString(R.string.text_no_internet),true);
            hasActiveConn = false;
        }else{
            hasActiveConn = true;
            initViews("Mayor");
            reloadPackage();
            mVipPackagesPresenter.initVipPackageInfo(mToken, 1);
            mVipPackagesPresenter.initSubscribePackage(mToken, 1);
            mVipPackagesPresenter.initVipPackages(mToken);
        }

    }

    @OnClick(R.id.buttonSubscribe)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonSubscribe:
                showPayChoice();
                break;
        }


    }

    @Override
    public void setUpListeners() {
        mPurchaseUpdatedListener = (billingResult, list)-> {
            // Each purchase in a successful update goes to the presenter together with the result
            // code; canceled and other codes do nothing here.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    mVipPackagesPresenter.initPendingPurchases();
                    mVipPackagesPresenter.onWalletPurchase(billingResult.getResponseCode(), purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            } else {
                int responseCode = billingResult.getResponseCode();

            }
        };

        mBillingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Once connected, the presenter is asked to handle pending purchases; any other
                // setup result only shows a long toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    mVipPackagesPresenter.initPendingPurchases();

                } else {
                    showMessage("SETUP FAILED", true);
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };

        mSkuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override

            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Launches a billing flow for each returned sku. mSkuList holds one sku, so one
                // flow normally opens, and the loading spinner is hidden 500 ms after launch.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            mFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .setObfuscatedAccountId(mRefNumber)
                                    .build();
                            mBillingClient.launchBillingFlow(mAct, mFlowParams);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    hideDialog();
                                }
                            }, 500);
                        }
                    }
                }
            }
        };

        mAcknowledgeResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            }
        };

        mConsumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                int responseCode = billingResult.getResponseCode();

            }
        };

        mAdptViewListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the selected spinner object as is; the presenter decides which package it
                // means.
                mVipPackagesPresenter.initVipPackageItem(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Inflates a fresh dialog each time and defaults to coin payment: coin prices are shown and
     * subscriptionOptionID/type are set to the coin values before any tap.
     */
    private void showPayChoice() {

        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_vip_payment_method, null);

        textViewPaymentMethodDescription = v.findViewById(R.id.textViewPaymentMethodDescription);
        textViewWeekly = v.findViewById(R.id.textViewWeekly);
        textViewMonthly = v.findViewById(R.id.textViewMonthly);
        imageViewCoinMonth = v.findViewById(R.id.imageViewCoinMonth);
        imageViewCoinWeek = v.findViewById(R.id.imageViewCoinWeek);
        payCoins = v.findViewById(R.id.textViewCoins);
        payGoogle = v.findViewById(R.id.textViewGooglePay);
        linearLayoutGooglePay = v.findViewById(R.id.linearLayoutGooglePay);

        textViewWeekly.setText(mCoinWeeklyPass);
        textViewMonthly.setText(mCoinMonthlyPass);

        subscriptionOptionID = mSubscriptionTypeCoins;
        type = mCoinType;

        payCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching back to coins shows the coin icons again, highlights the coins label
                // and restores the plain coin prices.
                linearLayoutGooglePay.setVisibility(View.VISIBLE);
                subscriptionOptionID = mSubscriptionTypeCoins;
                type = mCoinType;
                onTappedPaymentMethod(R.string.text_use_existing_coins, View.VISIBLE, Color.parseColor("#F83E59"),
                        Color.parseColor("#DC000000"), mCoinWeeklyPass,
                        mCoinMonthlyPass);
            }
        });

        payGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store payment hides the coin icons and shows prices as "currency amount", for
                // example "USD 5" when the currency is USD and the weekly amount is "5".
                subscriptionOptionID = mSubscriptionTypeGooglePay;
                type = mGooglePayType;
                onTappedPaymentMethod(R.string.text_use_telco_or_credit, View.GONE, Color.parseColor("#DC000000"),
                        Color.parseColor("#F83E59"), String.format("%s %s", mGooglePayCurrency, mGooglePayWeeklyPass),
                        String.format("%s %s", mGooglePayCurrency, mGooglePayMonthlyPass));
            }
        });


        v.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (dialog!=null) {
                   dialog.dismiss();
               }
            }
        });

        v.findViewById(R.id.imageButtonWeekly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null) {
                    dialog.dismiss();
                }
                // The pass length is stored before the call, because onTappedPass reads this field
                // rather than its own passType argument when building the sku suffix.
                subscriptionPass = 1;
                onTappedPass(mSkuVipPassWeekly , subscriptionOptionID, 1);
            }
        });

        v.findViewById(R.id.imageButtonMonthly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null) {
                    dialog.dismiss();
                }
                subscriptionPass = 2;
                onTappedPass(mSkuVipPassMonthly, subscriptionOptionID,2);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setView(v);
        // The dialog cannot be cancelled by back or outside taps; only the close button or
        // choosing a pass dismisses it.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The type parameter receives subscriptionOptionID and hides the field of the same name.
     * Option ids 1, 4 and 7 subscribe directly through the presenter. Any other id takes the store
     * path: show the spinner, build the one-element sku list and start the subscription.
     */
    private void onTappedPass(String pass, int type, int passType) {
        if (type == 1) {
            mVipPackagesPresenter.initSubscribe(mToken, type, passType);
        }else if (type == 4) {
            mVipPackagesPresenter.initSubscribe(mToken, type, passType);
        }else if (type == 7) {
            mVipPackagesPresenter.initSubscribe(mToken, type, passType);
        }else {
            showDialog();
            if (mSkuList.size()>0) {
                mSkuList.clear();
            }
            String weeklyOrMonthly;
            if (subscriptionPass == 1) {
                weeklyOrMonthly = "week";
            }else {
                weeklyOrMonthly = "month";
            }

            LogUtils.d("VIP" , pass + " " + mVipPackageName.toLowerCase()+weeklyOrMonthly);

            // The pass must exactly equal the lower-cased package name plus the suffix. For
            // "Mayor" weekly, setViews gives "mayorweek", which matches, but if a wallet row
            // supplied "MayorWeek" the case-sensitive check fails and only the spinner is hidden.
            if (pass.equals(mVipPackageName.toLowerCase()+weeklyOrMonthly)) {
                mSkuList.add(pass);
                mVipPackagesPresenter.initSubscribe(mToken, type, subscriptionPass);
            }else {
                hideDialog();
            }
        }
    }

    /**
     * Fills the dialog for the chosen payment method: the description text, coin icon visibility,
     * the highlight colour swapped between the two labels, and the weekly and monthly price texts.
     */
    private void onTappedPaymentMethod(int description, int visibility, int payCoinColor, int payGoogleColor, String weekly, String monthly) {
        textViewPaymentMethodDescription.setText(description);
        imageViewCoinMonth.setVisibility(visibility);
        imageViewCoinWeek.setVisibility(visibility);
        payCoins.setTextColor(payCoinColor);
        payGoogle.setTextColor(payGoogleColor);
        textViewWeekly.setText(weekly);
        textViewMonthly.setText(monthly);
    }


    @Override
    public void setUpLayoutManager() {

        mVipPackageDetailsAdapter = new VipPackageDetailsAdapter(new ArrayList<VipPackageItems>(),mCtx);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRcyclerViewVipPackageItems.setLayoutManager(linearLayoutManager);
        mRcyclerViewVipPackageItems.setAdapter(mVipPackageDetailsAdapter);
    }

    @Override
    public void setUpPackages(List<VipPackageInfo> vipPackages) {
        mVipPackageAdapter = new VipPackagesAdapter(vipPackages,mCtx,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclerViewVipChoice.setLayoutManager(linearLayoutManager);

        mRcyclerViewVipChoice.setAdapter(mVipPackageAdapter);
        mVipPackageAdapter.notifyDataSetChanged();

    }

    @Override
    public void showMessage(String message, boolean isLongMessage) {
        if(isLongMessage){
            ToastUtil.toastLongMessage(mAct,mCtx,message);
        }else{
            ToastUtil.toastShortMessage(mAct,mCtx,message);
        }
    }

    @Override
    public void setUpPackageItemDetail( String pkg, Integer id) {
        if(mVipPackageName.equals(pkg)){
            return;
        }
        showDialog();
        reloadPackage();
        mVipPackagesPresenter.initVipPackageInfo(mToken, id);

        mVipPackagesPresenter.initSubscribePackage(mToken, id);

    }

    private void reloadPackage() {
        // Does nothing when the list is empty. Otherwise it clears the items, refreshes the
        // adapter and hides the VIP panel and subscribe button until setViews shows them again.
        if(mVipPackageItems.size() > 0){
            mVipPackageItems.clear();
            mVipPackageDetailsAdapter.showPackageDetails(mVipPackageItems,null);
            mLnrLayoutVIP.setVisibility(View.INVISIBLE);
            mBtnSubscribe.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDialog() {
        if(mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideDialog();
            }
        }, 5000);

    }

    @Override
    public void hideDialog() {
        if(mLoadingDialog != null){
            if(mLoadingDialog.isShowing()) {
                // Assumes the dialog's context is a ContextWrapper, and checks what it wraps.
                Context context = ((ContextWrapper)mLoadingDialog.getContext()).getBaseContext();
                if(context instanceof Activity) {
                    if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);

                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is ignored, and the reference is cleared either way.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void setUpVipPackageDetail(VipPackageInfo vipPackageInfo, VipPackageItems vipPackageItems) {
        VipPackageItems vip = new VipPackageItems(vipPackageInfo.getId(),vipPackageItems.getDescription());
        initViews(vipPackageInfo.getName());
        if (vipPackageInfo.getVipItems().size() != mVipPackageItems.size()) {
            mVipPackageItems.add(vip);
        }

        mVipPackageDetailsAdapter.showPackageDetails(mVipPackageItems, null);

        // On the first load the spinner stays up 3 more seconds and hasEntered is cleared; later
        // loads hide it right away.
        if (hasEntered) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    hideDialog();
                    hasEntered = false;

                }
            }, 3000);
        }else{
            hideDialog();

        }
    }

    /**
     * Maps each known package name to its images and text style. Any other name uses the plain
     * subscribe button, no border or crown, and the Mayor package image.
     */
    private void initViews(String name) {

        switch (name){
            case "Mayor":
                setViews(name,"clmayorweeklyandroid","clmayormonthlyandroid",
                    R.mipmap.icon_mayor_subscribe,R.mipmap.icon_vip_mayor_border,
                    R.mipmap.icon_vip_mayor_crown,R.style.vip_mayor_style,R.mipmap.icon_vip_mayor);
                break;
            case "Congressman":
                setViews(name,"clcongressmanweeklyandroid","clcongressmanmonthlyandroid",
                    R.mipmap.icon_congressman_subscribe,R.mipmap.icon_vip_congressman_border,
                    R.mipmap.icon_vip_congressman_crown,R.style.vip_congressman_style,R.mipmap.icon_vip_congressman);
                break;
            case "Senator":
                setViews(name,"clsenatorweeklyandroid","clsenatormonthlyandroid",
                    R.mipmap.icon_new_sub_button,R.mipmap.new_vip_border,
                    R.mipmap.vip_new_star,R.style.vip_senator_style,R.mipmap.icon_vip_senator);
                break;
            case "Governor":
                setViews(name,"clgovernorweeklyandroid","clgovernormonthlyandroid",
                    R.mipmap.icon_governor_subscribe,R.mipmap.icon_vip_governor_border,
                    R.mipmap.icon_vip_governor_crown,R.style.vip_governor_style,R.mipmap.icon_vip_governor);
                break;
            case "President":
                setViews(name,"clpresidentweeklyandroid","clpresidentmonthlyandroid",
                    R.mipmap.icon_new_sub_button,R.mipmap.new_vip_border,
                    R.mipmap.vip_new_star,R.style.vip_president_style,R.mipmap.icon_vip_president);
                break;
            case "Vice President":
                setViews(name,"clvicepresidentweeklyandroid","clvicepresidentmonthlyandroid",
                    R.mipmap.icon_new_sub_button,R.mipmap.new_vip_border,
                    R.mipmap.vip_new_star,R.style.vip_vp_style,R.mipmap.icon_vip_vpresident);
                break;
            default:
                setViews(name,"clmayorweeklyandroid","clmayormonthlyandroid",
                        R.mipmap.icon_subscribe,0,
                        0,R.style.vip_package_detail_style,R.mipmap.icon_vip_mayor);
                break;
        }
    }

    private void setViews(String name, String packageNameWeek, String packageNameMonth, int subscriptionButton,
                          int vipImageBorder, int imageCrown, int vip, int packageImage) {
        // Default skus are the lower-cased name plus "week" or "month", for example "senatorweek".
        // A wallet row that matches ignoring case replaces the default with the row's own
        // spelling.
        mSkuVipPassWeekly = name.toLowerCase() + "week";
        mSkuVipPassMonthly = name.toLowerCase() + "month";
        for (int i = 0; i < mDBWallet.numberOfRows(); i++) {
            if (((Wallet) mDBWallet.getAllWallet().get(i)).getSku().equalsIgnoreCase(name.toLowerCase() + "week")) {
                mSkuVipPassWeekly = ((Wallet) mDBWallet.getAllWallet().get(i)).getSku();
            }else if (((Wallet) mDBWallet.getAllWallet().get(i)).getSku().equalsIgnoreCase(name.toLowerCase() + "month")) {
                mSkuVipPassMonthly = ((Wallet) mDBWallet.getAllWallet().get(i)).getSku();
            }
        }
        mVipPackageName = name;

        // This overload of setTextAppearance takes a context and a style resource.
        mTxtViewPowers.setTextAppearance(mCtx, vip);
        // Images and visibility are only touched while the activity is not finishing; Glide loads
        // skip the memory and disk caches.
        if (!mAct.isFinishing()) {
            Glide.with(mCtx).load(imageCrown).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImgViewCrown1);
            Glide.with(mCtx).load(imageCrown).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImgViewCrown2);
            mLnrLayoutBorder.setBackgroundResource(vipImageBorder);
            mBtnSubscribe.setBackgroundResource(subscriptionButton);

            Glide.with(mCtx).load(packageImage).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.icon_avatar_default).into(mImgViewPackageImage);
            mLnrLayoutVIP.setVisibility(View.VISIBLE);
            mBtnSubscribe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDBWallet.deleteRows();
    }

    @Override
    public void initSubscribeVipPackage(SubscribeOptionInfo subscribeOptionInfo, List<SubscriptionOption> subscriptionOptions) {

        // Currencies are reset so the early return below fires only when both methods are found in
        // this response.
        mCoinsCurrency = null;
        mGooglePayCurrency = null;

        for (SubscriptionOption option : subscriptionOptions) {
            if ("googlepay".equals(option.getPaymentMethods().getSlug())) {
                //pay with google
                mGooglePayType = option.getPaymentMethodId();
                mSubscriptionTypeGooglePay = option.getId();
                mGooglePayWeeklyPass = StringUtils.getWholeNumber(option.getWeeklypassAmount());
                mGooglePayMonthlyPass = StringUtils.getWholeNumber(option.getMonthlypassAmount());
                mGooglePayCurrency = option.getCurrencyCode();
            }

            if ("coins".equals(option.getPaymentMethods().getSlug())) {
                //pay with coin
                mCoinType = option.getPaymentMethodId();
                mSubscriptionTypeCoins = option.getId();
                mCoinWeeklyPass = StringUtils.getWholeNumber(option.getWeeklypassAmount());
                mCoinMonthlyPass = StringUtils.getWholeNumber(option.getMonthlypassAmount());
                mCoinsCurrency = option.getCurrencyCode();
            }

            // Stops scanning once both methods are found; if one appears again later, its first
            // entry is the one kept.
            if (mGooglePayCurrency != null && mCoinsCurrency != null) {
                return;
            }
        }
    }

    @Override
    public void onFailure() {
        mTxtViewPowers.setVisibility(View.INVISIBLE);
        mLnrLayoutVIP.setVisibility(View.INVISIBLE);
        mBtnSubscribe.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startBillingClient() {
        mBillingClient = BillingClient.newBuilder(mCtx).enablePendingPurchases().setListener(mPurchaseUpdatedListener).build();
        mBillingClient.startConnection(mBillingClientStateListener);

    }

    @Override
    public void setUpPurchases() {
        mPurchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        if (mPurchaseResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < mPurchaseResult.getPurchasesList().size() ; i++) {
                mVipPackagesPresenter.onVerifiedSuccess(mPurchaseResult.getPurchasesList().get(i).getPurchaseToken());
            }
        }
    }

    @Override
    public void verifyPurchaseState(int responseCode, Purchase purchase) {
        showDialog();
        mResponseCode = responseCode;
        mPurchase = purchase;
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            showMessage("Payment successful",true);
            mVipPackagesPresenter.initTopUpCallback(mToken, mResponseCode, mPurchase, mDeveloperPayload, "0", 0,
                    0, "0", "0");
            mVipPackagesPresenter.onVerifiedSuccess(mPurchase.getPurchaseToken());
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            showMessage("Your payment is being processed. Thank you for your patience.",true);
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            showMessage("transaction cancelled",true);
        }
    }

    @Override
    public void setUpAcknowledgePurchase(String purchaseToken) {
        mAcknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.acknowledgePurchase(mAcknowledgeParams, mAcknowledgeResponseListener);
    }

    @Override
    public void gotoWallet() {
        Intent intent = new Intent(mCtx, WalletActivity.class);
        startActivity(intent);
    }

    @Override
    public void setUpNextPage(int page) {
        mNextPage = page;

        if (mNextPage > 0) {
            mVipPackagesPresenter.initTopUpOptions(mToken, mNextPage);
        }
    }

    @Override
    public void setUpConsumablePurchase(String purchaseToken) {
        mConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.consumeAsync(mConsumeParams, mConsumeResponseListener);
    }

    @Override
    public void initGooglePayTopUp() {
        mVipPackagesPresenter.initGooglePayTopUp(mToken);
    }

    @Override
    public void setUpGooglePayTopUp(String response) {
        try {
            JSONObject content = new JSONObject(response);
            mRefNumber = content.getString("ref_no");
            mVipPackagesPresenter.onTappedSubscribe(mToken);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSuccessPurchase() {
        if (mPurchase != null) {
            mVipPackagesPresenter.onVerifiedSuccess(mPurchase.getPurchaseToken());
        }
    }

    @Override
    public void goToSubscription() {
        mView.showMySubscription();
    }

    @Override
    public void initNotVip() {
        if (mDBVipSubscription.checkDuplicate(mUserID)) {
            mDBVipSubscription.deleteVip(String.valueOf(mUserID));
        }
        mParams = SkuDetailsParams.newBuilder();
        mParams.setSkusList(mSkuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(mParams.build(), mSkuDetailsResponseListener);
    }

    @Override
    public void savePass() {
        if (mDBVipSubscription.checkDuplicate(mUserID)) {
            mDBVipSubscription.updateVip(subscriptionPass, String.valueOf(mUserID));
        }else {
            mDBVipSubscription.insertWallet(String.valueOf(mUserID), String.valueOf(subscriptionPass));
        }
    }

    @Override
    public void setUpProductID(TopUpOptions options, List<TopUpOptions> topUpOptions) {
        mVipPackagesPresenter.initCoinPrices(topUpOptions);
    }

    @Override
    public void setUpCoinDetails(List<TopUpOptions> options) {
        for (int i = 0 ; i < options.size() ; i++) {
            if (!options.get(i).getProductId().startsWith("clv4_")) {

                if (mDBWallet.checkDuplicate(options.get(i).getProductId())) {
                    mDBWallet.updateWallet(options.get(i).getCoinPrice(), options.get(i).getProductId());
                }else {
                    if (options.get(i).getTopupGoogleOption() != null) {
                        mDBWallet.insertWallet(StringUtils.getWholeNumber(options.get(i).getCoinPrice()), "" , options.get(i).getProductId(),  String.valueOf(options.get(i).getBonusGem()),
                                String.valueOf(options.get(i).getTopupGoogleOption().getTopupOptionId()));
                    }else {

                        mDBWallet.insertWallet(StringUtils.getWholeNumber(options.get(i).getCoinPrice()), "" , options.get(i).getProductId(),  String.valueOf(options.get(i).getBonusGem()), "");
                    }
                }
            }
        }
    }
}
