/*
 * Runs the sign-in screen. It builds a LoginPresenterImpl with this activity as its view, and the
 * presenter calls back into it for auth, network, permission, listener and ad setup. The Facebook,
 * Google and guest paths end in uploadInfo, which passes the provider name, token, device name,
 * location string and FCM token to the presenter. initMyProfile stores a "Bearer " token and hands
 * it to onTokenReceived. setUpMyProfile checks a Firebase "fcm_block_list" node before saving the
 * profile and opening MainActivity. State shared with other classes includes the static mLocation,
 * FirebaseCloudMessaging.isSystemBlocked and SplashActivity's static flags.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.domain.model.UserInfo;
import com.valtevio.android.presentation.activity.view.LoginView;
import com.valtevio.android.presentation.fragment.HotStarsFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.fragment.RisingStarsFragment;
import com.valtevio.android.presentation.presenter.LoginPresenter;
import com.valtevio.android.presentation.presenter.LoginPresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.CustomListener;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.BackgroundTasks;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginView {

    private static String TAG = "LoginActivity";
    /**
     * Bound by ButterKnife in onCreate. It holds the banner added by initializeAds and is passed
     * to GoogleAdsUtils.destroyAds in onDestroy.
     */
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.imageViewSplash)
    ImageView mImgViewSplash;
    /**
     * Gates two steps: readLocationState decides whether setUpPermissions builds the location
     * client, and readPhoneState decides whether getSettingPermission runs.
     */
    private PermissionCheckers mReadPermissions;
    /**
     * A single Dialog, created once in onCreate, that both confirm prompts (server message and
     * account lock) draw into.
     */
    private Dialog privateDialog;
    private Context mCtx;
    /**
     * Null whenever no spinner is up. showDialog creates one only when this is null, so repeated
     * calls never stack spinners, and hideDialog always resets it.
     */
    private SFProgrssDialog mLoadingDialog;
    private Activity mAct;
    /**
     * Created on each initFacebookLogin. onActivityResult forwards unmatched request codes here.
     * Before the first Facebook tap it is null, and the resulting exception is caught and printed
     * there.
     */
    private CallbackManager mCallbackManager;
    private LoginPresenter mLoginPresenter;
    private BaseActivity mBaseActivity;
    private DBKicks mDBKicks;
    /**
     * Set in initializeAuth. initGuestLogin and both firebaseAuthWith methods dereference it, so
     * initializeAuth has to run before any of them.
     */
    private FirebaseAuth mAuth;
    /**
     * Set only in initGoogleLogin and needed by signInWithGoogle. autoLogout calls signOut on it
     * inside a try, so a null client there is caught.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set to "guest", "facebook" or "google" by the matching path just before uploadInfo. It is
     * saved as "loginmethod" and spliced into the lock message.
     */
    private String mLoginType;
    /**
     * True only after an anonymous sign-in has produced a token; initMain persists it as
     * "isGuest".
     */
    private boolean isGuest;
    /**
     * Created in setUpListeners. onFailed posts to it, so setUpListeners must run before any
     * failure is reported.
     */
    private Handler mUiHandler;
    /**
     * This client, its request and its callback are created together in setUpPermissions, and only
     * when location access reads as allowed. All three stay null otherwise, which is why every
     * user of them null-checks the client first.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Taken from the geocoded Address rather than the raw location fix.
     */
    private double mLatitude;
    private double mLongitude;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Cleared at the start of each location permission result, and set when a denial is final.
     */
    private boolean mNeverAsk = false;
    /**
     * Written only by checkNetwork and false by default. The Facebook, Google and initMyProfile
     * paths read this cached value instead of testing the network again.
     */
    private boolean hasActiveConn;
    /**
     * Refreshed and saved to preferences on every uploadInfo call.
     */
    private String deviceName = "Unknown";
    /**
     * Stays "0" until the asynchronous fetch in fcmToken() succeeds. The block-list check ignores
     * entries whose token is "0", so an unfetched token never matches one.
     */
    private String fcmToken = "0";
    /**
     * This field and the two below hold the parts of the last geocoded address and fall back to
     * "Unknown".
     */
    private String mCountryName = "Unknown";
    private String mState = "Unknown";
    private String mLocality = "Unknown";
    /**
     * Static, so every instance shares it, and it is sent with every login. It is reset to
     * "Unknown" when both location permissions are missing, when geocoding throws, and when
     * request code 1 returns.
     */
    public static String mLocation = "Unknown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BackgroundTasks.initInstance();
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;

        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mCtx.getResources().getColor(R.color.colorPureBlack));

        // The presenter holds this activity as its LoginView; later it calls back into methods
        // such as initializeAuth, showDialog and initMyProfile.
        mLoginPresenter = new LoginPresenterImpl(this, this.mCtx);
        mReadPermissions = new PermissionCheckers(this.mCtx, this.mAct);
        // Used here only for openActivity on the email and mobile buttons.
        mBaseActivity = new BaseActivity(this.mCtx);
        mDBKicks = new DBKicks(this.mCtx);
        printHashKey(mCtx);
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(mCtx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                LogUtils.d(TAG, initializationStatus.toString());
            }
        });
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate. Base64.DEFAULT adds a trailing
     * newline. Any failure is only logged, so startup goes on.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo packageInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                // A fresh digest per certificate keeps each hash independent. "SHA" resolves to
                // SHA-1 in the standard Java providers.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                final String hashKey = new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT));
                LogUtils.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (final NoSuchAlgorithmException e) {
            LogUtils.e("LOGIN", "printHashKey()" + e);
        } catch (final Exception e) {
            LogUtils.e("LOGIN", "printHashKey()" + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands control to the presenter on every resume, so whatever it starts also repeats when
        // the user returns to this screen.
        mLoginPresenter.onStart();

        if (fusedLocationClient != null) {
            // Updates need at least one of fine or coarse location. With both missing, the
            // location resets and the method returns early, which also skips the soft-input line
            // below.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLocation = "Unknown";
                return;
            }
            // A null looper delivers callbacks on the calling thread, here the main thread, so the
            // Geocoder lookup in the callback runs there too. onPause removes the callback again.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
        // Keeps the soft keyboard closed whenever the screen comes back.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initializeAuth() {
        mAuth = FirebaseAuth.getInstance();
        // A non-empty "token" in the "user" preferences marks an earlier login. The screen is
        // skipped and goToMain finishes this activity.
        if (!(SharePrefsUtils.get(mCtx, "user", "token", "").toString()).isEmpty()) {
            mLoginPresenter.onAuthSuccess();
            goToMain();
        }
    }

    @Override
    public void setUpPermissions() {
        // The client is built only when location reads as allowed. A default LocationRequest is
        // used, and onResume or checkLocation must start the updates.
        if (mReadPermissions.readLocationState()) {
            fusedLocationClient = new FusedLocationProviderClient(this);
            locationRequest = new LocationRequest();
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    // Built per result with the device locale, so place names follow the user's
                    // language.
                    Geocoder geocoder = new Geocoder(mCtx, Locale.getDefault());
                    List<Address> addresses; // Only retrieve one address.
                    Address address;

                    try {
                        // Only the newest fix in the batch is geocoded, with at most one address.
                        // An empty list makes get(0) throw, and that lands in the catch below.
                        addresses = geocoder.getFromLocation(locationResult.getLastLocation().getLatitude(),
                                locationResult.getLastLocation().getLongitude(), 1); // Get just a single address.
                        address = addresses.get(0);

                        mLatitude = address.getLatitude();
                        mLongitude = address.getLongitude();
                        mCountryName = address.getCountryName();
                        mState = address.getAdminArea();
                        mLocality = address.getLocality();

                        // In each of these three checks, only the final else maps a value to
                        // "Unknown", and that branch is reached only when the value is null.
                        if (StringUtils.isNotEmpty(mCountryName)) {
                            mCountryName = address.getCountryName();
                        } else if (mCountryName != null) {
                            mCountryName = address.getCountryName();
                        } else {
                            mCountryName = "Unknown";
                        }
                        if (StringUtils.isNotEmpty(mState)) {
                            mState = address.getAdminArea();
                        } else if (mState != null) {
                            mState = address.getAdminArea();
                        } else {
                            mState = "Unknown";
                        }
                        if (StringUtils.isNotEmpty(mLocality)) {
                            mLocality = address.getLocality();
                        } else if (mLocality != null) {
                            mLocality = address.getLocality();
                        } else {
                            mLocality = "Unknown";
                        }
                        // For example, country "France", admin area "Île-de-France" and locality
                        // "Paris" give "France-Île-de-France-Paris".
                        mLocation = mCountryName + "-" + mState + "-" + mLocality;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mLocation = "Unknown";
                    }
                }
            };
        }
    }

    @Override
    public void checkNetwork() {
        // Refreshes the cached flag and toasts when offline. Later login steps read only the flag,
        // so it reflects the last call to this method.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    /**
     * The FCM token fetch is asynchronous. A login started right away may send "0" if the token
     * has not come back yet. The email and mobile paths do not fetch it here. Every login path
     * clears the block flag.
     */
    @OnClick({R.id.imageButtonFacebook, R.id.imageButtonGoogle, R.id.imageButtonGuest, R.id.textViewTnC, R.id.imageButtonEmail, R.id.imageButtonMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonFacebook:
                fcmToken();
                FirebaseCloudMessaging.isSystemBlocked = false;
                mLoginPresenter.onTappedFacebookLogin();
                break;
            case R.id.imageButtonGoogle:
                fcmToken();
                FirebaseCloudMessaging.isSystemBlocked = false;
                mLoginPresenter.onTappedGoogleLogin();
                break;
            case R.id.imageButtonGuest:
                fcmToken();
                FirebaseCloudMessaging.isSystemBlocked = false;
                mLoginPresenter.onTappedAnonymousLogin();
                break;
            case R.id.imageButtonEmail:
                FirebaseCloudMessaging.isSystemBlocked = false;
                mBaseActivity.openActivity(EmailActivity.class);
                // Zero animations make the switch to the email or mobile screen instant.
                overridePendingTransition(0, 0);
                break;
            case R.id.imageButtonMobile:
                FirebaseCloudMessaging.isSystemBlocked = false;
                mBaseActivity.openActivity(MobileActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.textViewTnC:
                // The terms link reuses WebviewActivity, passing the title and the URL (from
                // resources) under the "title" and "jump" extras. This path leaves the block flag
                // unchanged.
                Intent intent = new Intent(mCtx, WebviewActivity.class);
                intent.putExtra("title", "Terms & Conditions");
                intent.putExtra("jump", mCtx.getResources().getString(R.string.api_tnc1));

                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinner so it does not outlive the visible screen.
        hideDialog();
        // Stops location updates while paused. Both checks are needed because setUpPermissions may
        // never have built them, and onResume restarts the updates.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before super.onDestroy tears down the views.
        GoogleAdsUtils.destroyAds(mAdContainer);
        super.onDestroy();
    }

    @Override
    public void initMyProfile(LoginSuccess pLoginSuccess) {
        // When offline, the login response is dropped and only the connectivity toast is shown.
        if (hasActiveConn) {
            // A server message means the user must confirm before the token is kept. Without one,
            // the token is stored at once in the else branch.
            if (pLoginSuccess.getMessage() != null) {
                hideDialog();
                // No dialog is shown on a finishing activity, whose window may already be going
                // away.
                if (!((Activity) mCtx).isFinishing()) {
                    AlertUtils.showConfirm(privateDialog, R.layout.dialog_enter_layout, mCtx, pLoginSuccess.getMessage(), mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no),
                            true, false, new CustomListener() {
                                @Override
                                public void onClick(String action) {
                                    // Only the "cancel" action stops here; any other action string
                                    // accepts and continues with the token.
                                    if (action.equals("cancel")) {
                                        hideDialog();
                                    } else {
                                        // The token is stored with a "Bearer " prefix, so an
                                        // access token "abc" becomes "Bearer abc". The same string
                                        // goes to onTokenReceived.
                                        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "token", "Bearer " + pLoginSuccess.getAccessToken());
                                        mLoginPresenter.onTokenReceived("Bearer " + pLoginSuccess.getAccessToken());
                                    }
                                }
                            });
                }
            } else {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "token", "Bearer " + pLoginSuccess.getAccessToken());
                mLoginPresenter.onTokenReceived("Bearer " + pLoginSuccess.getAccessToken());
            }
        } else {
            checkNetwork();
        }
    }

    @Override
    public void onBackPressed() {
        // When not blocked, finishAffinity closes every activity in this task's affinity with
        // RESULT_CANCELED. When blocked, the home screen is opened first and the same close
        // follows.
        if (!FirebaseCloudMessaging.isSystemBlocked) {
            this.setResult(RESULT_CANCELED);
            this.finishAffinity();
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            this.setResult(RESULT_CANCELED);
            this.finishAffinity();
        }
    }

    @Override
    public void setUpMyProfile(MyProfileSuccess pProfileSuccess) {
        FirebaseDatabase databaseInstance = FirebaseDatabase.getInstance();
        // One read of the whole "fcm_block_list" node, with no ongoing listener.
        DatabaseReference databaseReference = databaseInstance.getReference().child("fcm_block_list");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot pSnapshot) {
                if (pSnapshot.exists()) {
                    // Each entry can block by FCM token, by chums_id or by user id. Null and "0"
                    // values are skipped so default ids match nobody; for example, an entry with
                    // fcm_token "0" and user_id "42" blocks only a profile whose getId() is 42.
                    // The loop continues after a match, so several matching entries each call
                    // autoLogout.
                    for (DataSnapshot messageSnapshot : pSnapshot.getChildren()) {
                        String key = messageSnapshot.getKey();
                        String chums_id = messageSnapshot.child("chums_id").getValue(String.class);
                        String fcm_token = messageSnapshot.child("fcm_token").getValue(String.class);
                        String user_id = messageSnapshot.child("user_id").getValue(String.class);

                        if (fcm_token != null && !fcm_token.isEmpty() && !fcm_token.equals("0")) {
                            if (fcm_token.equals(fcmToken)) {
                                autoLogout();
                            }
                        }
                        if (chums_id != null && !chums_id.equals("0")) {
                            if (chums_id.equals(String.valueOf(pProfileSuccess.getData().getChumsId()))) {
                                autoLogout();
                            }
                        }
                        if (user_id != null && !user_id.equals("0")) {
                            if (user_id.equals(String.valueOf(pProfileSuccess.getData().getId()))) {
                                autoLogout();
                            }
                        }
                    }

                    // autoLogout sets the static flag, which stops initMain here. The check
                    // assumes the login tap already cleared any earlier value.
                    if (!FirebaseCloudMessaging.isSystemBlocked) {
                        initMain(pProfileSuccess);
                    }
                } else {
                    // With no block list at all, the login goes straight on.
                    initMain(pProfileSuccess);
                }
            }

            // A cancelled read hides the dialog and shows the error. Neither initMain nor
            // autoLogout runs.
            @Override
            public void onCancelled(@NonNull DatabaseError pError) {
                hideDialog();
                showMessage(pError.getMessage());
            }
        });
    }

    private void initMain(MyProfileSuccess pProfileSuccess) {
        // Hides the spinner, then copies each profile field into the user preferences file before
        // leaving.
        hideDialog();
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "isGuest", this.isGuest);
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", pProfileSuccess.getData().getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", pProfileSuccess.getData().getName());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", pProfileSuccess.getData().getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", pProfileSuccess.getData().getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", pProfileSuccess.getData().getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", pProfileSuccess.getData().getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", pProfileSuccess.getData().getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", pProfileSuccess.getData().getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", pProfileSuccess.getData().getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", pProfileSuccess.getData().getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", pProfileSuccess.getData().getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", pProfileSuccess.getData().getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", pProfileSuccess.getData().getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", pProfileSuccess.getData().getRockstarExperience());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", pProfileSuccess.getData().getVipSubscription());
        // The clan prefix goes to the literal "user" file, while the other keys use the
        // filename_user resource.
        SharePrefsUtils.put(mCtx, "user", "clanPrefix", pProfileSuccess.getData().getClanPrefix());

        //SHOW CLAN PREFIX
        if (pProfileSuccess.getData().getClanPrefix() != null) {
            if (!pProfileSuccess.getData().getName().startsWith(pProfileSuccess.getData().getClanPrefix() + " ")) {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", pProfileSuccess.getData().getClanPrefix() + " " + pProfileSuccess.getData().getName());
            } else {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", pProfileSuccess.getData().getName());
            }
        }

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginmethod", mLoginType);
        // Reached only after every field is saved; goToMain also finishes this activity.
        goToMain();
    }

    private void autoLogout() {
        // Signs out of both providers in one try, so a failure such as no Google client still lets
        // the steps below run.
        try {
            LoginManager.getInstance().logOut();
            mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This flag makes setUpMyProfile skip initMain and sends a back press to the home screen
        // first.
        FirebaseCloudMessaging.isSystemBlocked = true;
        // Clearing the "user" file removes the token that initializeAuth checks, so the next
        // launch does not auto-login.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();

        // The message names mLoginType. Either button only dismisses the spinner and the dialog,
        // and the user stays on this screen.
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showConfirm(privateDialog, R.layout.dialog_enter_layout, mCtx, "Your " + mLoginType + " account has been locked. Please email us at help@support.example", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no),
                    true, false, new CustomListener() {
                        @Override
                        public void onClick(String action) {
                            hideDialog();
                            privateDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void checkLocation() {
        // Same guard as onResume: it does nothing without a client, and with neither permission it
        // only resets the location.
        if (fusedLocationClient != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLocation = "Unknown";
                return;
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void initGuestLogin() {
        // onAuthSuccess runs before the anonymous sign-in even starts.
        mLoginPresenter.onAuthSuccess();
        // An activity-scoped listener is removed when the activity stops, so a result arriving
        // later is not delivered here.
        mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // getIdToken(true) forces a fresh token from the server instead of a cached
                    // one.
                    mAuth.getCurrentUser().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                // The guest flag and type are set only once a token exists, and
                                // that token is sent under the "firebase" type.
                                isGuest = true;
                                mLoginType = "guest";
                                String idToken = task.getResult().getToken();
                                uploadInfo("firebase", idToken);
                                LogUtils.d(TAG, "signInAnonymously:success");
                            } else {
                                // A failed token fetch only hides the spinner, with no message.
                                hideDialog();
                            }
                        }
                    });
                } else {
                    LogUtils.e("signInAnonymously:failure", task.getException().getMessage());
                    showMessage(task.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void goToMain() {
        // Clears SplashActivity's static login flag before leaving.
        SplashActivity.isLoggedIn = false;
        Intent intent = new Intent(mCtx, MainActivity.class);
        // NEW_TASK with CLEAR_TOP, plus finish(), keeps this screen out of the back stack of
        // MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // Must come right after startActivity and finish() for the fade animations to apply.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setUpListeners() {
        // Uses the looper of the thread that calls setUpListeners. Each known code maps to one
        // alert string for onResponse; unknown codes are still consumed by returning true.
        mUiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    mLoginPresenter.onResponse(getString(R.string.alert_login_success));
                } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR)) {
                    mLoginPresenter.onResponse(getString(R.string.alert_login_failure));
                } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_CANCEL)) {
                    mLoginPresenter.onResponse(getString(R.string.alert_login_cancel));
                }
                return true;
            }
        });
    }

    @Override
    public void initFacebookLogin() {
        if (hasActiveConn) {
            // Each tap creates a new CallbackManager and registers it on the shared LoginManager.
            // onActivityResult then routes the login result into it.
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    mLoginPresenter.onAuthSuccess();
                    isGuest = false;
                    mLoginType = "facebook";
                    LogUtils.d("LOGIN", "" + AccessToken.getCurrentAccessToken().getPermissions());

                    // The Graph "me" request runs asynchronously. Its response is only logged, and
                    // the current access token is then sent as the "facebook" login.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    LogUtils.d("LOGIN", response.toString());
                                    uploadInfo("facebook", AccessToken.getCurrentAccessToken().getToken());
                                }
                            });

                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,first_name,last_name,name,email"); // Parámetros que pedimos a facebook
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    ToastUtil.toastShortMessage(mAct, mCtx, getString(R.string.alert_facebook_login_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    LogUtils.d("LOGIN", error.getMessage());
                    try {
                        // A message containing "200" triggers a data-access reauthorization; any
                        // other message shows the failure toast. requireNonNull throws on a null
                        // message, and that is caught below.
                        if (Objects.requireNonNull(error.getMessage()).contains("200")) {
                            LoginManager.getInstance().reauthorizeDataAccess(LoginActivity.this);
                        } else {
                            ToastUtil.toastShortMessage(mAct, mCtx, getString(R.string.alert_facebook_login_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Asks for public_profile and email, and the callback registered above receives the
            // result.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else {
            checkNetwork();
        }
    }

    @Override
    public void initGoogleLogin() {
        if (hasActiveConn) {
            // Requests an ID token for the web client id, plus the email.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            // The client must exist before this call, because signInWithGoogle reads it.
            mLoginPresenter.launchGoogleLoginInt();
        } else {
            checkNetwork();
        }
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. On success the account's ID token
            // is sent as the "google" login.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            isGuest = false;
            mLoginType = "google";
            uploadInfo("google", idToken);
        } catch (ApiException e) {
            LogUtils.d(TAG, "handleSignInResult:error " + e);
            showMessage(e.getMessage());
        }
    }

    @Override
    public void signInWithGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The chooser result returns to onActivityResult under the RC_SIGN_IN code.
        startActivityForResult(signInIntent, mCtx.getResources().getInteger(R.integer.RC_SIGN_IN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The resource request codes are tested before the literal 1, so they take priority if the
        // values are equal.
        if (requestCode == mCtx.getResources().getInteger(R.integer.RC_SIGN_IN)) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // onAuthSuccess runs before the result is checked. A failure here hides the
                // spinner and shows a generic message, and handleSignInResult reads the same task
                // again.
                mLoginPresenter.onAuthSuccess();
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleSignInResult(task);
            } catch (ApiException e) {
                hideDialog();
                showMessage("Google sign in failed");
            }
        } else if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE)) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String status = bundle.getString("result");
                initMyProfile(null);
            }
        } else if (requestCode == 1) {
            mLocation = "Unknown";
        } else {
            // Every other code goes to the Facebook CallbackManager.
            try {
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fcmToken() {
        (FirebaseInstanceId.getInstance()).getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure it toasts and leaves fcmToken at its previous value, which
                        // may still be "0".
                        if (!task.isSuccessful()) {
                            LogUtils.d(TAG, "getInstanceId failed" + task.getException());
                            showMessage("getInstanceId failed" + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        if (task.getResult() != null) {
                            // Saved to both the field and preferences, so uploadInfo sends it once
                            // this completes.
                            fcmToken = (task.getResult()).getToken();
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "fcmToken", fcmToken);
                        }
                    }
                });
    }

    private void firebaseAuthWithFacebook(AccessToken token) {
        LogUtils.d(TAG, "handleFacebookAccessToken:" + token);
        // Turns the Facebook access token into a Firebase credential. The fresh Firebase ID token
        // is then sent under the "facebook" type.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());

        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    mAuth.getCurrentUser().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                uploadInfo("facebook", idToken);
                                LogUtils.d(TAG, "signInWithCredential:success");
                            } else {
                                hideDialog();
                            }
                        }
                    });
                } else {
                    LogUtils.e("signInWithCredential:failure", task.getException().getMessage());
                    showMessage(task.getException().getMessage());
                }
            }
        });
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        LogUtils.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        // Only the Google ID token goes into the credential; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    mAuth.getCurrentUser().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                uploadInfo("google", idToken);
                                LogUtils.d(TAG, "signInWithCredential:success");
                            } else {
                                hideDialog();
                            }
                        }
                    });
                } else {
                    LogUtils.e("signInWithCredential:failure", task.getException().getMessage());
                    showMessage(task.getException().getMessage());
                }
            }
        });
    }

    private void handleSignInResult(GoogleSignInResult result) {
        LogUtils.d("GoogleSignIn", "handleSignInResult:" + result.isSuccess());
        // Copies the account into a UserInfo with fallbacks: empty token, a single-space name,
        // empty icon, gender "1" and expiry "3600". On failure it logs the status and toasts.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(acct.getId());
            userInfo.setUserToken(acct.getIdToken() == null ? "" : acct.getIdToken());
            userInfo.setUserName(acct.getDisplayName() == null ? " " : acct.getDisplayName());
            userInfo.setUserIcon(acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "");
            userInfo.setEmail(acct.getEmail());
            userInfo.setUserGender("1");
            userInfo.setExpiresTime("3600");
        } else {
            LogUtils.d("GoogleIdToken", "" + result.getStatus());
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.alert_google_login_failed));
        }
    }

    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a showing dialog whose activity is neither finishing nor destroyed,
        // because dismissing over a destroyed window can throw.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Unwraps the dialog's context to reach the activity beneath it.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The reference is cleared even when dismiss is skipped, so the next showDialog builds
            // a new spinner.
            mLoadingDialog = null;
        }
    }

    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        // Any exception from dismiss is swallowed, and the finally block still clears the field.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    private void uploadInfo(String loginType, String token) {
        // The device name is recomputed and saved on every login.
        deviceName = DeviceUtils.getDeviceName();
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "deviceName", deviceName);
        // Sends the location and FCM token as they stand at this moment. If neither has arrived
        // yet, that is "Unknown" and "0".
        mLoginPresenter.initPostLoginRequest(loginType, token, deviceName, mLocation, fcmToken);
    }

    @Override
    public void showMessage(String pMsg) {
        ToastUtil.toastShortMessage(mAct, mCtx, pMsg);
    }

    @Override
    public void onFailed() {
        // Posting through mUiHandler routes the failure through the handler's code-to-message
        // mapping before it reaches the presenter.
        mUiHandler.sendEmptyMessage(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR));
    }

    @Override
    public void initializeAds() {
        if (mCtx != null) {
            AdView adView = null;

            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // A standard banner that uses the production ad unit id from resources.
            AdView mAdView = new AdView(mCtx);
            mAdView.setAdSize(AdSize.BANNER);

            adView = mAdView;
            adView.setAdUnitId(mCtx.getResources().getString(R.string.adID_prod_banner_ads));

            mAdContainer.setGravity(android.view.Gravity.BOTTOM);
            // The container is set to bottom gravity, so the horizontally centred banner sits at
            // its bottom edge.
            mAdContainer.addView(adView, adParams);

            // Set your test devices.
            List<String> testDeviceIds = Arrays.asList("C1F92417FC800051A7D5A37E4B1082B9");
            // Registers a fixed test-device list globally through MobileAds before the request is
            // built.
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs ad events and changes nothing on the screen.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LogUtils.d(TAG, "OnClose");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    LogUtils.d(TAG, loadAdError.getMessage());
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    LogUtils.d(TAG, "onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LogUtils.d(TAG, "onAdLoaded");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    LogUtils.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    LogUtils.d(TAG, "onAdImpression");
                }
            });
        }
    }

    private void getSettingPermission() {
        // Runs only when phone state reads as allowed, and only on API 23+, where write-settings
        // access exists. Without it, the system settings screen opens under request code 1.
        if (mReadPermissions.readPhoneState()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(mCtx)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1);
                    LogUtils.e("TAG_SETTING", "give setting power");
                } else {
                    LogUtils.e("TAG_SETTING", "have setting power");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled here; any other code goes to super.
        switch (requestCode) {
            case 0:
                mNeverAsk = false;
                // Each permission falls into one of three cases. With a rationale, it starts
                // location and the loop goes on. If denied with no rationale, the denial is final
                // and the loop stops. If granted, it builds the client, starts location and stops.
                // With fine and coarse both granted, the first pass breaks and coarse is never
                // examined.
                for (String permission : permissions) {
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (shouldShowRationale) {
                        mLoginPresenter.initLocation();
                        getSettingPermission();
                    } else if (PermissionChecker.checkCallingOrSelfPermission(mCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                        mNeverAsk = true;
                        mLocation = "Unknown";
                        getSettingPermission();
                        break;
                    } else {
                        setUpPermissions();
                        mLoginPresenter.initLocation();
                        getSettingPermission();
                        break;
                    }
                }
                // After a final denial, the app's system details screen opens so the user can
                // grant location by hand.
                if (mNeverAsk) {
                    mLocation = "Unknown";
                    showMessage("NEED LOCATION\n" + "PERMISSION_GRANTED");
                    startActivity(
                            new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + mCtx.getPackageName()))
                    );
                }
                // Returns here, so super is never called for code 0.
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void changeBuild(View view) {
        // Restarts the three star lists through their static methods, switches Client's build and
        // increments SplashActivity's static build counter.
        PopStarsFragment.onRestart();
        RisingStarsFragment.onRestart();
        HotStarsFragment.onRestart();
        Client.setBuild(mCtx);
        SplashActivity.buildCount++;
    }
}
