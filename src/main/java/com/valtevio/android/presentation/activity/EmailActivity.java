/*
 * Drives email sign-in and sign-up for a presenter that calls back through the EmailView methods.
 * Firebase Auth checks the credentials. A verified user's fresh ID token goes to the presenter
 * together with the device name, a geocoded location string and the messaging token. The presenter
 * answers through initMyProfile and then setUpMyProfile. setUpMyProfile checks a Realtime Database
 * block list before initMain saves the profile to shared preferences and opens MainActivity.
 * Location, connectivity, the login type and the loading dialog live in fields that these
 * callbacks read and write, so initializeAuth, checkNetwork and setUpListeners must run before the
 * login, register and failure paths use mAuth, hasActiveConn and mUiHandler.
 */
package com.valtevio.android.presentation.activity;

import android.Manifest;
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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.presentation.activity.view.EmailView;
import com.valtevio.android.presentation.presenter.EmailPresenter;
import com.valtevio.android.presentation.presenter.EmailPresenterImpl;
import com.valtevio.android.presentation.utilities.CustomListener;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.List;
import java.util.Locale;

/**
 * Most public methods here are EmailView callbacks, called by EmailPresenterImpl. The activity
 * does the Android and Firebase work, and the presenter gets each step's outcome through calls
 * such as onAuthSuccess, onTokenReceived and onResponse.
 */
public class EmailActivity extends AppCompatActivity implements  EmailView{

    /**
     * hasActiveConn starts false and only checkNetwork changes it. Login, register and
     * initMyProfile do nothing but re-check the network until it is true.
     * onRequestPermissionsResult sets mNeverAsk again on each location permission result.
     */
    private boolean hasActiveConn, mNeverAsk = false;
    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate, so nothing that touches
     * them may run before that call.
     */
    @BindView(R.id.editTextLoginEmail) EditText mEdtTextLoginEmail;
    @BindView(R.id.editTextLoginPassword) EditText mEdtTextLoginPassword;
    @BindView(R.id.editTextConfirmPassword) EditText mEdtTextConfirmPassword;
    @BindView(R.id.editTextSignUpEmailAddress) EditText mEdtTextSignUpEmail;
    @BindView(R.id.editTextSignUpPassword) EditText mEdtTextSignUpEmailPassword;
    @BindView(R.id.imageButtonLoginPassword) ImageButton mImgButtonLoginPassword;
    @BindView(R.id.imageButtonConfirmPassword) ImageButton mImgButtonConfirmPassword;
    @BindView(R.id.imageButtonSignUpPassword) ImageButton mImgButtonSignUpPassword;
    /**
     * initViews keeps one of these two layouts VISIBLE and the other GONE. initForms uses that to
     * decide which form to clear.
     */
    @BindView(R.id.linearLayoutLogin) LinearLayout mLnrLayoutLogin;
    @BindView(R.id.linearLayoutSignUp) LinearLayout mLnrLayoutSignUp;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.imageViewSplash) ImageView mImgViewSplash;
    @BindView(R.id.adContainer_own) RelativeLayout mAdContainer;
    private Context mCtx;
    private Activity mAct;
    /**
     * A null mLoadingDialog means no dialog is tracked. showDialog creates one only in that state,
     * and hideDialog returns the field to null.
     */
    private SFProgrssDialog mLoadingDialog;
    private static String TAG = "EmailActivity";
    private InputMethodManager mInputMethodManager;
    private EmailPresenter mEmailPresenter;
    private FirebaseAuth mAuth;
    private PermissionCheckers mReadPermissions;
    /**
     * The location parts default to "Unknown" until the geocoding callback overwrites them.
     * fcmToken stays "0" until the token task succeeds. mLoginType is null until a verified email
     * login sets it to "email".
     */
    private String mLocation = "Unknown", deviceName = "Unknown", mLoginType, fcmToken = "0", mCountryName = "Unknown",
            mState = "Unknown", mLocality = "Unknown";
    private double mLatitude, mLongitude;
    /**
     * mUiHandler is assigned in setUpListeners, and onFailed posts through it.
     */
    private Handler mUiHandler;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    @BindView(R.id.ad_view_own) AdView mAdViewOwn;
    /**
     * These three location fields are assigned together in one branch of setUpPermissions. While
     * fusedLocationClient is null, onResume and checkLocation skip the location update request.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private BaseActivity mBaseActivity;
    private DBKicks mDBKicks;
    /**
     * isGuest is written to preferences in initMain. The email login path sets it to false before
     * the backend request.
     */
    private boolean isGuest;
    /**
     * One Dialog instance is reused for the confirmation in initMyProfile and the locked-account
     * notice in autoLogout.
     */
    private Dialog privateDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, and the bound ad view must exist
        // before GoogleAdsUtils uses it, which fixes the order of the calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        mAct = this;
        mCtx = this;
        // Change status bar color
        Window window = getWindow();
        // Setting the status bar color only takes effect once the translucent flag is cleared and
        // the window is allowed to draw the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mCtx.getResources().getColor(R.color.colorPureBlack));
        ButterKnife.bind(this);
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);
        // The presenter is created after binding, so presenter callbacks can reach the bound
        // views.
        mEmailPresenter = new EmailPresenterImpl(this, mCtx);
        mReadPermissions = new PermissionCheckers(mCtx, this);
        mBaseActivity = new BaseActivity(mCtx);
        mDBKicks = new DBKicks(mCtx);
        // The token fetch is asynchronous. Any login request sent before it completes carries the
        // default "0".
        fcmToken();
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog is created once with the DialogProfile style and handed to AlertUtils each
        // time a confirmation is needed.
        privateDialog = new Dialog(mCtx, R.style.DialogProfile);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's onStart runs each time the activity becomes visible.
        mEmailPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fusedLocationClient exists only when setUpPermissions took its geocoding branch. This
        // restarts the updates that onPause removes.
        if (fusedLocationClient != null) {
            // The request needs either fine or coarse location. With neither granted, the location
            // falls back to "Unknown" and no updates are requested.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLocation = "Unknown";
                return;
            }
            // A null Looper makes the location callback run on the calling thread, here the main
            // thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @OnClick({R.id.buttonLogin, R.id.buttonSignUp, R.id.textViewSignUp, R.id.textViewSignIn, R.id.frameLayoutEmail,
            R.id.imageButtonLoginPassword, R.id.imageButtonConfirmPassword, R.id.imageButtonSignUpPassword, R.id.editTextLoginPassword})
    public void onViewClicked(View view) {
        // One handler serves every annotated view and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.buttonLogin:
                LogUtils.d("LOCATION", mLocation + " " + mCountryName + " " + mState + " " + mLocality);
                // autoLogout sets this flag, and setUpMyProfile refuses to continue while it is
                // true. Resetting it on each new attempt lets a later login proceed once the block
                // list no longer matches.
                FirebaseCloudMessaging.isSystemBlocked = false;
                // Clearing focus removes focus from the form fields before the presenter starts
                // the request.
                getWindow().getDecorView().clearFocus();
                mEmailPresenter.onTappedLogin();
                break;
            case R.id.buttonSignUp:
                FirebaseCloudMessaging.isSystemBlocked = false;
                getWindow().getDecorView().clearFocus();
                mEmailPresenter.onTappedRegister();
                break;
            case R.id.textViewSignUp:
                // Switching to sign-up clears the sign-up form through initViews and puts the
                // login password back to its masked state and icon.
                initViews(mLnrLayoutSignUp, mLnrLayoutLogin);
                mImgButtonLoginPassword.setImageResource(R.mipmap.icon_show_password);
                mEdtTextLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEdtTextLoginPassword.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.textViewSignIn:
                // Switching to login clears the login form and re-masks both sign-up password
                // fields so they match their show-password icons.
                initViews(mLnrLayoutLogin, mLnrLayoutSignUp);
                mImgButtonSignUpPassword.setImageResource(R.mipmap.icon_show_password);
                mEdtTextSignUpEmailPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mImgButtonConfirmPassword.setImageResource(R.mipmap.icon_show_password);
                mEdtTextConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEdtTextSignUpEmailPassword.setTypeface(Typeface.DEFAULT);
                mEdtTextConfirmPassword.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.frameLayoutEmail:
                mEmailPresenter.onTappedLayout();
                break;
            case R.id.imageButtonLoginPassword:
                initPassword(mEdtTextLoginPassword, mImgButtonLoginPassword);
                break;
            case R.id.imageButtonConfirmPassword:
                initPassword(mEdtTextConfirmPassword, mImgButtonConfirmPassword);
                break;
            case R.id.imageButtonSignUpPassword:
                initPassword(mEdtTextSignUpEmailPassword, mImgButtonSignUpPassword);
                break;
            // Tapping the login password field clears it only when it holds eight or more
            // characters. For example, a 10-character entry is wiped and its hint restored, while
            // a 5-character entry is kept.
            case R.id.editTextLoginPassword:
                if (mEdtTextLoginPassword.getText().length() >= 8) {
                    mEdtTextLoginPassword.setText("");
                    mEdtTextLoginPassword.setHint(R.string.text_password);
                }
                break;
        }
    }

    /**
     * Toggles a field between the masked and the visible password input type and swaps the icon to
     * match. A field whose type is neither of the two is left as is, apart from the typeface and
     * cursor reset below.
     */
    private void initPassword(EditText editText, ImageButton imageButton) {
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            imageButton.setImageResource(R.mipmap.icon_hide_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            imageButton.setImageResource(R.mipmap.icon_show_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing to a password input type can switch the field to a monospace face, so the
        // default typeface is restored after every toggle.
        editText.setTypeface(Typeface.DEFAULT);
        // Moves the cursor to the end of the text, so typing continues after the existing
        // characters.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Shows the first layout, hides the second, then clears whichever form is now on screen.
     */
    private void initViews(LinearLayout linearLayoutOne, LinearLayout linearLayoutTwo) {
        linearLayoutOne.setVisibility(View.VISIBLE);
        linearLayoutTwo.setVisibility(View.GONE);
        initForms();
    }

    private void initForms() {
        // isShown also needs every ancestor visible and the view attached to a window. If the
        // login layout is not shown for any reason, the register fields are cleared instead.
        if (mLnrLayoutLogin.isShown()) {
            clearLoginForm(mEdtTextLoginEmail, mEdtTextLoginPassword);
        } else {
            clearRegisterForm(mEdtTextSignUpEmail, mEdtTextSignUpEmailPassword, mEdtTextConfirmPassword);
        }
    }

    /**
     * Empties the three sign-up fields and removes any validation errors left from a previous
     * attempt.
     */
    private void clearRegisterForm(EditText editTextEmail, EditText editTextPassword, EditText editTextConfirmPassword) {
        editTextEmail.setText("");
        editTextPassword.setText("");
        editTextConfirmPassword.setText("");
        editTextEmail.setError(null);
        editTextPassword.setError(null);
        editTextConfirmPassword.setError(null);
    }

    /**
     * Empties both login fields and removes their validation errors.
     */
    private void clearLoginForm(EditText editTextEmail, EditText editTextPassword) {
        editTextEmail.setText("");
        editTextPassword.setText("");
        editTextEmail.setError(null);
        editTextPassword.setError(null);
    }

    @Override
    public void initializeAds() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing here with a 0,0 transition closes the screen without the default animation.
        finish();//finish the current activity
        overridePendingTransition(0, 0);//override default transition animation
    }

    @Override
    public void setUpPermissions() {
        if (!mReadPermissions.readLocationState() || !LoginActivity.mLocation.equals("Unknown")) {
            if (mReadPermissions.readLocationState()) {
                mLocation = LoginActivity.mLocation;
                LogUtils.d("LOCATION1", mLocation + " " + mCountryName + " " + mState + " " + mLocality);
            }
        } else {
            // Only the client, request and callback are created here; no updates start until
            // requestLocationUpdates is called in onResume or checkLocation.
            fusedLocationClient = new FusedLocationProviderClient(this);
            locationRequest = new LocationRequest();
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    Geocoder gcd;
                    List<Address> addresses = null;
                    gcd = new Geocoder(mCtx, Locale.getDefault());
                    try {
                        // At most one address is requested. An I/O failure, a null list or an
                        // empty list (through get(0)) ends in the catch below with the location
                        // set to "Unknown".
                        addresses = gcd.getFromLocation(locationResult.getLastLocation().getLatitude(), locationResult.
                                getLastLocation().getLongitude(), 1);
                        mLatitude = addresses.get(0).getLatitude();
                        mLongitude = addresses.get(0).getLongitude();
                        mCountryName = addresses.get(0).getCountryName();
                        mState = addresses.get(0).getAdminArea();
                        mLocality = addresses.get(0).getLocality();

                        // For country, state and locality alike, only the final else writes
                        // "Unknown". That branch is reached when StringUtils.isNotEmpty rejects
                        // the value and the value is null.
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

                        // The three parts are joined with hyphens. For example, a country "Spain",
                        // area "Madrid" and locality "Madrid" give "Spain-Madrid-Madrid", and a
                        // missing state gives "Spain-Unknown-Madrid".
                        mLocation = mCountryName + "-" + mState + "-" + mLocality;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLocation = "Unknown";
                    }
                }
            };
        }
    }

    @Override
    public void checkNetwork() {
        // Besides updating hasActiveConn, this shows a no-internet toast when offline. The login,
        // register and profile paths call it instead of proceeding, so the user sees the toast and
        // can tap again.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    // Save the profile and open the main screen
    private void initMain(MyProfileSuccess myProfileSuccess) {
        // The loading dialog is dismissed before any writes, then each profile field is stored
        // under its preference key, and MainActivity is opened last.
        hideDialog();
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "isGuest", isGuest);
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", myProfileSuccess.getData().getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", myProfileSuccess.getData().getName());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", myProfileSuccess.getData().getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", myProfileSuccess.getData().getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", myProfileSuccess.getData().getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", myProfileSuccess.getData().getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", myProfileSuccess.getData().getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", myProfileSuccess.getData().getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", myProfileSuccess.getData().getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", myProfileSuccess.getData().getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", myProfileSuccess.getData().getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", myProfileSuccess.getData().getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", myProfileSuccess.getData().getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", myProfileSuccess.getData().getRockstarExperience());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", myProfileSuccess.getData().getVipSubscription());
        SharePrefsUtils.put(mCtx, "user", "clanPrefix", myProfileSuccess.getData().getClanPrefix());
        // When a clan prefix exists, the stored name gets it prepended unless it already starts
        // with it. For example, prefix "ABC" and name "Sam" store "ABC Sam", while a name already
        // equal to "ABC Sam" is stored unchanged.
        if (myProfileSuccess.getData().getClanPrefix() != null) {
            if (!myProfileSuccess.getData().getName().startsWith(myProfileSuccess.getData().getClanPrefix() + " ")) {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", myProfileSuccess.getData().getClanPrefix() + " " + myProfileSuccess.getData().getName());
            } else {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", myProfileSuccess.getData().getName());
            }
        }

        // mLoginType is the value set by the login path that led here, "email" for a verified
        // email sign-in.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginmethod", mLoginType);
        goToMain();
    }

    @Override
    public void setUpListeners() {
        // This Handler constructor binds to the current thread's looper, so setUpListeners must
        // run on the main thread for onFailed to deliver there. Each known result code becomes a
        // presenter response with the matching alert text. Any other code is still consumed by
        // returning true.
        mUiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message incomingMessage) {
                if (incomingMessage.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    mEmailPresenter.onResponse(getString(R.string.alert_login_success));
                } else if (incomingMessage.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR)) {
                    mEmailPresenter.onResponse(getString(R.string.alert_login_failure));
                } else if (incomingMessage.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_CANCEL)) {
                    mEmailPresenter.onResponse(getString(R.string.alert_login_cancel));
                }
                return true;
            }
        });
        // Each time the login password gains focus, its text is cleared and the hint restored, so
        // a stored or half-typed password is not reused.
        mOnFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEdtTextLoginPassword.setText("");
                    mEdtTextLoginPassword.setHint(R.string.text_password);
                }
            }
        };
        mEdtTextLoginPassword.setOnFocusChangeListener(mOnFocusChangeListener);
        // Each touch listener scrolls the field to the top of the ScrollView. Returning false lets
        // the EditText still handle the touch for focus and cursor placement.
        mEdtTextLoginPassword.setOnTouchListener((view, motionEvent) -> {
            mScrollView.smoothScrollTo(mEdtTextLoginPassword.getLeft(), mEdtTextLoginPassword.getTop());
            return false;
        });

        mEdtTextLoginPassword.setOnTouchListener((view, motionEvent) -> {
            mScrollView.smoothScrollTo(mEdtTextLoginPassword.getLeft(), mEdtTextLoginPassword.getTop());
            return false;
        });
        mEdtTextSignUpEmail.setOnTouchListener((view, motionEvent) -> {
            mScrollView.smoothScrollTo(mEdtTextSignUpEmail.getLeft(), mEdtTextSignUpEmail.getTop());
            return false;
        });
        mEdtTextSignUpEmailPassword.setOnTouchListener((view, motionEvent) -> {
            mScrollView.smoothScrollTo(mEdtTextSignUpEmailPassword.getLeft(), mEdtTextSignUpEmailPassword.getTop());
            return false;
        });
        mEdtTextConfirmPassword.setOnTouchListener((view, motionEvent) -> {
            mScrollView.smoothScrollTo(mEdtTextConfirmPassword.getLeft(), mEdtTextConfirmPassword.getTop());
            return false;
        });
        // Returning true consumes the touch before ScrollView's own scrolling code runs, so the
        // form moves only through the smoothScrollTo calls above.
        mScrollView.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
    }


    // Setup Permission to Get Power for Setting
    private void getSettingPermission() {
        // The write-settings check needs API 23 or later and a true readPhoneState(). Without the
        // permission, the system screen for granting it to this package opens with request code 1.
        if (mReadPermissions.readPhoneState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mCtx)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK opens the system settings screen as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 1);
                LogUtils.e("TAG_SETTING", "give setting power");
            } else {
                LogUtils.e("TAG_SETTING", "have setting power");

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Only request code 0 is handled here; other codes go to the superclass.
        if (requestCode == 0) {
            mNeverAsk = false;
            // The loop stops at the first permission that shows no rationale, so later entries in
            // the array are not examined. For example, with fine location granted first,
            // setUpPermissions runs and the loop ends before coarse location is checked.
            for (String anPermission : permission) {
                // A rationale means the user denied the permission but can still be asked again.
                // Location set-up is still started through the presenter, and the loop continues
                // with the next permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, anPermission)) {
                    //denied, but can show requesting permission again

                    mEmailPresenter.initLocation();
                    getSettingPermission();

                } else {
                    // No rationale and not granted is treated as "don't ask again": the location
                    // becomes "Unknown" and the flag below sends the user to the app settings.
                    if (PermissionChecker.PERMISSION_GRANTED != PermissionChecker.checkCallingOrSelfPermission(mCtx, anPermission)) {
                        //neverAsk, can't request permission again

                        mNeverAsk = true;
                        mLocation = "Unknown";
                        getSettingPermission();
                        break;

                    } else {
                        //granted
                        setUpPermissions();
                        mEmailPresenter.initLocation();
                        getSettingPermission();
                        break;

                    }
                }
            }

            // The app details screen is the only place left where a permanently denied permission
            // can be granted.
            if (mNeverAsk) {
                mLocation = "Unknown";
                showMessage("NEED LOCATION\nPERMISSION_GRANTED");
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + mCtx.getPackageName()));
                startActivity(intent);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    @Override
    public void initializeAuth() {
        // mAuth is null until this runs, and both initEmailLogin and initEmailRegister call into
        // it.
        mAuth = FirebaseAuth.getInstance();
    }

    // Email Login
    @Override
    public void initEmailLogin() {
        // Without a confirmed connection, the form is not validated. checkNetwork re-checks
        // instead, so a later tap can proceed once it finds a network.
        if (hasActiveConn) {
            // Empty fields stop the attempt with an inline error. The email is checked first, so
            // only one error shows per tap.
            if (StringUtils.isEmpty(mEdtTextLoginEmail.getText().toString())) {
                mEdtTextLoginEmail.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else if (StringUtils.isEmpty(mEdtTextLoginPassword.getText().toString())) {
                mEdtTextLoginPassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else {
                // The presenter is told before the Firebase call starts; the matching hideDialog
                // calls below end that state on each outcome.
                mEmailPresenter.onAuthSuccess();
                mAuth.signInWithEmailAndPassword(mEdtTextLoginEmail.getText().toString(), mEdtTextLoginPassword.getText().toString())
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    LogUtils.d(TAG, "signInWithEmail:success");
                                    FirebaseUser user = mAuth.getCurrentUser();
                                    // A missing current user after a successful sign-in falls
                                    // through without a message.
                                    if (user != null) {
                                        if (user.isEmailVerified()) {
                                            // Passing true forces a fresh ID token instead of a
                                            // cached one. That token is what uploadInfo sends as
                                            // the credential.
                                            user.getIdToken(true)
                                                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                                                            if (task.isSuccessful()) {
                                                                // These two fields are set before uploadInfo so that
                                                                // initMain later stores the matching guest flag and
                                                                // login method.
                                                                isGuest = false;
                                                                mLoginType = "email";
                                                                String idToken = task.getResult().getToken();
                                                                uploadInfo(idToken);
                                                                LogUtils.d(TAG, "signInWithCredential:success");
                                                            } else {
                                                                hideDialog();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // An unverified account does not continue to the
                                            // backend. A new verification email is sent, and the
                                            // user is told to verify before logging in again.
                                            user.sendEmailVerification()
                                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            if (task.isSuccessful()) {
                                                                // initForms clears whichever form is visible, here
                                                                // the login form.
                                                                initForms();
                                                                hideDialog();
                                                                showMessage("Login Failed: " + "We have sent you a verification link. Please verify your email to proceed.");
                                                            } else {
                                                                hideDialog();
                                                                // When the task carries no exception, the generic
                                                                // login-failure text is shown instead.
                                                                showMessage(String.valueOf(task.getException() != null ? task.getException().getMessage() : getString(R.string.alert_login_failure)));
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                } else {
                                    // On a failed sign-in, all password fields are cleared and
                                    // re-masked, and Firebase's error message is shown to the
                                    // user.
                                    clearPassword();
                                    LogUtils.e("signInWithEmail:failure", task.getException().getMessage());
                                    showMessage(task.getException().getMessage());
                                    hideDialog();
                                }
                            }
                        });
            }
        } else {
            checkNetwork();
        }
    }

    // Email Registration
    @Override
    public void initEmailRegister() {
        if (hasActiveConn) {
            ActionCodeSettings actionCodeSettings =
                    ActionCodeSettings.newBuilder()
                            .setUrl("https://play.google.com/store/apps/details?id=com.valtevio.android&hl=en")
                            .setHandleCodeInApp(true)
                            .setIOSBundleId("com.coralsec.valtevio")
                            .setAndroidPackageName(
                                    "com.valtevio.android",
                                    true,
                                    "21")
                            .build();
            // Validation runs in order and stops at the first failure. For example, the password
            // "ab cd" passes the empty check but fails the whitespace check, which reuses the
            // "cannot be empty" error text. A confirmation that differs from the password shows a
            // toast instead of an inline error.
            if (StringUtils.isEmpty(mEdtTextSignUpEmail.getText().toString())) {
                mEdtTextSignUpEmail.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else if (StringUtils.isEmpty(mEdtTextSignUpEmailPassword.getText().toString())) {
                mEdtTextSignUpEmailPassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            }  else if (StringUtils.hasWhiteSpace(mEdtTextSignUpEmailPassword.getText().toString())) {
                mEdtTextSignUpEmailPassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else if (!mEdtTextConfirmPassword.getText().toString().equals(mEdtTextSignUpEmailPassword.getText().toString())) {
                ToastUtil.toastShortMessage(mAct, mCtx, getString(R.string.text_password_confirmation_mismatch));
            } else {
                // The presenter is told before account creation starts, as in the login path.
                mEmailPresenter.onAuthSuccess();
                mAuth.createUserWithEmailAndPassword(mEdtTextSignUpEmail.getText().toString(), mEdtTextSignUpEmailPassword.getText().toString())
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // A new account does not log in here. After the verification email
                                // is sent, the form is cleared and the user must verify, then use
                                // the login form.
                                if (task.isSuccessful()) {
                                    LogUtils.d(TAG, "createUserWithEmail:success");
                                    FirebaseUser user = mAuth.getCurrentUser();
                                    if (user != null) {
                                        user.sendEmailVerification()
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            initForms();
                                                            hideDialog();
                                                            showMessage("Register Success! " + "We have sent you a verification link. Please verify your email to proceed.");
                                                        } else {
                                                            hideDialog();
                                                            showMessage(String.valueOf(task.getException() != null ? task.getException().getMessage() : getString(R.string.alert_login_failure)));
                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    // On a failed registration, the passwords are cleared and
                                    // Firebase's message is shown, as in the login path.
                                    clearPassword();
                                    LogUtils.e("createUserWithEmail:failure", task.getException().getMessage());
                                    showMessage(task.getException().getMessage());
                                    hideDialog();
                                }
                            }
                        });
            }
        } else {
            checkNetwork();
        }
    }

    // Get FCM Token
    private void fcmToken() {
        // Fetches the messaging token asynchronously and keeps it both in the field and in
        // preferences, so uploadInfo and the block-list check can compare against it.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure, the field keeps "0" and the error is both logged and shown.
                        if (!task.isSuccessful()) {
                            LogUtils.d(TAG, "getInstanceId failed" + task.getException());
                            showMessage("getInstanceId failed" + task.getException());
                            return;
                        }

                        if (task.getResult() != null) {
                            // Get new Instance ID token
                            fcmToken = task.getResult().getToken();
                            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "fcmToken", fcmToken);
                        }
                    }
                });
    }

    @Override
    public void showDialog() {
        // Creates a dialog only when none is tracked, so repeated calls do not stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // The dialog is dismissed only while it is showing, and not when its activity is finishing
        // or destroyed. The reference is cleared in every case, so the next showDialog creates a
        // fresh one.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // A dialog's context is usually a theme wrapper, so the base context is unwrapped
                // to reach the activity whose state decides whether dismissing is allowed.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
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
     * Dismissal errors are swallowed, and the finally block clears the tracked dialog even when
     * dismiss throws.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception ignore) {
            // Do nothing.
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMessage(String theMessage) {
        // Every user-facing message here goes through this short toast.
        ToastUtil.toastShortMessage(mAct, mCtx, theMessage);
    }

    @Override
    public void hideKeyboard() {
        // Nothing happens when no view holds focus, since there is then no window token to close
        // the keyboard against.
        View view = this.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void onFailed() {
        mUiHandler.sendEmptyMessage(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR));
    }

    @Override
    public void checkLocation() {
        // Same permission gate and update request as onResume, for when the presenter asks for
        // location directly.
        if (fusedLocationClient != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mLocation = "Unknown";
                return;
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed here and requested again in onResume, so the location callback runs
        // only while the activity is in the foreground.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Dismissing in onPause keeps the dialog from outliving the visible activity.
        hideDialog();
    }

    @Override
    public void initMyProfile(LoginSuccess loginSuccess) {
        // The typed login email and password are stored before the token is handled.
        if (hasActiveConn) {
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginname", mEdtTextLoginEmail.getText().toString());
            SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "loginpassword", mEdtTextLoginPassword.getText().toString());
            // A non-null message from the backend is shown for confirmation first. If the user
            // answers "cancel", only the dialog is hidden; any other answer stores and forwards
            // the token. A null message skips the prompt.
            if (loginSuccess.getMessage() != null) {
                hideDialog();
                // mCtx is this activity, so the cast holds. The prompt is skipped while the
                // activity is finishing.
                if (!((Activity) mCtx).isFinishing())
                    AlertUtils.showConfirm(privateDialog, R.layout.dialog_enter_layout, mCtx, loginSuccess.getMessage(), mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                        @Override
                        public void onClick(String data) {
                            if (data.equals("cancel")) {
                                hideDialog();
                            } else {
                                // The access token is stored and forwarded with a "Bearer "
                                // prefix. For example, "abc" becomes "Bearer abc".
                                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "token", "Bearer " + loginSuccess.getAccessToken());
                                mEmailPresenter.onTokenReceived("Bearer " + loginSuccess.getAccessToken());
                            }
                        }
                    });
            } else {
                SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "token", "Bearer " + loginSuccess.getAccessToken());
                mEmailPresenter.onTokenReceived("Bearer " + loginSuccess.getAccessToken());
            }
        } else {
            checkNetwork();
        }
    }

    @Override
    public void setUpMyProfile(MyProfileSuccess myProfileSuccess) {
        // Reads the block list once, not as a live listener. Each entry can match on the messaging
        // token, chums id or user id, and any match calls autoLogout.
        FirebaseDatabase.getInstance().getReference().child("fcm_block_list").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot blacklistSnapshot : dataSnapshot.getChildren()) {
                        String fcmenabelKey = blacklistSnapshot.getKey();
                        String chumsId = blacklistSnapshot.child("chums_id").getValue(String.class);
                        String token = blacklistSnapshot.child("fcm_token").getValue(String.class);
                        String userId = blacklistSnapshot.child("user_id").getValue(String.class);
                        // Entries whose token is null, empty or "0" are skipped. "0" is also this
                        // device's token until the fetch succeeds, so such an entry would
                        // otherwise match a device that has no token yet.
                        if (token != null && !token.isEmpty() && !token.equals("0")) {
                            if (token.equals(fcmToken)) autoLogout();
                        }
                        if (chumsId != null && !chumsId.equals("0")) {
                            // Profile ids are turned into strings because the database fields are
                            // read as String.
                            if (chumsId.equals(String.valueOf(myProfileSuccess.getData().getChumsId())))
                                autoLogout();
                        }
                        if (userId != null && !userId.equals("0")) {
                            if (userId.equals(String.valueOf(myProfileSuccess.getData().getId())))
                                autoLogout();
                        }
                    }
                    // autoLogout sets isSystemBlocked, so a match found in the loop stops the
                    // switch to the main screen. A list with no matches continues to initMain.
                    if (!FirebaseCloudMessaging.isSystemBlocked) initMain(myProfileSuccess);
                } else {
                    // No block-list node at all means nothing can match, so the profile is saved
                    // directly.
                    initMain(myProfileSuccess);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled or failed read ends the attempt with the database error message and
                // no profile saved.
                hideDialog();
                showMessage(error.getMessage());
            }
        });
    }

    private void autoLogout() {
        // Both social sign-outs share one try block. If the first throws, the second is skipped,
        // and the error is printed while the rest of the logout continues.
        try {
            LoginManager.getInstance().logOut();
            MainActivity.mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This flag is read in setUpMyProfile after the loop, and onViewClicked clears it on the
        // next login or sign-up tap.
        FirebaseCloudMessaging.isSystemBlocked = true;
        // Clears the "user" preference file, then signs out of Firebase, so no stored session or
        // Firebase user remains.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        mEdtTextLoginEmail.setText("");
        mEdtTextSignUpEmail.setText("");
        mEdtTextLoginEmail.getText().clear();
        mEdtTextSignUpEmail.getText().clear();
        clearPassword();
        // The locked-account notice includes mLoginType and is skipped while the activity is
        // finishing. Either button just closes the dialogs.
        if (!((Activity) mCtx).isFinishing()) {
            AlertUtils.showConfirm(privateDialog, R.layout.dialog_enter_layout, mCtx, "Your " + mLoginType + " account has been locked. Please email us at help@support.example", mCtx.getResources().getString(R.string.text_yes), mCtx.getResources().getString(R.string.text_no), true, false, new CustomListener() {
                @Override
                public void onClick(String data) {
                    hideDialog();
                    privateDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void goToMain() {
        // Finishing after opening MainActivity removes this screen from the back stack, and the
        // fade replaces the default transition.
        mBaseActivity.openActivity(MainActivity.class);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Send the login request with device, location and FCM token
    private void uploadInfo(String uid) {
        // The device name is stored in preferences and sent with the request.
        deviceName = DeviceUtils.getDeviceName();
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "deviceName", deviceName);
        // The uid argument holds the Firebase ID token. The location and messaging token are
        // whatever the fields hold at this moment, so they can still be "Unknown" or "0" if their
        // async work has not finished.
        mEmailPresenter.initPostLoginRequest("firebase", uid, deviceName, mLocation, fcmToken);
    }

    @Override
    public void clearPassword() {
        // Empties all three password fields and puts each back into the masked type with the
        // show-password icon, which keeps them in step with the toggling in initPassword.
        mEdtTextSignUpEmailPassword.setText("");
        mEdtTextConfirmPassword.setText("");
        mEdtTextLoginPassword.setText("");
        mImgButtonSignUpPassword.setImageResource(R.mipmap.icon_show_password);
        mEdtTextSignUpEmailPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgButtonConfirmPassword.setImageResource(R.mipmap.icon_show_password);
        mEdtTextConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgButtonLoginPassword.setImageResource(R.mipmap.icon_show_password);
        mEdtTextLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The typefaces are reset after the input type change, as in initPassword.
        mEdtTextSignUpEmailPassword.setTypeface(Typeface.DEFAULT);
        mEdtTextConfirmPassword.setTypeface(Typeface.DEFAULT);
        mEdtTextLoginPassword.setTypeface(Typeface.DEFAULT);
    }
}
