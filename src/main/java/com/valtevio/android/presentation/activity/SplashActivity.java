/*
 * Launch screen that restores the saved session, can show a carousel of promotional images, and
 * then moves on to the main screen, the login path or a deep-link screen. onCreate reads the
 * stored user profile from the "user" preferences, records notification extras, resolves any
 * Firebase dynamic link, starts an interstitial ad load and a TRTC network speed test, and
 * silently signs in again with the stored login method. The SplashPresenter gets this activity as
 * its SplashView, and the view callbacks below choose between the carousel and an immediate jump.
 * The token field, hasAllPermissions and isShowToday are the shared state that decides each jump,
 * and every exit finishes this activity before it starts the next one.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.CountryInfo;
import com.valtevio.android.domain.model.SplashInfo;
import com.valtevio.android.presentation.activity.view.SplashView;
import com.valtevio.android.presentation.presenter.SplashPresenter;
import com.valtevio.android.presentation.presenter.SplashPresenterImpl;
import com.valtevio.android.presentation.utilities.DBAreaCodes;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.GenerateTestUserSig;
import com.valtevio.android.utilities.GlideImageLoader;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements TRTCCloudManagerListener only to receive the speed-test result in onSpeedTest; the
 * other listener callbacks have empty bodies.
 */
public class SplashActivity extends AppCompatActivity implements SplashView, TRTCCloudManagerListener {
    // TRTC SDKAppID used for the speed test
    private static final int TRTC_SDK_APP_ID = 0;

    /**
     * Filled from resources in onCreate just before the ad load; it is static, so it outlives this
     * activity instance.
     */
    public static String adUnitId;
    /**
     * Holds one of three things: the do-nothing placeholder made in onCreate, the ad handed to
     * onAdLoaded, or null once that ad has been dismissed, so any reader has to handle all three.
     */
    public static InterstitialAd mInterstitialAd;
    static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Set to true only in startMainActivity and never reset in this class; being static, it keeps
     * its value across instances for the life of the process.
     */
    public static boolean isLoggedIn;
    public static TRTCCloudManager mTRTCCloudManager;
    /**
     * Both stay 0 until onSpeedTest stores the TRTC result, and being static they stay readable
     * after this activity finishes.
     */
    public static int quality = 0;
    public static int rtt = 0;
    public static TRTCCloud mTRTCCloud;
    public static int buildCount;

    @BindView(R.id.lauch_screen)
    Banner mLauchScreen;
    @BindView(R.id.buttonProceed)
    ImageView mBtnProceed;
    @BindView(R.id.relativeLayout)
    RelativeLayout mRltLayout;
    /**
     * Falls back to the string "0" when no push token has been saved, and is passed to every
     * loginWith call.
     */
    String fcmToken;

    @BindView(R.id.cb_show)
    CheckBox cbShow;
    @BindView(R.id.imageViewClose)
    ImageView ivCloseSplash;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    /**
     * Starts as the stored session token; the email re-login path overwrites it with a fresh ID
     * token. Its package visibility lets EmailTokenListener write it directly.
     */
    String token;
    private String name;
    private Context mCtx;
    private Snackbar mSnackbar;
    private PermissionCheckers readPermissions;
    private Activity mAct;
    private BaseActivity baseActivity;
    SplashPresenter mPresenter;
    private boolean hasActiveConn;
    private DateUtils dateFormatter;
    /**
     * true by default; refreshToken sets it to false when the saved showTime equals today's date,
     * and nothing in this class sets it back.
     */
    private boolean isShowToday = true;
    /**
     * Gates both startMainActivity and toLogin, so while it is false neither leaves this screen;
     * requirePermission clears it and a granted permission sets it again.
     */
    private boolean hasAllPermissions = true;
    /**
     * Stops a second banner tap from opening another web page; refreshToken resets it.
     */
    private boolean isTapped = false;
    /**
     * Once set by a denied permission, it stays true for the rest of this instance and triggers
     * the dialog after the permission loop.
     */
    private boolean neverAsk = false;
    /**
     * splashInfo and images are index-aligned: entry i of each comes from the same SplashInfo, and
     * they are added and removed together.
     */
    private ArrayList<SplashInfo> splashInfo = new ArrayList<>();
    private String loginName, loginPassword, loginType;
    String deviceName;
    private DBAreaCodes dbAreaCodes;
    private ArrayList<String> images = new ArrayList<>();
    /**
     * chumsID is the user id passed to the speed test and to the chat auto-login, both converted
     * to a string.
     */
    private int chumsID, userID;
    Handler splashHandler;
    String location = "Unknown";
    Runnable splashRunnable;
    private String ipAddress;
    boolean firstOpen = false;
    /**
     * The five d-fields hold the query parameters of a room deep link, copied straight into the
     * DLinkActivity intent.
     */
    private String dChumsID;
    private String dBroadcastId;
    private String dRoomNum;
    private String dWatchUrl;
    private String dRoomType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        getSetting();
        // The translucent-status flag has to be cleared and the system-bar-background flag set
        // before setStatusBarColor has any visible effect.
        Window window = mAct.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mCtx.getResources().getColor(R.color.colorPureBlack));

        // Each value is read from the "user" preferences with the default shown. The casts need
        // the stored types to match, so chumsID and userID must have been saved as int.
        fcmToken = (String) SharePrefsUtils.get(mCtx, "user", "fcmToken", "0");
        token = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        name = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        location = (String) SharePrefsUtils.get(mCtx, "user", "location", "Unknown");
        loginType = (String) SharePrefsUtils.get(mCtx, "user", "loginmethod", "");
        chumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        userID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        loginName = (String) SharePrefsUtils.get(mCtx, "user", "loginname", "");
        loginPassword = (String) SharePrefsUtils.get(mCtx, "user", "loginpassword", "");
        deviceName = (String) SharePrefsUtils.get(mCtx, "user", "devicename", DeviceUtils.getDeviceName());

        //Notification
        SharePrefsUtils.put(mCtx, "notification", "time", 0L);

        // The notification time has just been reset to 0. Only when the launch intent carries
        // broadcast_id or chums_id are both keys saved (either may be null) and the time set to
        // now, so a plain launch leaves the time at 0.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("broadcast_id") != null ||
                    getIntent().getExtras().getString("chums_id") != null) {
                SharePrefsUtils.put(mCtx, "notification", "broadcast_id", getIntent().getExtras().getString("broadcast_id"));
                SharePrefsUtils.put(mCtx, "notification", "chums_id", getIntent().getExtras().getString("chums_id"));
                SharePrefsUtils.put(mCtx, "notification", "time", System.currentTimeMillis());
            }
        }
        //Dynamic Links
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    // Called even when there is no link, with null data; in that case nothing
                    // happens and the normal splash flow continues.
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                            // The proceed button is hidden as soon as a link exists, so the user
                            // cannot start a second navigation while the link is being routed.
                            mBtnProceed.setVisibility(View.INVISIBLE);
                            // A link is only followed with a stored session token; without one the
                            // user is told to log in again and sent down the login path.
                            if (!StringUtils.isEmpty(token)) {
                                Uri uri = Uri.parse(String.valueOf(deepLink));
                                String host = uri.getAuthority();
                                String path = uri.getPath();
                                String scheme = uri.getScheme();
                                Set<String> queryParameterNames = uri.getQueryParameterNames();
                                // wallet=1 is checked before vip=1, so a link carrying both opens
                                // the wallet target. Any other link is treated as a room link.
                                if ("1".equals(uri.getQueryParameter("wallet"))) {
                                    Intent intent = new Intent(mCtx, DLinkActivity.class);
                                    intent.putExtra("dl_wallet", true);
                                    // finish runs before startActivity, and
                                    // overridePendingTransition(0, 0) turns off the transition, so
                                    // the splash never shows between the two screens.
                                    finish();
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else if ("1".equals(uri.getQueryParameter("vip"))) {
                                    Intent intent = new Intent(mCtx, DLinkActivity.class);
                                    intent.putExtra("dl_vip", true);
                                    finish();
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    dChumsID = uri.getQueryParameter("chumsId");
                                    dBroadcastId = uri.getQueryParameter("broadcastId");
                                    dRoomNum = uri.getQueryParameter("roomNum");
                                    dWatchUrl = uri.getQueryParameter("watchUrl");
                                    dRoomType = uri.getQueryParameter("roomType");
                                    LogUtils.d(TAG, dChumsID + "\n" + dBroadcastId + "\n" + dRoomNum + "\n" + dWatchUrl + "\n" + dRoomType);

                                    // Every room parameter is passed even when it is missing from
                                    // the link, in which case the extra is null.
                                    Intent intent = new Intent(mCtx, DLinkActivity.class);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_chums_id), dChumsID);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_broadcast_id), dBroadcastId);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_number), dRoomNum);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_play_url_flv), dWatchUrl);
                                    intent.putExtra(mCtx.getResources().getString(R.string.params_room_type), dRoomType);
                                    finish();
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                showMessage("please login again");
                                toLogin();
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.d(TAG, "getDynamicLink:onFailure " + e);
                    }
                });


        readPermissions = new PermissionCheckers(mCtx, mAct);
        baseActivity = new BaseActivity(mCtx);
        dateFormatter = new DateUtils(mCtx);
        // The presenter gets this activity as its SplashView, so its results come back through the
        // SplashView methods below.
        mPresenter = new SplashPresenterImpl(this, mCtx);
        splashHandler = new Handler();
        dbAreaCodes = new DBAreaCodes(mCtx);

        //Init Ads
        MobileAds.initialize(mCtx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Only logs the adapter status map; ad loading below does not wait for
                // initialization to finish.
                LogUtils.d(TAG, initializationStatus.getAdapterStatusMap().toString());
            }
        });

        //Admob Ads
        mInterstitialAd = new InterstitialAd() {
            // Placeholder assigned before any real ad exists: every override returns null or does
            // nothing, so calling show on it has no effect until onAdLoaded replaces it.
            @Override
            public String getAdUnitId() {
                return null;
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {

            }

            @Override
            public OnPaidEventListener getOnPaidEventListener() {
                return null;
            }

            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return null;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {

            }

            @Override
            public void setImmersiveMode(boolean b) {

            }

            @Override
            public void show(Activity activity) {

            }

            @Override
            public ResponseInfo getResponseInfo() {
                return null;
            }
        };
        // On dismissal the static reference is set to null, so an ad that has already been shown
        // is not reused.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;

                    }
                };
        adUnitId = mCtx.getResources().getString(R.string.adID_prod_interstitial_ads);
        // The load is asynchronous; until onAdLoaded runs, mInterstitialAd still holds the
        // placeholder above.
        InterstitialAd.load(mCtx, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The dismissal callback is attached as soon as the ad arrives, so it is in place
                // before anyone can show the ad.
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

            }

            // A failed load leaves the placeholder in mInterstitialAd.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });

        //checkbox
        cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores today's date string under showTime, and refreshToken then skips
                // the carousel for the rest of that day; unchecking removes the key, so the
                // carousel shows again on the next launch.
                if (isChecked) {
                    mRltLayout.setBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
                    SharePrefsUtils.put(SplashActivity.this, "user", "showTime", dateFormatter.getTodayString());
                } else {
                    mRltLayout.setBackgroundColor(mCtx.getResources().getColor(R.color.colorWhite));
                    SharePrefsUtils.remove(mCtx, "user", "showTime");
                }
            }
        });

        //Runnable
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                // Shows the proceed button; setUpSplash posts this after the carousel has run
                // once, and a banner tap cancels it.
                mBtnProceed.setVisibility(View.VISIBLE);
            }
        };

        // Silent re-login runs only for a saved session; without a token the user reaches the
        // login path later through refreshToken or initToken.
        if (!StringUtils.isEmpty(token)) {
            initReLogin();
        }

        //SpeedTest
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // The manager forwards TRTC events to this activity, which is how the speed-test result
        // reaches onSpeedTest.
        mTRTCCloudManager = new TRTCCloudManager(this, mTRTCCloud, null, 0);
        mTRTCCloudManager.setTRTCListener(this);
        // Runs the speed test with chumsID as the user id and a signature from
        // GenerateTestUserSig.genTestUserSig2; the result arrives asynchronously in onSpeedTest.
        mTRTCCloud.startSpeedTest(TRTC_SDK_APP_ID, String.valueOf(chumsID), GenerateTestUserSig.genTestUserSig2(String.valueOf(chumsID)));
    }

    /**
     * Picks the re-authentication path from the stored loginmethod. Each path ends in a presenter
     * login call or a logout, and a value matching none of the cases does nothing.
     */
    private void initReLogin() {
        switch (loginType) {
            case "google":
                //Google Login
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);
                // silentSignIn reuses an account the user has already approved, without showing
                // any sign-in UI.
                Task<GoogleSignInAccount> signedInAccount = mGoogleSignInClient.silentSignIn();
                signedInAccount.addOnCompleteListener(mAct, task -> {
                    try {
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        // The ID token only goes to the login, apart from the session token. If no
                        // account comes back, loginWithToken runs with the stored token; only an
                        // empty result leads to autoLogout.
                        String idToken = token;
                        if (account != null) {
                            idToken = account.getIdToken();
                        }
                        if (idToken != null && !idToken.isEmpty()) {
                            mPresenter.loginWithToken(loginType, idToken, deviceName, location, fcmToken);
                        } else {
                            autoLogout();
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG, "handleSignInResult:error " + e);
                        showMessage(e.getMessage());
                    }
                });
                break;
            case "facebook":
                //Facebook Login
                LoginManager.getInstance().retrieveLoginStatus(mCtx, new LoginStatusCallback() {
                    @Override
                    public void onCompleted(AccessToken accessToken) {
                        // Requests the user's own profile with the token just retrieved. The
                        // response is only logged, and the login uses accessToken rather than any
                        // profile field.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        LogUtils.d("LOGIN again", response.toString());
                                        // Checks the SDK's current global token, not the one
                                        // passed in; when it is null the stored session is cleared
                                        // through reLoginFacebook.
                                        if (AccessToken.getCurrentAccessToken() == null) {
                                            reLoginFacebook();
                                        } else {
                                            mPresenter.loginWithToken(loginType, accessToken.getToken(), deviceName, location, fcmToken);
                                        }
                                    }
                                });
                        // Limits the profile request to id, first_name, last_name, name and email.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,first_name,last_name,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // Both failure and error fall back to reLoginFacebook, which clears the saved
                    // session.
                    @Override
                    public void onFailure() {
                        LogUtils.d("LOGIN failure", "failure");
                        reLoginFacebook();
                    }

                    @Override
                    public void onError(Exception exception) {
                        LogUtils.d("LOGIN onError", "" + exception.getMessage());
                        reLoginFacebook();
                    }

                });
                break;
            case "mobile":
                //Phone Login
                mPresenter.loginWithPhone(loginName, loginPassword, deviceName, location, fcmToken);
                break;
            case "email":
                //Email Login
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                // Signs in to Firebase with the stored login name and password; the callback is
                // tied to this activity.
                mAuth.signInWithEmailAndPassword(loginName, loginPassword)
                        .addOnCompleteListener(this, task -> {
                            if (task.isSuccessful()) {
                                LogUtils.d(TAG, "signInWithEmail:success");
                                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                // Only a verified email user continues; an unverified user gets no
                                // login call and no navigation from this path. getIdToken(true)
                                // forces a fresh token, and EmailTokenListener handles the result.
                                if (user != null && user.isEmailVerified()) {
                                    user.getIdToken(true)
                                            .addOnCompleteListener(new EmailTokenListener(this));
                                }
                            } else {
                                // If sign in fails, display a message to the user.
                                LogUtils.e("signInWithEmail:failure", task.getException().getMessage());
                                // Shows the Firebase error message; the saved session is left as
                                // it is.
                                showMessage(task.getException().getMessage());
                            }
                        });
                break;
        }
    }

    /**
     * Package-private and final so EmailTokenListener can call it. It ends the chat session, the
     * Facebook and Google sign-ins and the Firebase sign-in, and wipes the "user" preferences,
     * after which initToken finds no token and takes the login path.
     */
    final void autoLogout() {
        //Log-Out Chat
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        // Any exception from the Facebook or Google sign-out is caught, so the flag reset,
        // preference wipe and Firebase sign-out below still run.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void startMainActivity() {
        // Does nothing while a permission is missing, so the caller stays on the splash screen.
        if (hasAllPermissions) {
            isLoggedIn = true;
            Intent intent = getIntent();
            // Reuses the launch intent when it carries a data URI, so MainActivity receives that
            // URI; otherwise a blank intent is used.
            if (intent.getData() == null)
                intent = new Intent();
            intent.setClass(mCtx, MainActivity.class);
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Decides between the carousel and an immediate jump, and writes a present token back to
     * preferences. For example, with showTime "today" saved and a token present, isShowToday
     * becomes false and startMainActivity runs; with no saved showTime the presenter loads the
     * splash images and area codes instead.
     */
    private void refreshToken() {
        isTapped = false;
        String dateShow = (String) SharePrefsUtils.get(mCtx, "user", "showTime", "");
        if (dateFormatter.getTodayString().equals(dateShow)) {
            isShowToday = false;
        }
        if (StringUtils.isEmpty(token)) {
            if (isShowToday) {
                mPresenter.initSplash();
                mPresenter.initAreaCodes();
            } else {
                // No token and the carousel already dismissed for today, so this goes straight to
                // the login path.
                toLogin();
            }
        } else {
            // Saves the current token again, which may be the fresh one from silent re-login, and
            // starts the chat auto-login with chumsID. Its outcome is only logged and does not
            // block navigation.
            if (!StringUtils.isEmpty(token)) {
                //Refresh Token
                SharePrefsUtils.put(mCtx, "user", "token", token);

                //Re Log-In Chat
                TIMManager.getInstance().autoLogin(String.valueOf(chumsID), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(TAG, "Auto-Login failed. " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Auto-Login success.");
                    }
                });
            }
            if (isShowToday) {
                mPresenter.initSplash();
                mPresenter.initAreaCodes();
            } else {
                startMainActivity();
            }
        }
    }

    private void toLogin() {
        // setUpSnackBar must have created mSnackbar before this runs. Navigation is held back
        // while that snackbar is on screen or a permission is missing.
        if (!mSnackbar.isShown() && hasAllPermissions) {
            Intent intent = new Intent(mCtx, GiftActivity.class);
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and whose OK button only dismisses it. Clearing
     * hasAllPermissions blocks every navigation until a later grant sets it again.
     */
    private void requirePermission() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mCtx);

        dialogBuilder.setTitle(null);
        dialogBuilder.setMessage("We need your access device permissions to continue using Chums Live");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        dialogBuilder.setCancelable(false);

        dialogBuilder.create().show();
        hasAllPermissions = false;
    }

    @OnClick({R.id.buttonProceed, R.id.imageViewClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonProceed:
                // Proceed skips the rest of the carousel and jumps using the stored token.
                initToken();
                break;
            case R.id.imageViewClose:
                // Close only hides the bottom panel; navigation is not affected.
                llDown.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setUpSplash(List<SplashInfo> splashInfoList) {
        mRltLayout.setBackgroundColor(mCtx.getResources().getColor(R.color.colorWhite));
        llDown.setVisibility(View.INVISIBLE);
        // The lists are filled only while empty, so a second call does not add duplicates.
        if (images.size() == 0) {
            for (int i = 0; i < splashInfoList.size(); i++) {
                if (splashInfoList.get(i).getStatus() == 1) {
                    SplashInfo sf = new SplashInfo();
                    sf.setTitle(splashInfoList.get(i).getTitle());
                    sf.setInfo(splashInfoList.get(i).getInfo());
                    sf.setUrl(splashInfoList.get(i).getUrl());
                    splashInfo.add(sf);
                    images.add(splashInfoList.get(i).getImageUrl());
                }
            }
        }
        // With no active entries the carousel is skipped and initToken decides the next screen.
        if (images.size() == 0) {
            initToken();
        } else {
            // Each slide stays for 2000 ms with no indicator, which is the same per-slide time
            // used for the proceed-button delay below.
            mLauchScreen.setBannerStyle(BannerConfig.NOT_INDICATOR);
            mLauchScreen.setIndicatorGravity(BannerConfig.CENTER);
            mLauchScreen.isAutoPlay(true);
            mLauchScreen.setDelayTime(2000);
            mLauchScreen.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    try {
                        // The banner position is treated as one-based, so position 1 maps to index
                        // 0 of splashInfo. Only entries with both a URL and a title open the web
                        // page.
                        if (splashInfo.get(position - 1).getUrl() != null &&
                                splashInfo.get(position - 1).getTitle() != null && !isTapped) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", splashInfo.get(position - 1).getTitle());
                            bundle.putString("jump", splashInfo.get(position - 1).getUrl());
                            baseActivity.openActivity(WebviewActivity.class, bundle);
                            // After opening the page the proceed timer is cancelled and the tapped
                            // entry is removed from both aligned lists, so the indexes still
                            // match.
                            splashHandler.removeCallbacks(splashRunnable);
                            images.remove(position - 1);
                            splashInfo.remove(position - 1);
                            isTapped = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mBtnProceed.setVisibility(View.VISIBLE);
                    }
                }
            });
            try {
                mLauchScreen.setImages(images).setImageLoader(new GlideImageLoader()).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The proceed button appears after one full pass of the carousel: for example, 3
            // images × 2000 ms = 6000 ms.
            splashHandler.postDelayed(splashRunnable, images.size() * 2000);
        }
    }

    @Override
    public void initToken() {
        // Reads the token from preferences, not from the field, so a logout that has wiped
        // preferences sends the user to the login path even if the field still holds a token.
        if (StringUtils.isEmpty((String) SharePrefsUtils.get(mCtx, "user", "token", ""))) {
            toLogin();
        } else {
            startMainActivity();
        }
    }

    @Override
    public void initCountryCodes(int countryCount, CountryInfo countryInfo) {
        //Check if Exist in DB
        if (!dbAreaCodes.checkIfExist(countryInfo.getName())) {
            dbAreaCodes.insertCountryCode(countryInfo.getName(), countryInfo.getDialCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUpSnackBar() {
        // Before API 24 the one-argument Html.fromHtml is used; from API 24 on,
        // FROM_HTML_MODE_LEGACY is passed. Both wrap the text in the same font colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            mSnackbar = Snackbar.make((findViewById(android.R.id.content)), Html.fromHtml("<font color=\"" + "#800B0B0B" + "\">" + mCtx.getResources().getString(R.string.alert_downloading_gift) + "</font>"), Snackbar.LENGTH_LONG);
        else {
            mSnackbar = Snackbar.make((findViewById(android.R.id.content)), Html.fromHtml("<font color=\"" + "#800B0B0B" + "\">" + mCtx.getResources().getString(R.string.alert_downloading_gift) + "</font>", Html.FROM_HTML_MODE_LEGACY), Snackbar.LENGTH_LONG);
        }
        // The snackbar is only created here, not shown; toLogin checks its visibility.
        mSnackbar.getView().setBackgroundColor(mCtx.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void setUpPermissions() {
        // The permission step leads straight into the token and carousel decision.
        refreshToken();
    }

    @Override
    public void checkNetwork() {
        // Offline, the flow jumps straight on with the stored token and shows the no-internet
        // message; hasActiveConn records the result.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            initToken();
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void initFirstOpen() {
        // Only when firstOpen is set, and after 3000 ms, the first-open screen is opened, this
        // activity finishes and isFirstOpen is stored as false in the "system" preferences.
        if (firstOpen) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    baseActivity.openActivity(FirstOpenActivity.class);
                    finish();
                    SharePrefsUtils.put(mCtx, "system", "isFirstOpen", false);
                }
            }, 3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 0. Each permission that needs a rationale shows the dialog;
        // if any is granted, refreshToken runs once after the loop. The first denied permission
        // without a rationale sets neverAsk and stops the loop. For example, with [A granted, B
        // denied and never-ask], B ends the loop, refreshToken runs once, then the dialog appears.
        if (requestCode == 0) {
            boolean granted = false;
            for (String permission : permissions) {
                System.out.println(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    requirePermission();
                } else {
                    if (PermissionChecker.checkCallingOrSelfPermission(mCtx, permission) == PermissionChecker.PERMISSION_GRANTED) {
                        mRltLayout.setBackgroundColor(mCtx.getResources().getColor(R.color.colorPureBlack));
                        hasAllPermissions = true;
                        granted = true;
                    } else {
                        neverAsk = true;
                        break;
                    }
                }
            }
            if (granted) {
                refreshToken();
            }
            if (neverAsk) {
                requirePermission();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one in the same task, so Back
        // leaves the app rather than returning to an earlier screen.
        super.onBackPressed();
        this.setResult(RESULT_CANCELED);
        finishAffinity();

    }

    /**
     * Same cleanup as autoLogout, except that Google is not signed out; it is used when the
     * Facebook session cannot be restored.
     */
    private void reLoginFacebook() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "logout success.");
            }
        });
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        mPresenter.onStart();
    }

    /**
     * Room, stream, volume and message callbacks from the listener have empty bodies; only
     * onSpeedTest acts.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {

    }

    @Override
    public void onEnterRoom(long result) {

    }

    @Override
    public void onExitRoom(int reason) {

    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    @Override
    public void onUserExit(String userId, int reason) {

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {

    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {

    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {

    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    /**
     * Logs the test figures, keeps rtt and quality in the static fields for later use, then calls
     * GoLiveActivity.onStopSpeedTest.
     */
    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
        LogUtils.d("SPEEDTEST", "ip " + trtcSpeedTestResult.ip);
        LogUtils.d("SPEEDTEST", "downLostRate " + trtcSpeedTestResult.downLostRate);
        LogUtils.d("SPEEDTEST", "quality " + trtcSpeedTestResult.quality);
        LogUtils.d("SPEEDTEST", "rtt " + trtcSpeedTestResult.rtt);
        LogUtils.d("SPEEDTEST", "upLostRate " + trtcSpeedTestResult.upLostRate);
        rtt = trtcSpeedTestResult.rtt;
        quality = trtcSpeedTestResult.quality;
        GoLiveActivity.onStopSpeedTest();
    }

    private void getSetting() {
    }
}
