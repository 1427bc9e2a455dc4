/*
 * Runs a startup screen that checks for a required app update, restores the saved login and
 * downloads gift animations before moving on to the login or main screen. onCreate reads the saved
 * session from shared preferences, asks the setting service for the latest version when a token
 * exists, and calls onStart. onStart either re-authenticates through the saved login method or
 * fetches the gift list and stores each active animation on disk, with its date in a local table.
 * Every path ends in goToScreen, and navigation happens only once isUpdated is true and the seek
 * bar reads 100, so every callback must set those two values first. Progress changes and
 * two-second timers keep retrying that navigation, while a connectivity stream reruns onStart when
 * the network returns.
 */
package com.valtevio.android.presentation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.GiftParams;
import com.valtevio.android.data.restful.request.LoginParams;
import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.response.GiftSuccess;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.domain.interactor.GiftImpl;
import com.valtevio.android.domain.interactor.GiftInt;
import com.valtevio.android.domain.interactor.LoginImpl;
import com.valtevio.android.domain.interactor.LoginInt;
import com.valtevio.android.domain.interactor.LoginPhoneImpl;
import com.valtevio.android.domain.interactor.LoginPhoneInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.presentation.utilities.DBGifts;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.DirCreator;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the listener interfaces of the setting, token login and phone login services, so
 * their results arrive in the onSuccess overloads near the end of the class. The gift service is
 * answered by an anonymous listener in onStart instead.
 */
public class GiftActivity extends AppCompatActivity implements SettingInt.settingListener,
        LoginInt.loginListener, LoginPhoneInt.loginPhoneListener {
    static String TAG = "GiftActivity";

    /**
     * Read-only progress bar for the gift download. Its change listener drives navigation, so any
     * setProgress call, including setProgress(100) from the login and failure callbacks, can start
     * the move to the next screen.
     */
    @BindView(R.id.seekBarDownload)
    SeekBar mSkBarDownload;
    @BindView(R.id.textViewPercent)
    TextView mTxtViewPercent;

    private Context mCtx;
    private Activity mAct;
    /**
     * Gate for leaving the screen: onComplete navigates only while this is true. It starts true,
     * and only checkAppUpdate sets it false, when the server reports a higher version code.
     */
    private boolean isUpdated = true;
    private SettingInt mSettingInteractor;
    /**
     * Last parsed error body. The nested fallbacks in both onFailed methods read it again, so if a
     * body cannot be parsed they see the previous value or null.
     */
    private JSONObject mJSONObjectError;
    /**
     * Set when a requested permission is denied and no rationale can be shown. Cleared at the start
     * of each permission result.
     */
    private boolean mNeverAsk = false;
    private Dialog privateDialog;

    private PermissionCheckers mReadPermissions;
    private LoginInt mLoginInteractor;
    private LoginPhoneInt mLoginPhoneInteractor;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Filled by the geocoding callback. The three names default to Unknown and are joined into
     * location as country-state-locality.
     */
    private double mLatitude, mLongitude;
    private String mCountryName = "Unknown", mState = "Unknown", mLocality = "Unknown";
    private String fcmToken;
    private String name;
    private String deviceName;
    private int mChumsID;
    private int mUserID;
    private String loginName;
    private String loginPassword;
    private String loginType;
    /**
     * Sent with every login request. It stays Unknown until a location update arrives, and falls
     * back to Unknown when geocoding fails or location permission is missing.
     */
    private String location = "Unknown";

    /**
     * Together with a non-empty token, decides in onStart whether to re-login or to download
     * gifts.
     */
    private boolean hasConsent = false;
    ConsentRequestParameters consentParams;
    private ConsentInformation consentInformations;
    private ConsentForm consentForm;

    private GiftInt mGiftInteractor;

    private DirCreator dirCreator;
    private DBGifts dBGifts;
    private DateUtils dateFormatter;
    private Date formattedDate, formattedCurrent;
    private CountDownTimer mTimer;
    /**
     * Active gifts from successful gift responses. Each addition also sets giftURLSize to the list
     * size.
     */
    private List<GiftInfo> mGiftInfo = new ArrayList<>();
    /**
     * totalImages counts finished downloads, failed or not, and giftURLSize counts active gifts.
     * The progress listener compares the two to tell when every download has finished.
     */
    private int totalImages = 0, giftURLSize = 0;
    /**
     * Holds the connectivity subscription so that onDestroy can clear it.
     */
    private CompositeDisposable disposables;
    /**
     * Set synchronously by checkNetwork before onStart reads it. Gifts are requested only while it
     * is true.
     */
    private boolean hasActiveConn;

    /**
     * Saved session token. Empty means there is no stored login, which sends every exit path to
     * the login screen. The Google and email flows overwrite it with a fresh token.
     */
    String token;

    /**
     * Loads the saved session, creates the helpers and interactors, starts the update check and a
     * two-second retry timer, and wires the read-only progress bar before running onStart. The
     * preference reads must come first, because initAppUpdate, onStart and the listeners all read
     * token and the login fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        // Each value comes from the user preference group, with a default used when the key is
        // missing. On a fresh install, for example, token is empty, the push token is "0" and both
        // IDs are 0.
        fcmToken = (String) SharePrefsUtils.get(this, "user", "fcmToken", "0");
        token = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        name = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
        loginType = (String) SharePrefsUtils.get(mCtx, "user", "loginmethod", "");
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        loginName = (String) SharePrefsUtils.get(mCtx, "user", "loginname", "");
        loginPassword = (String) SharePrefsUtils.get(mCtx, "user", "loginpassword", "");
        deviceName = (String) SharePrefsUtils.get(mCtx, "user", "devicename", DeviceUtils.getDeviceName());
        dirCreator = new DirCreator(mCtx);
        dBGifts = new DBGifts(mCtx);
        dateFormatter = new DateUtils(mCtx);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);
        mGiftInteractor = new GiftImpl();
        mSettingInteractor = new SettingImpl();
        mLoginInteractor = new LoginImpl();
        mLoginPhoneInteractor = new LoginPhoneImpl();
        disposables = new CompositeDisposable();
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);


        // Asks for the app settings only when a session exists. The reply arrives in
        // onSuccess(SettingSuccess), which can turn isUpdated off and block navigation.
        if (!StringUtils.isEmpty(token)) {
            initAppUpdate(token, "version");
        } else {
            isUpdated = true;
        }

        // Two-second timer that reruns onStart once. The finishing and destroyed checks keep it
        // from acting on a closed screen.
        mTimer = new CountDownTimer(2 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                LogUtils.d("errorsave1", "start " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                if ((!((Activity) mCtx).isFinishing() && !isDestroyed())) {
                    onStart();
                }
            }
        };
        mTimer.start();

        // Consuming every touch stops the user from dragging the bar, so its progress changes only
        // from code.
        mSkBarDownload.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // Every progress change either navigates at once or restarts a two-second timer. That
        // timer forces progress to 100 and retries navigation two seconds after the last change.
        mSkBarDownload.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTxtViewPercent.setText(progress + "%");

                // Exits at once only when every active gift has been counted and no session is
                // saved. For example, with giftURLSize 2, totalImages 2 and an empty token, it
                // goes straight to login.
                if (totalImages == giftURLSize && StringUtils.isEmpty(token)) {
                    mSkBarDownload.setProgress(100);
                    if (StringUtils.isEmpty(token)) {
                        goToScreen(LoginActivity.class);
                    } else {
                        goToScreen(MainActivity.class);
                    }
                } else {
                    // Cancelling before recreating keeps at most one pending timer, so a burst of
                    // progress changes produces a single navigation attempt.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    /***
                     * Wait 2 seconds, then go on to the next screen
                     */
                    mTimer = new CountDownTimer(2 * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            LogUtils.d("errorsave1", "start " + millisUntilFinished / 1000);
                        }

                        public void onFinish() {
                            // Forcing 100 satisfies the progress half of the onComplete gate.
                            // isUpdated must still be true for the move to happen.
                            mSkBarDownload.setProgress(100);
                            if (StringUtils.isEmpty(token)) {
                                goToScreen(LoginActivity.class);
                            } else {
                                goToScreen(MainActivity.class);
                            }
                        }
                    };
                    mTimer.start();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Builds the consent request parameters with the debug geography set to the EEA and the
        // under-age tag off, and keeps them in consentParams.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        consentParams = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        LogUtils.d("CONSENT", hasConsent + "");

        // The framework calls onStart again after onCreate returns, so the network check and the
        // gift request run at least twice on launch.
        onStart();
    }

    /**
     * Tells the user to log in again and clears every session the app holds. It logs out of the
     * TIM manager asynchronously and logs out of Facebook, ignoring any exception. It then clears
     * the stored user data and the Firebase user. Setting isUpdated and full progress opens the
     * onComplete gate, so the move to login always goes through.
     */
    private void reLoginFacebook() {
        showMessage("please login again");
        TIMManager.getInstance().logout(new TIMCallBack() {//登出操作
                    @Override
                    public void onError(int code, String errmsg) {
                        LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "logout success.");
                    }
                }
        );
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        isUpdated = true;
        mSkBarDownload.setProgress(100);
        goToScreen(LoginActivity.class);
    }

    /**
     * Sends a provider token to the login service together with the device name, the current
     * location text and the push token. The reply arrives in onSuccess(LoginSuccess) or in the
     * shared failure callbacks. The location is whatever has been geocoded so far, which is
     * Unknown until an update arrives.
     */
    final void loginWithToken(String loginType, String token) {
        final LoginParams paramsLogin = new LoginParams(loginType, token, deviceName, location, fcmToken);
        mLoginInteractor.requestLogin(this, mCtx, paramsLogin);
    }

    /**
     * Clearing the composite disposes the connectivity subscription, so its onNext can no longer
     * call onStart on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*** Demo: Clear all the subscriptions to avoid memory leaks.*/
        disposables.clear();
    }

    /**
     * Asks the setting service for the entry named by _packageName; the only caller passes
     * "version". The result goes to onSuccess(SettingSuccess).
     */
    private void initAppUpdate(String token, String _packageName) {
        SettingParams params = new SettingParams(token, _packageName);
        mSettingInteractor.requestSetting(this, mCtx, params);
    }

    /**
     * Records in hasActiveConn whether the device is online, before onStart decides what to do.
     * When offline it shows a toast, resets the bar to 0% and subscribes to a connectivity stream.
     * Each true value from that stream reruns onStart, so startup resumes by itself when the
     * network returns.
     */
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            mTxtViewPercent.setText("0%");
            mSkBarDownload.setVisibility(ProgressBar.VISIBLE);
            mTxtViewPercent.setVisibility(TextView.VISIBLE);

            Observer<Boolean> connectivityObserver = new Observer<Boolean>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    /// log all the details of the current disposable
                    LogUtils.d(TAG, "Dispose: " + disposable.toString());
                    /*** Demo: Stop watching the network once the update check and the progress are done.*/
                    if (isUpdated && mSkBarDownload.getProgress() == 100) {
                        // Disposing here stops the watch straight away when the screen is already
                        // ready to leave, meaning isUpdated is true and progress is 100.
                        disposable.dispose();
                    }
                }

                @Override
                public void onNext(Boolean hasNetwork) {
                    LogUtils.d(TAG, "Has Network: " + hasNetwork);
                    // Reruns the whole startup on each true value. The destroyed and finishing
                    // checks keep it off a closed screen.
                    if (hasNetwork && !isDestroyed() && !((Activity) mCtx).isFinishing() && !isDestroyed()) {
                        onStart();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d(TAG, "Error received: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.d(TAG, "All data emitted.");
                }
            };

            /*** Demo: Method to organize the chain of Observables.*/
            NetworkUtils.isInternetOn(getApplicationContext())
                    .subscribeOn(Schedulers.io()) /*** Performing the work on the IO thread.*/
                    .observeOn(AndroidSchedulers.mainThread()) /*** Observing the work on the main thread.*/

                    /*** Demo: Keep the subscription so it is cleared in onDestroy.*/
                    .doOnSubscribe(disposable -> disposables.add(disposable))
                    .subscribe(connectivityObserver);
        } else {
            // Online, so onStart may request gifts without waiting.
            hasActiveConn = true;
        }
    }

    /**
     * Chooses between two startup paths after checking the network. With a token and consent, it
     * re-authenticates through setUpPermissions. Otherwise, when online and storage is readable,
     * it fetches the gift list and passes each active gift to initGifts. When offline or without
     * storage permission it stops here, and relies on the connectivity stream or the permission
     * callback to call it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("CONSENT", hasConsent + "");
        checkNetwork();
        if (!StringUtils.isEmpty(token) && hasConsent) {
            setUpPermissions();
        } else {
            if (hasActiveConn && mReadPermissions.readStorageState()) {
                isUpdated = true;
                // The gift request carries only the authorization header string from resources,
                // not the user token.
                GiftParams giftParam = new GiftParams(mCtx.getResources().getString(R.string.header_authorization));

                mGiftInteractor.requestGift(new GiftInt.giftListener() {
                    @Override
                    public void onSuccess(GiftSuccess response) {
                        // Only a response whose status equals the success code is processed. For
                        // example, three gifts with statuses 1, 0 and 1 add two entries, leave
                        // giftURLSize at 2 and start two downloads.
                        if (response.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                LogUtils.d(TAG, "success");
                                /*** Demo: add only gifts whose status is "1".*/
                                if (response.getData().get(i).getStatus().equals("1")) {
                                    mGiftInfo.add(response.getData().get(i));
                                    giftURLSize = mGiftInfo.size();
                                    initGifts(response.getData().get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody response) {
                        try {
                            // Tries four error shapes in turn: message with errors.new_password,
                            // then error.message, then message with errors.password, then message
                            // alone. Each failed lookup throws and falls through to the next, and
                            // nothing is shown if all four fail.
                            mJSONObjectError = null;
                            mJSONObjectError = new JSONObject(response.string());
                            showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
                        } catch (Exception e) {
                            try {
                                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                            } catch (Exception b) {
                                b.printStackTrace();
                                try {
                                    showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                                } catch (Exception c) {
                                    c.printStackTrace();
                                    try {
                                        showMessage(mJSONObjectError.getString("message"));
                                    } catch (Exception d) {
                                        d.printStackTrace();
                                    }
                                }
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A transport failure still leaves the screen. It opens the gate and goes
                        // to login or to main, depending on whether a token is saved.
                        isUpdated = true;
                        mSkBarDownload.setProgress(100);
                        if (StringUtils.isEmpty(token)) {
                            goToScreen(LoginActivity.class);
                        } else {
                            goToScreen(MainActivity.class);
                        }
                    }
                }, mCtx, giftParam);
            }

        }

    }

    /**
     * Runs the re-login only with location permission. It first prepares the fused location client
     * and a geocoding callback, then re-authenticates with the stored login method. The callback
     * is registered later, by checkLocation from onResume, so the login sent here carries the
     * location text already set. Without permission it opens the system settings page for this app
     * instead.
     */
    @SuppressLint("MissingPermission")
    private void setUpPermissions() {
        if (mReadPermissions.readLocationState()) {
            fusedLocationClient = new FusedLocationProviderClient(this);
            // No interval or priority is set on this request.
            locationRequest = new LocationRequest();

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    /*** Demo: get location*/
                    Geocoder geocoder = new Geocoder(mCtx, Locale.getDefault());
                    try {
                        // Geocodes the latest fix to at most one address. get(0) throws on an
                        // empty result, and the catch turns that into Unknown.
                        Address address = geocoder.getFromLocation(locationResult.getLastLocation().getLatitude()
                                , locationResult.getLastLocation().getLongitude(), 1).get(0);
                        mLatitude = address.getLatitude();
                        mLongitude = address.getLongitude();
                        mCountryName = address.getCountryName();
                        mState = address.getAdminArea();
                        mLocality = address.getLocality();
                        // Each ladder keeps a non-empty value, leaves an empty string as it is,
                        // and replaces only null with Unknown. For example, country France, a null
                        // admin area and locality Lyon give France-Unknown-Lyon.
                        if (StringUtils.isNotEmpty(mCountryName)) {
                            mCountryName = address.getCountryName();
                        } else {
                            if (mCountryName != null) {
                                mCountryName = address.getCountryName();
                            } else {
                                mCountryName = "Unknown";
                            }
                        }
                        if (StringUtils.isNotEmpty(mState)) {
                            mState = address.getAdminArea();
                        } else {
                            if (mState != null) {
                                mState = address.getAdminArea();
                            } else {
                                mState = "Unknown";
                            }
                        }
                        if (StringUtils.isNotEmpty(mLocality)) {
                            mLocality = address.getLocality();
                        } else {
                            if (mLocality != null) {
                                mLocality = address.getLocality();
                            } else {
                                mLocality = "Unknown";
                            }
                        }

                        location = mCountryName + "-" + mState + "-" + mLocality;
                    } catch (Exception e) {
                        e.printStackTrace();
                        location = "Unknown";
                    }
                }
            };

            // A login type that matches no case, such as the empty default, sends no login
            // request.
            switch (loginType) {
                case "mobile":
                    // Phone login replays the saved login name and password to the phone login
                    // service. The reply goes to onSuccess(LoginPhoneSuccess).
                    LoginPhoneParams loginPhoneParams = new LoginPhoneParams(loginName, loginPassword, deviceName, location, fcmToken);
                    mLoginPhoneInteractor.requestLoginPhone(this, mCtx, loginPhoneParams);
                    break;

                case "google":
                    /*** Demo: Configure Google Sign In requesting the user's email.*/
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build();

                    // Google sign-in is tried silently for the ID token and email. A successful task
                    // supplies a fresh ID token that replaces the saved one.
                    GoogleSignInClient mGoogleSignIn = GoogleSignIn.getClient(mAct, gso);
                    /*** Demo: Silently sign in the user who is already signed in.*/
                    mGoogleSignIn.silentSignIn()
                            .addOnCompleteListener(mAct, task -> {
                                /*** Demo: The Task returned from mGoogleSignIn.silentSignIn() will be
                                 **  successful if the user is already signed in, and will represent failure
                                 **  if the user is not signed in.*/
                                try {
                                    // getResult throws ApiException when the silent sign-in fails.
                                    // That lands in the catch, which only logs and shows the error
                                    // message.
                                    GoogleSignInAccount account = task.getResult(ApiException.class);
                                    if (account != null) {
                                        /*** Demo: get google token account profile.*/
                                        token = account.getIdToken();
                                    }

                                    // If the account is null, the saved token is kept and sent
                                    // again. Only a null or empty token forces autoLogout.
                                    if (token != null && !token.isEmpty()) {
                                        /*** Demo: request login API*/
                                        loginWithToken(loginType, token);
                                    } else {
                                        autoLogout();
                                    }
                                } catch (Exception e) {
                                    LogUtils.d(TAG, "handleSignInResult:error " + e);
                                    showMessage(e.getMessage());
                                }
                            });

                    break;
                case "email":
                    // Email login signs in to Firebase with the saved credentials. A verified
                    // user's fresh ID token is then sent to the login service with the type
                    // firebase. An unverified user gets no request at all.
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(loginName, loginPassword)
                            .addOnCompleteListener(this, task -> {
                                if (task.isSuccessful()) {
                                    /*** Demo: Sign in success*/
                                    LogUtils.d(TAG, "signInWithEmail:success");
                                    /*** Demo: get firebase current user*/
                                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                    /*** Demo: Checking if the email has been verified.*/
                                    if (user != null && user.isEmailVerified()) {
                                        // Passing true forces a token refresh instead of reusing a
                                        // cached token.
                                        user.getIdToken(true)
                                                .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                                                        if (task.isSuccessful()) {
                                                            /*** Demo: get firebase token account profile.*/
                                                            if (task.getResult() != null) {
                                                                token = task.getResult().getToken();
                                                            }

                                                            if (token != null && !token.isEmpty()) {
                                                                /*** Demo: request to login with firebase*/
                                                                loginWithToken("firebase", token);
                                                            } else {
                                                                autoLogout();
                                                            }

                                                            LogUtils.d(TAG, "signInWithCredential:success");
                                                        }
                                                    }
                                                });
                                    }

                                } else {
                                    /*** Demo: sign in with email fails*/
                                    LogUtils.e("signInWithEmail:failure", task.getException().getMessage());
                                    // A failed sign-in only shows the message; no logout or
                                    // navigation follows.
                                    showMessage(task.getException().getMessage());
                                }
                            });
                    break;
                case "facebook":
                    // Reads the login status stored by the Facebook SDK, then confirms it with a
                    // Graph me request. The failure and error paths both clear the session through
                    // reLoginFacebook.
                    LoginManager.getInstance().retrieveLoginStatus(mCtx, new LoginStatusCallback() {
                        @Override
                        public void onCompleted(AccessToken accessToken) {
                            /*** Demo: check to see if the access token is valid. If invalid logout the account*/
                            GraphRequest request = GraphRequest.newMeRequest(
                                    accessToken,
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {
                                            LogUtils.d("LOGIN again", response.toString());
                                            // The decision rests on the SDK's current access
                                            // token. The Graph response content is only logged.
                                            if (AccessToken.getCurrentAccessToken() == null) {
                                                reLoginFacebook();
                                            } else {
                                                /*** Demo: request login API*/
                                                loginWithToken(loginType, accessToken.getToken());
                                            }

                                        }
                                    });
                            // Limits the me request to the listed profile fields.
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,first_name,last_name,name,email");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onFailure() {
                            LogUtils.d("LOGIN failure", "failure");
                            reLoginFacebook();
                        }

                        @Override
                        public void onError(Exception exception) {
                            /*** Demo: check to see if the app gets exception.*/
                            LogUtils.d("LOGIN onError", exception.getMessage() + "");
                            reLoginFacebook();
                        }
                    });
                    break;
            }

        } else {
            /*** Don't have any configuration to perform that request for a permission,
             ** To allow Chums Live access these resources, open Application Info settings.*/
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mCtx.getPackageName()));
            // Opens this app's details page in system settings, so the user can grant location by
            // hand.
            startActivity(intent);
            showMessage("NEED LOCATION" + "\n" + "PERMISSION_GRANTED");
        }
    }

    /**
     * Starts location updates into the geocoding callback, but only once setUpPermissions has
     * created the client. With neither fine nor coarse location granted, it sets location to
     * Unknown and returns.
     */
    public void checkLocation() {
        if (fusedLocationClient != null) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                location = "Unknown";
                return;
            }
            // The request and callback were created together with the client in setUpPermissions,
            // so both are non-null here.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Restarts location updates each time the screen comes back to the foreground, and keeps the
     * soft keyboard hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkLocation();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Stops location updates while the screen is in the background; onResume starts them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * finishAffinity also closes the activities beneath this one that share its affinity, so back
     * does not return to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Handles only request code 0 and passes other codes to the default handling. Permissions are
     * checked in order. A denied one that still shows a rationale reruns onStart and
     * checkLocation; a granted one does so once and ends the loop, as does a denied one with no
     * rationale, which sets mNeverAsk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            mNeverAsk = false;
            for (String permission : permissions) {
                /*** Demo: user rejected permission*/
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    mSkBarDownload.setVisibility(ProgressBar.VISIBLE);
                    if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                        onStart();
                    }
                    checkLocation();
                } else {
                    /*** Demo: user checked never see this.*/
                    int permissionResult = PermissionChecker.checkCallingOrSelfPermission(mCtx, permission);
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        mNeverAsk = true;
                        location = "Unknown";
                        break;
                    } else {
                        /*** If permission GRANTED.*/
                        mSkBarDownload.setVisibility(ProgressBar.VISIBLE);
                        if (!((Activity) mCtx).isFinishing() && !isDestroyed()) {
                            onStart();
                        }
                        checkLocation();
                        break;
                    }
                }
            }

            // After the loop, a permanent denial clears the location and shows the settings
            // dialog.
            if (mNeverAsk) {
                location = "Unknown";
                requirePermission();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds an untitled dialog that back and outside taps cannot dismiss. Its only button opens
     * this app's details page in system settings and then closes the dialog.
     */
    private void requirePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setTitle(null);
        builder.setMessage("We need your access device permission to continue using Chums Live");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mCtx.getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }

        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Single exit point for the screen; all navigation goes through onComplete and its gate.
     */
    private void goToScreen(Class<?> activityClass) {
        onComplete(activityClass);
    }

    /**
     * Navigates only when isUpdated is true and the bar reads 100, otherwise the call does
     * nothing. For example, after checkAppUpdate sets isUpdated false, calls are ignored until a
     * login or failure callback sets it back to true.
     */
    private void onComplete(Class<?> activityClass) {
        if (isUpdated && mSkBarDownload.getProgress() == 100) {
            if (activityClass == MainActivity.class && !isDestroyed()) {
                // Only a move to MainActivity sets the static SplashActivity flag; going to login
                // leaves it unchanged.
                SplashActivity.isLoggedIn = true;
            }
            // Cancelling the pending timer stops it from calling onStart or navigating again after
            // this screen finishes.
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Reuses the launching intent with the target class swapped in, so its extras and data
            // carry over to the next screen.
            Intent mainIntent = getIntent();
            mainIntent.setClass(this, activityClass);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            // Zero transition animations make the switch to the next screen instant.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /*** Auto signing out user if sign in error.*/
    final void autoLogout() {
        // Clears the TIM, Facebook, Google and Firebase sessions and the stored user data, then
        // forces progress to 100 and heads to login. Unlike reLoginFacebook it leaves isUpdated as
        // it is, so the move happens only if the update check has not blocked it.
        TIMManager.getInstance().logout(new TIMCallBack() {//登出操作
                    @Override
                    public void onError(int code, String errmsg) {
                        LogUtils.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "logout success.");
                    }
                }
        );
        try {
            /*** Demo: log out app from facebook*/
            LoginManager.getInstance().logOut();
            /*** Demo: log out app from google*/
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseCloudMessaging.isSystemBlocked = false;
        /*** Demo: delete all preference data user*/
        SharePrefsUtils.clear(mCtx, "user");
        /*** Demo: logout FirebaseAuth*/
        FirebaseAuth.getInstance().signOut();
        mSkBarDownload.setProgress(100);
        goToScreen(LoginActivity.class);
    }

    /*** Download the gift animation unless the stored copy is up to date.*/
    public void initGifts(GiftInfo contents) {
        // Decides for one gift whether to download its animation. A missing animation directory
        // always leads to a download, and so does a missing row or an empty stored date.
        // Otherwise the stored date is compared with the server's category date, and only a newer
        // server date downloads. The file is saved under the last path segment of the animation
        // URL.
        Uri uri = Uri.parse(contents.getGiftAnimationUrl());
        //get file name from url
        String imageName = uri.getLastPathSegment();
        dirCreator.createDirectory();
        // The directory checked is named from the gift's animation key.
        if (dirCreator.existsDirectory(StringUtils.getAnimationKey(contents.getAnimationKey()))) {
            LogUtils.d(TAG, "exists directory");
            //Read the stored updated date of the gift
            Cursor cursor = dBGifts.getUpdatedAt(StringUtils.removeSpecialCharacters(contents.getName()));
            String dateFromDB = "";
            // Rows are keyed by the gift name with special characters removed, the same key used
            // for insert, update and delete. Only the second moveToFirst result is used. With no
            // row, dateFromDB stays empty.
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                dateFromDB = cursor.getString(cursor.getColumnIndex("updatedAt"));
            }
            cursor.close();
            /*** Demo: check if no date has been stored for this gift yet*/
            if (dateFromDB.isEmpty()) {
                // An empty date also covers a gift with no row, so such a gift is downloaded.
                LogUtils.d(TAG, "date empty");
                startDownload(contents, imageName);
            } else {
                /*** Demo: check if the animation image has been updated*/
                boolean isUpdate = isGiftUpdated(contents.getGiftCategories().getUpdatedAt(), dateFromDB);
                // isGiftUpdated is true when the stored date equals or follows the server date. A
                // stored date one day behind the server's gives false and triggers the update and
                // download, while equal dates give true and skip both.
                if (!isUpdate) {
                    LogUtils.d(TAG, "gift update");
                    // The row gets the new URL and date before the download starts, so the new
                    // date is stored even if the download then fails.
                    dBGifts.updateGifts(StringUtils.removeSpecialCharacters(contents.getName()), contents.getGiftAnimationUrl(), contents.getGiftCategories().getUpdatedAt());
                    startDownload(contents, imageName);
                } else {
                    mSkBarDownload.setProgress(100);
                    LogUtils.d(TAG, "gift no update");
                    if (StringUtils.isEmpty(token)) {
                        goToScreen(LoginActivity.class);
                    } else {
                        goToScreen(MainActivity.class);
                    }
                }
            }
        } else {
            startDownload(contents, imageName);
        }
    }

    /**
     * Downloads the animation file through Glide. On success it records the gift in the table and
     * copies the bytes into the gift directory under imageName. Every finished download, failed or
     * not, sets the bar to the current count and then increments totalImages. The first completion
     * therefore sets progress 0 and the count to 1.
     */
    private void startDownload(final GiftInfo contents, final String imageName) {
        mSkBarDownload.setVisibility(ProgressBar.VISIBLE);
        try {
            Glide.with(mCtx)
                    .download(contents.getGiftAnimationUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Failed downloads still count toward totalImages, so the count can
                            // still reach giftURLSize.
                            mSkBarDownload.setProgress(totalImages++);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                /*** Demo: check whether the gift is already stored*/
                                boolean checkDuplicate = dBGifts.checkDuplicate(StringUtils.removeSpecialCharacters(contents.getName()));
                                /*** Demo: save image data to Internal Storage DB*/
                                if (!checkDuplicate) {
                                    // A name not yet stored is inserted with its URL and server
                                    // date. A name already stored has its row replaced.
                                    dBGifts.insertGifts(StringUtils.removeSpecialCharacters(contents.getName()), contents.getGiftAnimationUrl(), contents.getGiftCategories().getUpdatedAt());
                                } else {
                                    /*** Demo: delete the existing record*/
                                    dBGifts.deleteGift(StringUtils.removeSpecialCharacters(contents.getName()));
                                    dBGifts.insertGifts(StringUtils.removeSpecialCharacters(contents.getName()), contents.getGiftAnimationUrl(), contents.getGiftCategories().getUpdatedAt());
                                }
                                /*** Demo: convert file image to byte array.*/
                                byte[] bytes = getBytesFromFile(resource);
                                /*** Demo: save byte array to Internal Storage as a readable image.*/
                                saveGifImage(mCtx, bytes, imageName);
                                mSkBarDownload.setProgress(totalImages++);
                            } catch (Exception e) {
                                /*** Demo: process in case of errors or exceptions thrown*/
                                LogUtils.d(TAG, e.getMessage());
                                e.printStackTrace();
                                // Any storage error drops the gift's row, abandons the rest of the
                                // flow and tries to leave, to login without a token or to main with one.
                                dBGifts.deleteGift(StringUtils.removeSpecialCharacters(contents.getName()));
                                mSkBarDownload.setProgress(100);
                                if (StringUtils.isEmpty(token)) {
                                    goToScreen(LoginActivity.class);
                                } else {
                                    goToScreen(MainActivity.class);
                                }
                            }
                            // Returning true marks the result as handled, so no target receives
                            // it. submit() needs no view.
                            return true;
                        }
                    }).submit();
        } catch (Exception e) {
            // This catch covers only errors while building the request. Download failures arrive
            // in onLoadFailed.
            e.printStackTrace();
        }
    }

    /*** Convert file image to byte array*/
    public byte[] getBytesFromFile(File file) throws IOException {
        // Reads a whole file into one array. Files longer than Integer.MAX_VALUE bytes are
        // rejected first, because array lengths are ints. A stream that ends early throws, so a
        // partial array is never returned.
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        byte[] bytes = new byte[(int) length];
        int offset = 0;

        int numRead;
        /*** Demo: Open the file and add the content to the buffer (the bytes)*/
        try (InputStream is = new FileInputStream(file)) {
            // The loop is needed because one read may return fewer bytes than asked, and -1 at end
            // of stream stops it. For example, a 10-byte file read as 6 and then 4 bytes ends with
            // offset 10.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        }

        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        return bytes;
    }

    /*** Method to save a byte array to a file*/
    public void saveGifImage(Context context, byte[] bytes, String imageName) {

        // Writes the bytes to imageName inside the DirCreator directory, overwriting any file with
        // that name. The write happens only if the directory exists. Any exception is printed and
        // rethrown unchecked, so callers see the failure.
        try {
            /*** Demo: create folder if it does not yet exist*/
            dirCreator.createDirectory();
            File dir = dirCreator.createDirectory();
            if (dir.exists()) {
                File file = new File(dirCreator.createDirectory().getPath(), imageName);
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    fOut.write(bytes);

                    fOut.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /*** Method to check whether the stored gift date is not older than the server's*/
    private boolean isGiftUpdated(String server, String clientDate) {
        // Parses both strings with DateUtils and returns true when the stored client date is not
        // before the server date. Equal dates count as up to date.
        formattedDate = dateFormatter.formatDateString(clientDate);
        formattedCurrent = dateFormatter.formatDateString(server);
        return !formattedDate.before(formattedCurrent);
    }


    /*** Callback data Setting API*/
    @Override
    public void onSuccess(SettingSuccess theFlattrSettings) {
        // Runs every returned setting through checkAppUpdate in order, so with several entries the
        // last one decides isUpdated and whether the bar is visible. A non-success status or an
        // empty list changes nothing.
        if (theFlattrSettings.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (theFlattrSettings.getData().size() > 0) {
                for (int i = 0; i < theFlattrSettings.getData().size(); i++) {
                    checkAppUpdate(theFlattrSettings.getData().get(i));
                }
            }

        }

    }

    /**
     * Compares the server's APK version code with 1153. For example, 1160 shows the update prompt,
     * turns isUpdated off and hides the bar, which blocks onComplete. A value of 1153 or lower
     * reopens the gate and shows the bar.
     */
    private void checkAppUpdate(Setting settingData) {
        if (1153 < Integer.parseInt(settingData.getValue().getApkVersionCode())) {
            AlertUtils.showShouldUpdate(mCtx);
            isUpdated = false;
            mSkBarDownload.setVisibility(ProgressBar.INVISIBLE);
        } else {
            isUpdated = true;
            mSkBarDownload.setVisibility(ProgressBar.VISIBLE);
        }
    }

    /**
     * A successful token login opens the gate and goes to the main screen. Any other status leaves
     * the screen as it is.
     */
    @Override
    public void onSuccess(LoginSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            isUpdated = true;
            mSkBarDownload.setProgress(100);
            goToScreen(MainActivity.class);
        }
    }

    /**
     * Same handling as the token login result, for the phone login service.
     */
    @Override
    public void onSuccess(LoginPhoneSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            isUpdated = true;
            mSkBarDownload.setProgress(100);
            goToScreen(MainActivity.class);
        }
    }

    /**
     * Shared error handler for the services implemented here. It tries the same four error shapes
     * as the gift failure handler in onStart and shows the first that parses. It never navigates.
     */
    @Override
    public void onFailed(ResponseBody response) {
        try {
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(response.string());
            showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception b) {
                b.printStackTrace();
                try {
                    showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception c) {
                    c.printStackTrace();
                    try {
                        showMessage(mJSONObjectError.getString("message"));
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * When a service call fails outright, the gate is opened and the screen leaves anyway: to
     * login without a saved token, to main with one.
     */
    @Override
    public void onFailure() {
        isUpdated = true;
        mSkBarDownload.setProgress(100);
        if (StringUtils.isEmpty(token)) {
            goToScreen(LoginActivity.class);
        } else {
            goToScreen(MainActivity.class);
        }
    }

    /*** Create a toast to show message*/
    public void showMessage(String message) {
        // Shows a long toast through ToastUtil, passing this activity as both the activity and the
        // context.
        ToastUtil.toastLongMessage(mAct, mCtx, message);
    }
}
