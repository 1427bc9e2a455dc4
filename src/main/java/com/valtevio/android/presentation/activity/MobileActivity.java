/*
 * Runs a phone-number login and registration screen whose clicks go to a MobilePresenter, which
 * calls back into the MobileView methods here. Registration uses Firebase phone auth:
 * getVerificationCode sends an SMS code, and mCallbacks stores mVerificationId and mResendToken.
 * verifyNumber then turns the typed code into a credential, signs in, and hands the resulting ID
 * token and both passwords to the presenter. Once a server token arrives, initMyProfile saves
 * login details and setUpMyProfile checks a Realtime Database block list before initMain saves the
 * profile and opens MainActivity. The flow shares several fields: hasActiveConn, set only by
 * checkNetwork; mLocation, built by the location callback; fcmToken; and isResend, set when the
 * countdown ends.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.presentation.activity.view.MobileView;
import com.valtevio.android.presentation.presenter.MobilePresenter;
import com.valtevio.android.presentation.presenter.MobilePresenterImpl;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.FirebaseCloudMessaging;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.DeviceUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.PermissionCheckers;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MobileActivity extends AppCompatActivity implements MobileView {

    /**
     * Bound as a Button despite its name; during getVerificationCode its text doubles as the
     * seconds-left countdown and it stays disabled until the timer finishes.
     */
    @BindView(R.id.imageViewGetVerified)
    Button mImgViewGetVerified;
    @BindView(R.id.imageViewSplash)
    ImageView mImgViewSplash;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.linearLayoutRegisterMobile)
    LinearLayout mLnrLayoutSignUp;
    @BindView(R.id.linearLayoutLoginMobile)
    LinearLayout mLnrLayoutLogin;

    private Context mCtx;
    private Activity mAct;
    /**
     * Built around this activity's context and used here only to open the next screen through
     * openActivity.
     */
    private BaseActivity mBaseActivity;
    private MobilePresenter mPresenter;
    private PermissionCheckers mReadPermissions;
    /**
     * Null means no loading dialog is tracked: showDialog creates one only when this is null, and
     * hideDialog and dismissWithExceptionHandling set it back to null.
     */
    private SFProgrssDialog mLoadingDialog;

    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.editTextRegisterMobile)
    EditText mEdtTextRegisterMobile;
    @BindView(R.id.editTextRegisterPassword)
    EditText mEdtTextRegisterPassword;
    @BindView(R.id.editTextLoginMobile)
    EditText mEdtTextLoginMobile;
    @BindView(R.id.editTextLoginPassword)
    EditText mEdtTextLoginPassword;
    @BindView(R.id.editTextRePassword)
    EditText mEdtTextRePassword;
    @BindView(R.id.editTextCode)
    EditText mEdtTextCode;
    @BindView(R.id.textViewRegisterCode)
    TextView mTxtViewRegisterCode;
    @BindView(R.id.textViewLoginCode)
    TextView mTxtViewLoginCode;
    @BindView(R.id.imageButtonRegisterPassword)
    ImageButton mImgButtonRegisterPassword;
    @BindView(R.id.imageButtonRePassword)
    ImageButton mImgButtonRePassword;
    @BindView(R.id.imageButtonLoginPassword)
    ImageButton mImgButtonLoginPassword;

    private InputMethodManager mInputMethodManager;
    private Handler mUiHandler;

    private DBKicks mDBKicks;

    /**
     * These three location objects are created only in the first branch of setUpPermissions;
     * checkLocation and onDestroy skip their work while fusedLocationClient is still null.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * Reused by autoLogout for the locked-account confirmation and dismissed from that dialog's
     * own callback.
     */
    private Dialog privateDialog;

    /**
     * Filled by onCodeSent and used with the typed code to build a credential; until a code has
     * been sent it is null, and any exception getCredential raises is caught in
     * verifyPhoneNumberWithCode.
     */
    private String mVerificationId;
    private FirebaseAuth mAuth;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Also filled by onCodeSent; only the resend path, taken once isResend is true, passes it to
     * the options builder.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Set from the first geocoded address in the location callback, alongside the country, state
     * and locality strings.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Becomes true when the 61-second countdown in getVerificationCode finishes, so each later
     * send includes mResendToken.
     */
    private boolean isResend = false;
    private boolean isGuest;
    /**
     * Written only by checkNetwork and false by default, so verifyNumber, initLogin and
     * initMyProfile only re-run the network check until checkNetwork has reported a connection;
     * getVerificationCode does nothing.
     */
    private boolean hasActiveConn;
    /**
     * Set during a permission result when a location permission was refused without a rationale,
     * which leads to the app settings screen being opened.
     */
    private boolean mNeverAsk = false;

    /**
     * Sent with every login request; it stays "Unknown" until geocoding succeeds, and then holds
     * country, state and locality joined by hyphens, for example "France-Normandy-Rouen".
     */
    private String mLocation = "Unknown";
    private String deviceName = "Unknown";
    /**
     * Holds "0" until the messaging token task succeeds; because the block-list check skips
     * entries whose token is "0", an unfetched token can never match one.
     */
    private String fcmToken = "0";

    private String mCountryName = "Unknown";
    private String mState = "Unknown";
    private String mLocality = "Unknown";

    /**
     * Set to "mobile" after phone sign-in and in initMyProfile; it is stored as loginmethod and
     * inserted into the locked-account message.
     */
    private String mLoginType;

    public static final String TAG = "MobileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        // Binding must follow setContentView so every @BindView field finds its view in the
        // inflated layout.
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;

        Window window = getWindow();
        // Clearing translucency and asking the window to draw system bar backgrounds is what lets
        // setStatusBarColor paint the bar solid black.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mCtx.getResources().getColor(R.color.colorPureBlack));

        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);

        mPresenter = new MobilePresenterImpl(this, mCtx);
        mReadPermissions = new PermissionCheckers(mCtx, mAct);

        mBaseActivity = new BaseActivity(mCtx);
        mDBKicks = new DBKicks(mCtx);
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);

        deviceName = DeviceUtils.getDeviceName();
        // The token request is asynchronous, so fcmToken may still be "0" if the user logs in
        // before it completes.
        fcmToken();

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                LogUtils.d(TAG, "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                showMessage(e.getMessage());
                Snackbar.make(findViewById(android.R.id.content), mCtx.getResources().getString(R.string.text_send_verification_failed), Snackbar.LENGTH_SHORT).show();
                LogUtils.w(TAG, "onVerificationFailed", e);
                // The error is placed on the registration number field because only the
                // registration form sends verification codes.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    mEdtTextRegisterMobile.setError(mCtx.getResources().getString(R.string.text_invalid_phone_number));
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Snackbar.make(findViewById(android.R.id.content), mCtx.getResources().getString(R.string.text_quota_exceeded), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                LogUtils.d(TAG, "onCodeSent:" + verificationId);
                showMessage("code sent!");
                // Both values are kept for later: the id pairs with the typed code in
                // getCredential, and the token enables a forced resend.
                mVerificationId = verificationId;
                mResendToken = token;
            }
        };
    }

    @OnClick({R.id.buttonRegister, R.id.imageButtonRegisterPassword, R.id.imageViewGetVerified,
            R.id.textViewRegisterCode, R.id.imageViewRegisterAreaCode, R.id.textViewSignIn,
            R.id.buttonSignUp, R.id.editTextLoginPassword, R.id.imageButtonRePassword,
            R.id.buttonLogin, R.id.textViewResetPassword, R.id.imageViewLoginAreaCode,
            R.id.textViewLoginCode, R.id.imageButtonLoginPassword, R.id.frameLayoutMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonRegister:
                // Resetting the shared block flag lets a new attempt after an autoLogout reach
                // initMain again, because setUpMyProfile checks this flag.
                FirebaseCloudMessaging.isSystemBlocked = false;
                getWindow().getDecorView().clearFocus();
                // The number is the dialing code from the picker label followed by the typed
                // digits; see getPhoneNumber.
                mPresenter.onTappedRegister(getPhoneNumber(mEdtTextRegisterMobile, mTxtViewRegisterCode));
                break;
            case R.id.buttonLogin:
                LogUtils.d("LOCATION", mLocation + " " + mCountryName + " " + mState + " " + mLocality);
                FirebaseCloudMessaging.isSystemBlocked = false;
                getWindow().getDecorView().clearFocus();
                mPresenter.onTappedLogin(getPhoneNumber(mEdtTextLoginMobile, mTxtViewLoginCode), mEdtTextLoginPassword.getText().toString());
                break;
            case R.id.imageButtonRegisterPassword:
                initPassword(mEdtTextRegisterPassword, mImgButtonRegisterPassword);
                break;
            case R.id.imageButtonRePassword:
                initPassword(mEdtTextRePassword, mImgButtonRePassword);
                break;
            case R.id.imageButtonLoginPassword:
                initPassword(mEdtTextLoginPassword, mImgButtonLoginPassword);
                break;
            case R.id.textViewResetPassword:
                // Clears whichever form is visible before the reset screen opens, so no typed
                // number or password remains when the user comes back.
                initForms();
                mBaseActivity.openActivity(ResetPasswordActivity.class);
                overridePendingTransition(0, 0);
                break;
            case R.id.textViewSignIn:
                // Shows the login form and re-masks the registration password fields, so a visible
                // password is not left behind on the hidden form.
                initViews(mLnrLayoutLogin, mLnrLayoutSignUp);
                mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_show_password);
                mImgButtonRePassword.setImageResource(R.mipmap.icon_show_password);
                mEdtTextRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEdtTextRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEdtTextRegisterPassword.setTypeface(Typeface.DEFAULT);
                mEdtTextRePassword.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.buttonSignUp:
                // Mirror of the sign-in case: shows the registration form and re-masks the login
                // password.
                initViews(mLnrLayoutSignUp, mLnrLayoutLogin);
                mImgButtonLoginPassword.setImageResource(R.mipmap.icon_show_password);
                mEdtTextLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEdtTextLoginPassword.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.imageViewGetVerified:
                // mResendToken is null until the first onCodeSent, and getVerificationCode reads
                // the field itself when resending.
                mPresenter.onTappedVerification(getPhoneNumber(mEdtTextRegisterMobile, mTxtViewRegisterCode), mResendToken);
                break;
            case R.id.editTextLoginPassword:
                // A tap clears a password of 8 or more characters so the user types it fresh; for
                // example, a 7-character entry is left in place.
                if (mEdtTextLoginPassword.getText().length() >= 8) {
                    mEdtTextLoginPassword.setText("");
                    mEdtTextLoginPassword.setHint(R.string.text_enter_password);
                }
                break;
            case R.id.frameLayoutMobile:
                mPresenter.onTappedLayout();
                break;
            case R.id.imageViewRegisterAreaCode:
            case R.id.textViewRegisterCode:
                // The chosen dialing code comes back in onActivityResult, where the request code
                // decides which label (registration or login) receives it.
                startActivityForResult(new Intent(mCtx, AreaCodeActivity.class), mCtx.getResources().getInteger(R.integer.REQUEST_CODE_REGISTER));
                break;
            case R.id.imageViewLoginAreaCode:
            case R.id.textViewLoginCode:
                startActivityForResult(new Intent(mCtx, AreaCodeActivity.class), mCtx.getResources().getInteger(R.integer.REQUEST_CODE_LOGIN));
                break;
        }
    }

    /**
     * Flips a password field between exactly two input types; any other current type leaves the
     * icon and type unchanged, though the typeface and cursor are still reset. The visible type is
     * set without TYPE_CLASS_TEXT, which is why the second comparison uses that bare value.
     */
    private void initPassword(EditText SF_EditText, ImageButton SF_ImageButton) {
        if (SF_EditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            SF_ImageButton.setImageResource(R.mipmap.icon_hide_password);
            SF_EditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (SF_EditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            SF_ImageButton.setImageResource(R.mipmap.icon_show_password);
            SF_EditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Password input types switch TextView to a monospace typeface, so the default is restored
        // after each change to keep the font steady; the cursor is then moved back to the end of
        // the text.
        SF_EditText.setTypeface(Typeface.DEFAULT);
        SF_EditText.setSelection(SF_EditText.getText().length());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void initializeAuth() {
        // Must run before any code is sent or verified, because the first send and
        // signInWithPhoneAuthCredential both use mAuth.
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void checkNetwork() {
        // Offline, the user gets a toast and every gated method keeps refusing to act until a
        // later call finds a connection.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }


    /**
     * Runs only after the block-list check passes: it closes the loading dialog, copies each
     * profile field into the user preferences file, and then opens MainActivity.
     */
    private void initMain(MyProfileSuccess response) {
        hideDialog();

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "isGuest", isGuest);
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", response.getData().getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", response.getData().getName());

        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", response.getData().getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", response.getData().getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", response.getData().getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", response.getData().getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", response.getData().getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", response.getData().getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", response.getData().getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", response.getData().getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", response.getData().getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", response.getData().getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", response.getData().getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", response.getData().getRockstarExperience());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", response.getData().getVipSubscription());
        // Written to the file literally named "user", the same file that autoLogout clears.
        SharePrefsUtils.put(mCtx, "user", "clanPrefix", response.getData().getClanPrefix());
        // store clanPrefix on user name for user level
        if (response.getData().getClanPrefix() != null) {
            if (!response.getData().getName().startsWith(response.getData().getClanPrefix() + " "))
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", response.getData().getClanPrefix() + " " + response.getData().getName());
            else
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", response.getData().getName());
        }
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginmethod", mLoginType);

        goToMain();
    }

    @Override
    public void setUpPermissions() {
        // Location objects are built only when the permission is granted and the login screen has
        // no location yet; updates start later in checkLocation. If the login screen already has a
        // location, it is copied instead, and without permission nothing happens.
        if (mReadPermissions.readLocationState() && LoginActivity.mLocation.equals("Unknown")) {
            fusedLocationClient = new FusedLocationProviderClient(this);
            locationRequest = new LocationRequest();

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    // Reverse-geocodes the last fix into one address; an empty or null result
                    // makes get(0) or the list access throw, and the catch below then sets
                    // "Unknown".
                    Geocoder gcd = new Geocoder(mCtx, Locale.getDefault());
                    List<Address> addresses;
                    try {
                        addresses = gcd.getFromLocation(locationResult.getLastLocation().getLatitude(),
                                locationResult.getLastLocation().getLongitude(), 1);

                        mLatitude = addresses.get(0).getLatitude();
                        mLongitude = addresses.get(0).getLongitude();
                        mCountryName = addresses.get(0).getCountryName();
                        mState = addresses.get(0).getAdminArea();
                        mLocality = addresses.get(0).getLocality();

                        // Each of these three chains keeps the geocoded value unless it is null;
                        // an empty string is kept as it is. For example, an empty admin area turns
                        // the location into "France--Rouen".
                        if (StringUtils.isNotEmpty(mCountryName)) {
                            mCountryName = addresses.get(0).getCountryName();
                        } else if (mCountryName != null) {
                            mCountryName = addresses.get(0).getCountryName();
                        } else {
                            mCountryName = "Unknown";
                        }

                        if (StringUtils.isNotEmpty(mState)) {
                            mState = addresses.get(0).getAdminArea();
                        } else if (mState != null) {
                            mState = addresses.get(0).getAdminArea();
                        } else {
                            mState = "Unknown";
                        }

                        if (StringUtils.isNotEmpty(mLocality)) {
                            mLocality = addresses.get(0).getLocality();
                        } else if (mLocality != null) {
                            mLocality = addresses.get(0).getLocality();
                        } else {
                            mLocality = "Unknown";
                        }

                        mLocation = mCountryName + "-" + mState + "-" + mLocality;

                    } catch (Exception e) {
                        e.printStackTrace();
                        mLocation = "Unknown";
                    }
                }
            };
        } else if (mReadPermissions.readLocationState()) {
            mLocation = LoginActivity.mLocation;
            LogUtils.d("LOCATION1", mLocation + " " + mCountryName + " " + mState + " " + mLocality);
        }
    }


    @Override
    public void setUpListeners() {
        // Maps a message code to the matching login result text for the presenter; onFailed posts
        // the error code here, so setUpListeners must run before onFailed.
        mUiHandler = new Handler(msg -> {
            if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                mPresenter.onResponse(getString(R.string.alert_login_success));

            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR)) {
                mPresenter.onResponse(getString(R.string.alert_login_failure));
            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_CANCEL)) {
                mPresenter.onResponse(getString(R.string.alert_login_cancel));
            }
            return true;
        });

        // The login password is emptied every time that field gains focus, so a typed password
        // does not survive leaving the field and coming back.
        mOnFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtTextLoginPassword.setText("");
                    mEdtTextLoginPassword.setHint(R.string.text_enter_password);
                }
            }
        };

        mEdtTextLoginPassword.setOnFocusChangeListener(mOnFocusChangeListener);

        mEdtTextLoginMobile.setOnTouchListener((view, event) -> {
            // Each field scrolls itself into view when touched; returning false lets the normal
            // touch handling (focus and cursor placement) go ahead.
            mScrollView.smoothScrollTo(mEdtTextLoginMobile.getLeft(), mEdtTextLoginMobile.getTop());
            return false;
        });

        mEdtTextLoginPassword.setOnTouchListener((view, event) -> {
            mScrollView.smoothScrollTo(mEdtTextLoginPassword.getLeft(), mEdtTextLoginPassword.getTop());
            return false;
        });

        mEdtTextRegisterMobile.setOnTouchListener((view, event) -> {
            mScrollView.smoothScrollTo(mEdtTextRegisterMobile.getLeft(), mEdtTextRegisterMobile.getTop());
            return false;
        });

        mEdtTextRegisterPassword.setOnTouchListener((view, event) -> {
            mScrollView.smoothScrollTo(mEdtTextRegisterPassword.getLeft(), mEdtTextRegisterPassword.getTop());
            return false;
        });

        mEdtTextCode.setOnTouchListener((view, event) -> {
            mScrollView.smoothScrollTo(mEdtTextCode.getLeft(), mEdtTextCode.getTop());
            return false;
        });

        mEdtTextRePassword.setOnTouchListener((view, event) -> {
            mScrollView.smoothScrollTo(mEdtTextRePassword.getLeft(), mEdtTextRePassword.getTop());
            return false;
        });

        // Returning true consumes touches on the scroll view itself, so dragging there does not
        // scroll; only the smoothScrollTo calls above move it.
        mScrollView.setOnTouchListener((view, event) -> true);
    }

    /**
     * Visibility changes first, so initForms sees the new state and clears the form that was just
     * shown.
     */
    private void initViews(LinearLayout shownView, LinearLayout hiddenView) {
        shownView.setVisibility(View.VISIBLE);
        hiddenView.setVisibility(View.GONE);
        initForms();
    }

    /**
     * Chooses the form by whether the login layout is currently shown; otherwise the registration
     * form, including the code field, is cleared.
     */
    private void initForms() {
        if (mLnrLayoutLogin.isShown()) {
            clearLoginForm(mEdtTextLoginMobile, mEdtTextLoginPassword);
        } else {
            clearRegisterForm(mEdtTextRegisterMobile, mEdtTextRegisterPassword, mEdtTextRePassword, mEdtTextCode);
        }
    }

    /**
     * Clears the text and removes any error marker from each of the four registration fields.
     */
    private void clearRegisterForm(EditText registerMobile, EditText registerPassword, EditText rePassword, EditText code) {
        registerMobile.setText("");
        registerPassword.setText("");
        rePassword.setText("");
        code.setText("");

        registerMobile.setError(null);
        registerPassword.setError(null);
        rePassword.setError(null);
        code.setError(null);

    }

    /**
     * Clears the text and error markers of the two given fields; it is called with the login
     * number and password.
     */
    private void clearLoginForm(EditText registerMobile, EditText registerPassword) {
        registerMobile.setText("");
        registerPassword.setText("");

        registerMobile.setError(null);
        registerPassword.setError(null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The explicit finish with a zero animation closes this screen without a transition.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void verifyNumber(String phoneNumber) {
        // Offline, only the network is re-checked; the user has to tap again once a connection
        // exists.
        if (!hasActiveConn) {
            checkNetwork();
        } else if (hasCompletedFields()) {

            // An empty code gets an error; otherwise the code is checked against mVerificationId
            // from the last onCodeSent.
            if (mEdtTextCode.getText().toString().isEmpty()) {
                mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else if (!TextUtils.isEmpty(mEdtTextCode.getText().toString())) {
                verifyPhoneNumberWithCode(mVerificationId, mEdtTextCode.getText().toString());
            } else {
                startPhoneNumberVerification(phoneNumber);
            }
        }
    }

    /**
     * Checks the fields in order, marks only the first empty one and stops there, for example a
     * missing number is flagged before a missing password. Only emptiness is tested; both
     * passwords are passed on to the presenter later in onCodeReceived.
     */
    private boolean hasCompletedFields() {
        if (mEdtTextRegisterMobile.getText().toString().isEmpty()) {
            mEdtTextRegisterMobile.setError(mCtx.getResources().getString(R.string.text_invalid_phone_number));
            return false;
        } else if (mEdtTextRegisterPassword.getText().toString().isEmpty()) {
            mEdtTextRegisterPassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return false;
        } else if (mEdtTextRePassword.getText().toString().isEmpty()) {
            mEdtTextRePassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return false;
        }
        return true;
    }

    /**
     * Sends a code, or resends it with mResendToken once isResend is set, and then verifies at
     * once if a code is already typed. The send is asynchronous, so mVerificationId used below is
     * the one from any earlier onCodeSent.
     */
    private void startPhoneNumberVerification(String phoneNumber) {
        Long timeoutSeconds = 60L;

        if (!isResend) {
            PhoneAuthProvider.verifyPhoneNumber(
                    PhoneAuthOptions.newBuilder(mAuth)
                            .setPhoneNumber(phoneNumber)       // Phone number to verify
                            .setTimeout(timeoutSeconds, TimeUnit.SECONDS) // Timeout and unit
                            .setActivity(this)                 // Activity (for callback binding)
                            .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                            .build());
        } else {
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                            .setActivity(this)
                            .setPhoneNumber(phoneNumber)       // Phone number to verify
                            .setTimeout(timeoutSeconds, TimeUnit.SECONDS) // Timeout duration
                            .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                            .setForceResendingToken(mResendToken)     // ForceResendingToken from callbacks
                            .build();

            PhoneAuthProvider.verifyPhoneNumber(options);
        }

        String code = mEdtTextCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return;
        }

        verifyPhoneNumberWithCode(mVerificationId, code);
    }

    /**
     * Exceptions from building the credential, such as a null id or empty code, show the
     * invalid-code error; sign-in failures are handled in signInWithPhoneAuthCredential.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
        }
    }

    /**
     * Prepends the dialing code to the typed digits, for example label "France +33" and
     * "612345678" give "+33612345678".
     */
    private String getPhoneNumber(EditText PhoneNumber, TextView AreaCode) {
        return getAreaCode(AreaCode) + PhoneNumber.getText().toString();
    }

    private String getAreaCode(TextView AreaCode) {
        // The placeholder label yields no prefix; any other label is expected to contain "+",
        // since everything from it onward is taken as the code.
        if (AreaCode.getText().equals("Country code")) {
            return "";
        } else {
            return AreaCode.getText().toString().substring(AreaCode.getText().toString().indexOf("+"));
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is activity-scoped, so the Tasks API drops it if the activity stops before
        // sign-in completes.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        if (user != null) {
                            // Passing true forces a fresh ID token from the server; the presenter
                            // receives it together with both registration passwords.
                            user.getIdToken(true).addOnCompleteListener(getTokenTask -> {
                                if (getTokenTask.isSuccessful()) {
                                    mPresenter.onAuthSuccess();
                                    isGuest = false;
                                    mLoginType = "mobile";

                                    // Throws if the token result is null, even though the task
                                    // reported success.
                                    String idToken = Objects.requireNonNull(getTokenTask.getResult()).getToken();
                                    mPresenter.onCodeReceived(idToken, mEdtTextRegisterPassword.getText().toString(), mEdtTextRePassword.getText().toString());
                                    LogUtils.d(TAG, "signInWithCredential:success");
                                }

                            });
                        }
                    } else {
                        // On failure the passwords are wiped and re-masked; an invalid-credentials
                        // error also marks the code field and shows the reason.
                        clearPassword();
                        LogUtils.w(TAG, "signInWithCredential:failure", task.getException());
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
                            ToastUtil.toastShortMessage(mAct, mCtx, task.getException().getMessage());
                        }
                        hideDialog();
                    }
                });
    }

    /**
     * Two separate token requests are made: one only stores the token on success, and the other
     * only reports a failure.
     */
    private void fcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener((String fcmDeviceToken) -> fcmToken = fcmDeviceToken);

        FirebaseMessaging.getInstance().getToken()
                .addOnFailureListener((Exception e) -> {
                    LogUtils.d(TAG, "getInstanceId failed" + e.getMessage());
                    showMessage("getInstanceId failed" + e.getMessage());
                });
    }

    @Override
    public void initLogin(String mobile, String password) {
        // Offline, the login request is replaced by a network check.
        if (hasActiveConn) {

            // Emptiness is checked on the login fields themselves, while the values sent are the
            // mobile and password arguments.
            if (StringUtils.isEmpty(mEdtTextLoginMobile.getText().toString())) {
                mEdtTextLoginMobile.setError(getString(R.string.text_cannot_be_empty));
                return;
            } else if (StringUtils.isEmpty(mEdtTextLoginPassword.getText().toString())) {
                mEdtTextLoginPassword.setError(getString(R.string.text_cannot_be_empty));
                return;
            }

            mPresenter.onAuthSuccess();
            isGuest = false;

            // The location and messaging token are sent as they stand at this moment, so they can
            // still be "Unknown" and "0".
            mPresenter.onVerifySuccess(mobile, password, deviceName, mLocation, fcmToken);

        } else {
            checkNetwork();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the dialing code in the "result" extra; a null intent, as on cancel,
        // leaves the label as it was. Request code 1 from the write-settings screen matches
        // neither branch.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_LOGIN)) {
            if (data != null) {
                String DialingCode = data.getStringExtra("result");
                mTxtViewLoginCode.setText(DialingCode);
            }

        } else if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_REGISTER)) {
            if (data != null) {
                String DialingCode = data.getStringExtra("result");
                mTxtViewRegisterCode.setText(DialingCode);
            }

        }
    }

    @Override
    public void goToMain() {
        // Finishing after opening MainActivity takes this screen off the back stack.
        mBaseActivity.openActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showDialog() {
        // Creates at most one dialog; repeated calls while one is tracked do nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // A dialog whose activity is finishing or destroyed is not dismissed, because dismissing
        // from a dead window can throw; in every case the reference is cleared.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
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
     * Any exception from dismiss is swallowed, and finally always clears the tracked dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (final Exception ignored) { // Do nothing.
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void getVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken forceResendingToken) {

        // Unlike verifyNumber, this does nothing when offline, not even a network check.
        if (hasActiveConn) {
            if (hasCompletedFields()) {
                // A 61-second timer with one-second ticks disables the button and shows whole
                // seconds left, for example 45300 ms left shows "45s". It starts before the send
                // and does not depend on it succeeding.
                new CountDownTimer(61 * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        mImgViewGetVerified.setEnabled(false);
                        mImgViewGetVerified.setText(String.format(Locale.ENGLISH, "%ds", millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        isResend = true;
                        mImgViewGetVerified.setEnabled(true);
                        mImgViewGetVerified.setText(mCtx.getResources().getString(R.string.text_get_verification_code));
                    }
                }.start();

                // The first send has no token; after the timer has ended once, every send uses the
                // stored mResendToken rather than the forceResendingToken argument.
                if (!isResend) {
                    PhoneAuthProvider.verifyPhoneNumber(
                            PhoneAuthOptions.newBuilder(mAuth)
                                    .setPhoneNumber(phoneNumber)       // Phone number to verify
                                    .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                    .setActivity(this)                 // Activity (for callback binding)
                                    .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                    .build());
                } else {
                    PhoneAuthOptions options =
                            PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                                    .setActivity(this)
                                    .setPhoneNumber(phoneNumber)       // Phone number to verify
                                    .setTimeout(60L, TimeUnit.SECONDS) // Timeout duration
                                    .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                    .setForceResendingToken(mResendToken)     // ForceResendingToken from callbacks
                                    .build();

                    PhoneAuthProvider.verifyPhoneNumber(options);
                }
            }
        }
    }

    @Override
    public void hideKeyboard() {
        // Nothing is done when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void onFailed() {
        // Routed through mUiHandler, so the presenter hears about the failure on the thread that
        // created the handler in setUpListeners.
        mUiHandler.sendEmptyMessage(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here prevents the dialog from outliving the visible activity window.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only if setUpPermissions created the client and callback.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void initMyProfile(String token) {
        if (hasActiveConn) {
            // Saves the server token and the credentials from whichever form is visible, along
            // with the device name, before the presenter loads the profile.
            mLoginType = "mobile";
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "token", token);
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginname", mLnrLayoutLogin.isShown() ? getPhoneNumber(mEdtTextLoginMobile, mTxtViewLoginCode) : getPhoneNumber(mEdtTextRegisterMobile, mTxtViewRegisterCode));
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginpassword", (mLnrLayoutLogin.isShown() ? mEdtTextLoginPassword : mEdtTextRegisterPassword).getText().toString());
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "deviceName", deviceName);

            mPresenter.onTokenReceived(token);
        } else {
            checkNetwork();
        }
    }

    @Override
    public void setUpMyProfile(MyProfileSuccess response) {

        // Reads the block list once; the first entry that matches this device's messaging token,
        // the profile's id values, email or phone number triggers autoLogout and skips initMain.
        // With no match, initMain runs unless the shared block flag is set, and a missing list
        // goes straight to initMain.
        FirebaseDatabase.getInstance().getReference().child("fcm_block_list").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        data.getKey();

                        String chumsId = String.valueOf(data.child("chums_id").getValue(Object.class));
                        String blockedFcmToken = data.child("fcm_token").getValue(String.class);
                        String userId = String.valueOf(data.child("user_id").getValue(Object.class));
                        String ipAddress = data.child("ip_address").getValue(String.class);
                        // String.valueOf turns a missing child into the text "null", which the
                        // email and phone checks below exclude explicitly.
                        String email = String.valueOf(data.child("email").getValue(String.class));
                        String phoneNo = String.valueOf(data.child("phone_number").getValue(Object.class));

                        // Entries whose token is empty or "0" are ignored, so only a real token
                        // equal to this device's token counts as a match.
                        if (blockedFcmToken != null && !blockedFcmToken.isEmpty() && !blockedFcmToken.equals("0") && blockedFcmToken.equals(fcmToken)) {
                            autoLogout();
                            return;
                        }

                        if (chumsId != null && !chumsId.equals("0") && chumsId.equals(String.valueOf(response.getData().getChumsId()))) {
                            autoLogout();
                            return;
                        }

                        if (userId != null && !userId.equals("0") && userId.equals(String.valueOf(response.getData().getId()))) {
                            autoLogout();
                            return;
                        }

                        if (email != null && !"null".equals(email) && email.equals(response.getData().getEmail())) {
                            autoLogout();
                            return;
                        }

                        if (phoneNo != null && !phoneNo.isEmpty() && !"null".equals(phoneNo) && phoneNo.equals(String.valueOf(response.getData().getPhoneNo()))) {
                            autoLogout();
                            return;
                        }

                    }

                    // The flag is also set by autoLogout, so a block raised elsewhere through the
                    // shared flag stops navigation here too.
                    if (!FirebaseCloudMessaging.isSystemBlocked)
                        initMain(response);

                } else {
                    initMain(response);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                hideDialog();
                showMessage(databaseError.getMessage());
            }
        });
    }

    private void autoLogout() {

        // Social sign-outs are wrapped together, so a failure in either one, such as an
        // uninitialised static client, is only logged.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shared flag is set before the data is cleared; buttonRegister and buttonLogin reset
        // it for the next attempt.
        FirebaseCloudMessaging.isSystemBlocked = true;

        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();

        mEdtTextLoginMobile.setText("");
        mEdtTextRegisterMobile.setText("");
        mEdtTextCode.setText("");
        clearPassword();

        String text = "Your " + mLoginType + " account has been locked. Please email us at help@app.example";

        // The confirmation is skipped while the activity is finishing; its callback closes both
        // the loading dialog and this dialog.
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showConfirm(privateDialog,
                    R.layout.dialog_enter_layout,
                    mCtx,
                    text,
                    mCtx.getResources().getString(R.string.text_yes),
                    mCtx.getResources().getString(R.string.text_no),
                    true, false, object -> {
                        hideDialog();

                        privateDialog.dismiss();
                    });
        }

    }

    @Override
    public void checkLocation() {
        // Does nothing until setUpPermissions has built the client; without fine or coarse
        // permission the location falls back to "Unknown".
        if (fusedLocationClient != null) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLocation = "Unknown";
                return;
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled here; a permission whose rationale should be shown lets
        // the loop continue. A refused permission with no rationale sets mNeverAsk and opens the
        // app settings; a granted one builds the location objects. For example, with fine and
        // coarse requested and fine granted, the loop stops after fine.
        if (requestCode == 0) {
            mNeverAsk = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    mPresenter.initLocation();
                    getSettingPermission();
                } else {
                    boolean readLocationPermission = PermissionChecker.checkCallingOrSelfPermission(mCtx, permission) == PackageManager.PERMISSION_GRANTED;
                    if (!readLocationPermission) {
                        mNeverAsk = true;
                        mLocation = "Unknown";
                        getSettingPermission();
                        break;
                    } else {
                        setUpPermissions();

                        mPresenter.initLocation();
                        getSettingPermission();
                        break;
                    }
                }
            }
            if (mNeverAsk) {
                mLocation = "Unknown";
                showMessage("NEED LOCATION\nPERMISSION_GRANTED");
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mCtx.getPackageName())));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getSettingPermission() {

        // On API 23 and above, when the phone-state check passes and the app cannot write system
        // settings, the write-settings screen is opened with request code 1.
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
    public void clearPassword() {
        mEdtTextRegisterPassword.setText("");
        mEdtTextRePassword.setText("");
        mEdtTextLoginPassword.setText("");

        mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_show_password);
        mImgButtonRePassword.setImageResource(R.mipmap.icon_show_password);

        mEdtTextRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEdtTextRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mImgButtonLoginPassword.setImageResource(R.mipmap.icon_show_password);
        mEdtTextLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mEdtTextRegisterPassword.setTypeface(Typeface.DEFAULT);
        mEdtTextRePassword.setTypeface(Typeface.DEFAULT);
        mEdtTextLoginPassword.setTypeface(Typeface.DEFAULT);
    }
}
