/*
 * Runs a password-reset screen that proves phone ownership with an SMS code before sending the new
 * password to the backend. Tapping the verify button starts a 60-second phone verification, and
 * its callbacks store the verification ID. Tapping reset builds a credential from that ID and the
 * typed code, signs in, fetches a fresh ID token and passes it with both password fields to the
 * reset interactor. Interactor replies arrive through the listener methods, which close the screen
 * on a success status or turn the error body into a message. showDialog toggles a progress dialog
 * across these steps, and a Handler turns result codes into toast messages.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.ResetPasswordParams;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.ResetPasswordSuccess;
import com.valtevio.android.domain.interactor.MyProfileImpl;
import com.valtevio.android.domain.interactor.MyProfileInt;
import com.valtevio.android.domain.interactor.ResetPasswordImpl;
import com.valtevio.android.domain.interactor.ResetPasswordInt;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements both interactor listener interfaces, so reset and profile replies call back into this
 * activity; the two onSuccess overloads are told apart only by their response type.
 */
public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordInt.resetPasswordListener,
        MyProfileInt.myProfileListener {
    public static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.editTextRegisterMobile)
    EditText mEdtTextRegisterMobile;
    @BindView(R.id.linearLayoutRegisterMobile)
    LinearLayout mLnrLayoutSignUp;
    @BindView(R.id.editTextRegisterPassword)
    EditText mEdtTextRegisterPassword;
    @BindView(R.id.editTextRePassword)
    EditText mEdtTextRePassword;
    @BindView(R.id.editTextCode)
    EditText mEdtTextCode;
    @BindView(R.id.textViewRegisterCode)
    TextView mTxtViewRegisterCode;
    @BindView(R.id.imageViewGetVerified)
    Button mImgViewGetVerified;
    @BindView(R.id.imageButtonRegisterPassword)
    ImageButton mImgButtonRegisterPassword;
    @BindView(R.id.imageButtonRePassword)
    ImageButton mImgButtonRePassword;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    /**
     * Cached connectivity result, refreshed only by checkNetwork. When it is false, verifyNumber
     * only rechecks instead of going on, so the user must tap again once online.
     */
    private boolean hasActiveConn;
    private FirebaseAuth mAuth;
    /**
     * Built in onCreate and passed to both verifyPhoneNumber calls, so every code request reports
     * to the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Set in onCodeSent and read when the typed code is turned into a credential; it stays null
     * until a code has been sent.
     */
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private Activity mAct;
    private Context mCtx;
    private ResetPasswordInt mResetPasswordInteractor;
    private JSONObject mJSONObjectError;
    private BaseActivity mBaseActivity;
    private Handler mUiHandler;
    private InputMethodManager mInputMethodManager;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Non-null exactly while showDialog has a dialog on screen; showDialog uses it to choose
     * between showing and dismissing.
     */
    private SFProgrssDialog mLoadingDialog;
    private MyProfileInt mMyProfileInteractor;
    /**
     * ID token obtained after phone sign-in; it authorizes the reset request and is what
     * initMyProfile stores and sends.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Both refer to this activity and serve toasts and resource lookups throughout.
        mAct = this;
        mCtx = this;
        GoogleAdsUtils.initGoogleAdsSdk(this, mAdViewOwn);
        this.mResetPasswordInteractor = new ResetPasswordImpl();
        this.mMyProfileInteractor = new MyProfileImpl();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Initialize phone auth callbacks
        // [START phone_auth_callbacks]
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Only logs. Sign-in on this screen happens through the code typed into the code
            // field.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.
                LogUtils.d(TAG, "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                ToastUtil.toastShortMessage(mAct, mCtx, e.getMessage());
                // Every failure shows the exception text as a toast plus this generic snackbar.
                Snackbar.make(findViewById(android.R.id.content), mCtx.getResources().getString(
                        R.string.text_send_verification_failed),
                        Snackbar.LENGTH_SHORT).show();
                LogUtils.w(TAG, "onVerificationFailed", e);

                // These two error types add either a field error on the mobile number or a second
                // snackbar; other failure types get only the generic messages above.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    mEdtTextRegisterMobile.setError(mCtx.getResources().getString(R.string.text_invalid_phone_number));
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    Snackbar.make(findViewById(android.R.id.content),
                            mCtx.getResources().getString(R.string.text_quota_exceeded),
                            Snackbar.LENGTH_SHORT).show();
                }
            }

            // The ID saved here is what verifyNumber later combines with the typed code.
            // Requesting a code again overwrites it with the newest ID.
            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                LogUtils.d(TAG, "onCodeSent:" + verificationId);

                // Show a message and update the UI
                showMessage("code sent!");

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                mResendToken = token;
            }
        };
        // [END phone_auth_callbacks]
    }

    @OnClick({R.id.textViewRegisterCode, R.id.imageViewGetVerified, R.id.buttonResetPassword,
            R.id.imageViewRegisterAreaCode, R.id.imageButtonRegisterPassword, R.id.imageButtonRePassword,
            R.id.frameLayoutMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewRegisterCode:
                // Both country-code views open the picker with the same request code, so
                // onActivityResult handles them alike.
                startActivityForResult(new Intent(mCtx, AreaCodeActivity.class), mCtx.getResources().getInteger(R.integer.REQUEST_CODE_LOGIN));
                break;
            case R.id.imageViewRegisterAreaCode:
                startActivityForResult(new Intent(mCtx, AreaCodeActivity.class), mCtx.getResources().getInteger(R.integer.REQUEST_CODE_LOGIN));
                break;
            case R.id.buttonResetPassword:
                getWindow().getDecorView().clearFocus();
                // The number passed on is the chosen dialing prefix followed by the typed digits,
                // as built by getPhoneNumber.
                verifyNumber(getPhoneNumber(mEdtTextRegisterMobile));
                break;
            case R.id.imageViewGetVerified:
                // Sends or resends the SMS code and starts the button countdown.
                getVerificationCode(getPhoneNumber(mEdtTextRegisterMobile), mResendToken);
                break;
            case R.id.imageButtonRegisterPassword:
                initPassword(mEdtTextRegisterPassword, mImgButtonRegisterPassword);
                break;
            case R.id.imageButtonRePassword:
                initPassword(mEdtTextRePassword, mImgButtonRePassword);
                break;
            case R.id.frameLayoutMobile:
                // Tapping the area around the mobile field dismisses the soft keyboard.
                hideKeyboard();
                break;
        }
    }

    /**
     * Toggles a password field between masked and visible and swaps the eye icon to match. The
     * checks are exact matches on the whole input type, so a field with any other type keeps it
     * and only gets the typeface and cursor reset below.
     */
    private void initPassword(EditText mEdtRegisterPassword, ImageButton mImgButtonRegisterPassword) {
        if (mEdtRegisterPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType
                .TYPE_CLASS_TEXT)) {
            mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_hide_password);
            mEdtRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (mEdtRegisterPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_show_password);
            mEdtRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // A password input type switches the field to a monospace typeface, so the default
        // typeface is restored after either toggle.
        mEdtRegisterPassword.setTypeface(Typeface.DEFAULT);
        // Puts the cursor back at the end of the text after the input type change.
        mEdtRegisterPassword.setSelection(mEdtRegisterPassword.getText().length());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the handler, the connectivity flag
        // and the auth instance are refreshed each time. mAuth must be set here before any sign-in
        // uses it.
        setUpListeners();
        checkNetwork();
        initializeAuth();
    }

    /***
     * Method to initialize Firebase auth
     */
    public void initializeAuth() {
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Method to check network connectivity before calling request.
     */
    public void checkNetwork() {

        // A no-internet toast appears only when offline; being online is recorded without a
        // message.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {

            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;

        } else {

            hasActiveConn = true;
        }
    }

    /**
     * Method to set listener to scope.
     */
    public void setUpListeners() {
        // The callback runs on the looper of the creating thread, the main thread here since
        // onStart calls it. Message codes are compared with integer resources, so an unknown code
        // is consumed with no message.
        this.mUiHandler = new Handler(msg -> {
            if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                showMessage(getString(R.string.alert_login_success));
            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR)) {

                showMessage(getString(R.string.alert_login_failure));
            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_CANCEL)) {

                showMessage(getString(R.string.alert_login_cancel));
            }
            // Returning true marks every message as handled.
            return true;
        });
    }

    /**
     * Method to handle logic for clearing form
     * @param mEdtTextEmail EditText object containing email.
     * @param mEdtTextUserName EditText object containing user name.
     * @param mEdtTextRegisterPassword EditText object containing password.
     * @param mEdtRePassword EditText object containing confirm password.
     */
    private void clearRegisterForm(EditText mEdtTextEmail, EditText mEdtTextUserName, EditText mEdtTextRegisterPassword, EditText mEdtRePassword) {

        mEdtTextEmail.setText("");
        mEdtTextUserName.setText("");
        mEdtTextRegisterPassword.setText("");
        mEdtRePassword.setText("");

        mEdtTextEmail.setError(null);
        mEdtTextUserName.setError(null);
        mEdtTextRegisterPassword.setError(null);
        mEdtRePassword.setError(null);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        // Passing zero for both animations makes the screen disappear without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Runs when the reset button is tapped. Offline, it only refreshes hasActiveConn. Online, it
     * validates the mobile and both password fields, then requires a typed code and combines it
     * with the stored verification ID to sign in.
     */
    public void verifyNumber(String phoneNumber) {

        if (!hasActiveConn) {

            checkNetwork();

        } else {

            if (hasCompletedFields()) {
                if (mEdtTextCode.getText().toString().isEmpty()) {
                    mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
                } else if (!TextUtils.isEmpty(mEdtTextCode.getText().toString())) {
                    verifyPhoneNumberWithCode(mVerificationId, mEdtTextCode.getText().toString());
                } else {
                    startPhoneNumberVerification(phoneNumber);
                }
            }
        }
    }

    /**
     * Checks the fields in the order mobile, password, confirm and stops at the first empty one,
     * so each call marks at most one error. Both passwords are only checked for emptiness and are
     * sent to the backend as typed.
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
     * Requests an SMS code with the shared callbacks and a 60-second timeout bound to this
     * activity. It then reads the code field: an empty field gets an error marker and stops,
     * otherwise the code goes to sign-in.
     */
    private void startPhoneNumberVerification(String phoneNumber) {
        // [START start_phone_auth]
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks
        // [END start_phone_auth]


        String code = mEdtTextCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return;
        }

        verifyPhoneNumberWithCode(mVerificationId, code);
    }

    /**
     * Any exception while building the credential is caught and shown as an invalid-code error on
     * the code field, and sign-in is not attempted.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            // [START verify_with_code]
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            // [END verify_with_code]
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
        }
    }

    /**
     * Example: with the label cut to "+63" and the digits 9171234567 typed, the result is
     * "+639171234567".
     */
    private String getPhoneNumber(EditText editTextMobile) {
        return getAreaCode() + editTextMobile.getText().toString();
    }

    /**
     * Returns an empty prefix while the label still shows its placeholder text. Otherwise it keeps
     * everything from the first "+" on, so a label "Philippines +63" yields "+63". The label is
     * expected to contain a "+" once a country is chosen.
     */
    private String getAreaCode() {
        if (mTxtViewRegisterCode.getText().equals("Country code")) {
            return "";
        }
        return mTxtViewRegisterCode.getText().toString().substring(mTxtViewRegisterCode.getText().
                toString().indexOf("+"));
    }

    // [START sign_in_with_phone]
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Completes phone sign-in, then fetches a fresh ID token that authorizes the reset
        // request. The loading dialog is shown only once the token arrives, and the interactor
        // callback that answers hides it again.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();

                        if (user != null) {
                            // Passing true forces a token refresh instead of reusing a cached one.
                            user.getIdToken(true).addOnCompleteListener(task1 -> {
                                if (task1.isSuccessful()) {
                                    showDialog();
                                    mToken = Objects.requireNonNull(task1.getResult()).getToken();
                                    ResetPasswordParams params = new ResetPasswordParams(mToken,
                                            mEdtTextRegisterPassword.getText().toString(),
                                            mEdtTextRePassword.getText().toString());
                                    // Inside these lambdas this still refers to the activity, so
                                    // the activity receives onSuccess or onFailed for the reset.
                                    mResetPasswordInteractor.requestResetPassword(this, mCtx, params);
                                    LogUtils.d(TAG, "signInWithCredential:success");
                                }
                            });
                        }
                    } else {
                        // Sign in failed, display a message and update the UI
                        LogUtils.w(TAG, "signInWithCredential:failure", task.getException());
                        // Only the invalid-code case shows a toast and a field error; any other
                        // failure is just logged before the fields are reset.
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            // The verification code entered was invalid
                            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
                            ToastUtil.toastShortMessage(mAct, mCtx, task.getException().getMessage());
                        }
                        // Update UI
                        mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_show_password);
                        // Both password fields are re-masked with matching icons, so a failed
                        // attempt never leaves a password visible.
                        mEdtTextRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                                InputType.TYPE_CLASS_TEXT);
                        mImgButtonRePassword.setImageResource(R.mipmap.icon_show_password);
                        mEdtTextRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                                InputType.TYPE_CLASS_TEXT);
                    }
                });
    }

    // [END sign_in_with_phone]

    /**
     * Delegate method that receives the result from AreaCodeActivity
     * @param requestCode identifier code passed from the Activity.
     * @param resultCode built in integer to confirm if task is successful.
     * @param data Intent object containing data from AreaCodeActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries data updates the label, whatever the resultCode is. getAreaCode
        // later cuts the dialing prefix out of this text.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_LOGIN)) {

            if (data != null) {

                String mStrCountryCode = data.getStringExtra("result");
                mTxtViewRegisterCode.setText(mStrCountryCode);
            }
        }
    }

    /**
     * Method to start MainActivity from ResetPasswordActivity class.
     */
    public void goToMain() {

        // After a 2000 ms delay, it reports success through mUiHandler and opens MainActivity.
        // finishAffinity then closes this activity together with those below it in the task. The
        // closing showDialog toggles the loading dialog, hiding it if one is still shown.
        new Handler().postDelayed(() -> {

            mUiHandler.sendEmptyMessage(
                    mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL));
            mBaseActivity.openActivity(MainActivity.class);
            setResult(RESULT_CANCELED);
            finishAffinity();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            showDialog();
        }, 2000);
    }

    /**
     * Method to show/dismiss progress bar
     */
    public void showDialog() {

        // Works as a toggle: a call with no dialog shows one, and the next call dismisses it and
        // clears the field. Calls must therefore come in pairs, since an extra call shows a new
        // dialog instead of doing nothing.
        if (this.mLoadingDialog == null) {

            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);

        } else if (mLoadingDialog != null) {

            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Method to get verification code
     * @param phoneNumber Phone number the verification code is sent to.
     */
    public void getVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken mResendToken) {
        // Does nothing while offline or while a field is empty; unlike verifyNumber, it does not
        // recheck the network. Otherwise it starts a 61-second countdown on the button and asks
        // for a new SMS code with a 60-second timeout, so the button stays disabled past that
        // timeout.
        if (hasActiveConn) {
            if (hasCompletedFields()) {
                new CountDownTimer(61000, 1000) {

                    // Each tick keeps the button disabled and shows whole seconds left by integer
                    // division, so 45500 ms shows "45s".
                    public void onTick(long millisUntilFinished) {
                        mImgViewGetVerified.setEnabled(false);
                        mImgViewGetVerified.setText(String.format(Locale.ENGLISH, "%ds",
                                millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        // When the countdown ends, the button is enabled again and gets its normal
                        // label back.
                        mImgViewGetVerified.setEnabled(true);
                        mImgViewGetVerified.setText(mCtx.getResources().getString(R.string.text_get_verification_code));
                    }
                }.start();

                // Send verification code to the phone number
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        phoneNumber,        // Phone number to verify
                        60,                 // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        this,               // Activity (for callback binding)
                        mCallbacks);        // OnVerificationStateChangedCallbacks
            }
        }
    }

    /***
     * Method to hide keyboard.
     */
    public void hideKeyboard() {

        // A focused view is needed for its window token; with nothing focused, the method does
        // nothing.
        View view = this.getCurrentFocus();

        if (view != null) {

            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus(); //clears focus of view and hides keyboard
        }
    }

    /**
     * Method to display message using toast.
     * @param message String displayed to user.
     */
    public void showMessage(String message) {

        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Delegate method for displaying message if request fails
     */
    public void onFailed() {

        // Posts the error code so the handler shows the generic failure toast. The error-body
        // parser uses this as its last fallback.
        mUiHandler.sendEmptyMessage(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR));
    }

    /**
     * Method to initiate request for My Profile
     */
    public void initMyProfile() {

        // Stores mToken under "token" in the user preferences file before requesting the profile;
        // offline, it only rechecks connectivity.
        if (hasActiveConn) {

            SharePrefsUtils.put(mCtx, getString(R.string.filename_user),
                    "token",
                    mToken);
            onTokenReceived(mToken);

        } else {

            checkNetwork();//checks network before request is made
        }
    }

    /**
     * Method to request My Profile with the given token
     * @param accessToken String id associated to user.
     */
    public void onTokenReceived(String accessToken) {

        // The profile reply arrives in onSuccess(MyProfileSuccess), which stores it through
        // setUpMyProfile.
        MyProfileParams params = new MyProfileParams(accessToken);
        mMyProfileInteractor.requestMyProfile(this, mCtx, params);
    }

    /**
     * Method that stores user data in SharedPreferences
     * @param successMyProfile MyProfileSuccess response containing the user data.
     */
    public void setUpMyProfile(MyProfileSuccess successMyProfile) {

        // Writes fifteen profile fields into the same user preferences file, one key each, reading
        // getData() again on every line.
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "userID", successMyProfile.getData().getId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "name", successMyProfile.getData().getName());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "chumsID", successMyProfile.getData().getChumsId());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "avatar", successMyProfile.getData().getAvatar());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcastphoto", successMyProfile.getData().getBroadcastPhoto());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "status", successMyProfile.getData().getMyStatus());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gender", successMyProfile.getData().getGender());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "location", successMyProfile.getData().getLocation());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "following", successMyProfile.getData().getFollowing());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "followers", successMyProfile.getData().getFollowers());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "gems", successMyProfile.getData().getGems());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "broadcasterlevel", successMyProfile.getData().getBroadcasterLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "viewerlevel", successMyProfile.getData().getViewerLevel());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "rockstar_experience", successMyProfile.getData().getRockstarExperience());
        SharePrefsUtils.put(mCtx, getString(R.string.filename_user), "vipsubscription", successMyProfile.getData().getVipSubscription());
    }

    /**
     * Delegate method for handling response data.
     * @param successResetPassword ResetPasswordSuccess response of the reset password request.
     */
    @Override
    public void onSuccess(ResetPasswordSuccess successResetPassword) {

        // Hides the loading dialog that was shown once the ID token arrived, before the status is
        // checked.
        showDialog();
        // Status is compared with the HTTP_REQUEST_SUCCESSFUL resource value; any other status
        // leaves the screen open.
        if (successResetPassword.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            finish();
            showMessage(successResetPassword.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(MyProfileSuccess successMyProfile) {

        // Profile data is stored only when the status matches; any other reply is ignored.
        if (successMyProfile.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            setUpMyProfile(successMyProfile);
        }
    }

    @Override
    public void onFailed(ResponseBody failedResponse) {

        // Clears and re-masks both password fields so the user must type them again, then builds a
        // toast from the error body.
        mEdtTextRegisterPassword.setTypeface(Typeface.DEFAULT);
        mEdtTextRePassword.setTypeface(Typeface.DEFAULT);
        mEdtTextRegisterPassword.setText("");
        mEdtTextRePassword.setText("");
        mImgButtonRegisterPassword.setImageResource(R.mipmap.icon_show_password);
        mImgButtonRePassword.setImageResource(R.mipmap.icon_show_password);
        mEdtTextRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        mEdtTextRePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);

        mJSONObjectError = null;
        try {
            // The body stream is read only once here, and every fallback reuses the parsed object.
            // Example: {"message":"Invalid","errors":{"new_password":["too short"]}} shows Invalid
            // followed by ["too short"] on the next line.
            mJSONObjectError = new JSONObject(failedResponse.string());
            showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors")
                    .getJSONArray("new_password").toString());
        } catch (Exception ex) {
            // If the body was not JSON, mJSONObjectError is null, these fallbacks throw and a
            // general failure message is shown.
            try {
                // Second try: a nested error object that carries its own message.
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception ex1) {
                ex1.printStackTrace();
                try {
                    // Third try: same as the first but with the password array. If this also
                    // fails, the generic failure message is posted.
                    showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject(
                            "errors").getJSONArray("password").toString());
                } catch (Exception ex2) {
                    onFailed();
                    ex2.printStackTrace();
                }
            }
            ex.printStackTrace();
        }
        // Hides the loading dialog whichever message path was taken.
        showDialog();
    }
}
