/*
 * Screen where a signed-in user enters an area code, phone number, two password fields and an SMS
 * code, proves ownership of the number through Firebase phone auth, and hands the fresh ID token
 * plus the form values to ChangePhonePresenter. The presenter drives most steps by calling back
 * into the ChangePhoneView methods here: network checks, listener setup, code requests,
 * verification, dialogs and logout. The Firebase callbacks built in onCreate store the
 * verification id and resend token that later clicks read, so a code must be requested before a
 * typed code can be checked. A Handler turns HTTP result codes into presenter messages.
 */
package com.valtevio.android.presentation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ChangePhoneView;
import com.valtevio.android.presentation.presenter.ChangePhonePresenter;
import com.valtevio.android.presentation.presenter.ChangePhonePresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends AppCompatActivity implements ChangePhoneView {

    /**
     * Log tag passed to LogUtils.
     */
    public static final String TAG = "ChangePhoneActivity";
    /**
     * Shows the chosen area code; getAreaCode keeps everything from its first '+' onward, and
     * onActivityResult overwrites it with the picker's result.
     */
    @BindView(R.id.textViewRegisterCode)
    TextView mTxtViewRegisterCode;
    @BindView(R.id.editTextRegisterMobile)
    EditText mEdtTextRegisterMobile;
    @BindView(R.id.editTextRegisterPassword)
    EditText mEdtTextRegisterPassword;
    @BindView(R.id.editTextRePassword)
    EditText mEdtTextRePassword;
    @BindView(R.id.editTextCode)
    EditText mEdtTextCode;
    /**
     * A Button despite the name; getVerificationCode disables it and shows a seconds countdown
     * while a resend wait runs.
     */
    @BindView(R.id.imageViewGetVerified)
    Button mImgViewGetVerified;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.imageViewSplash)
    ImageView mImgViewSplash;

    private ChangePhonePresenter mPresenter;
    private InputMethodManager mInputMethodManager;
    private Context mCtx;
    private Activity mAct;
    /**
     * Set only by checkNetwork and false until then, so verifyNumber does nothing but run
     * checkNetwork until a check has found a connection.
     */
    private boolean hasActiveConn;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private SFProgrssDialog mLoadingDialog;

    private BaseActivity mBaseActivity;

    /**
     * Kept so logOut can sign the user out of Google.
     */
    public GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Built once in onCreate and passed to every verifyPhoneNumber call, so all code requests
     * report to the same handlers.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Null until onCodeSent; the get-code click passes it to the presenter, which hands it back to
     * getVerificationCode.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Null until onCodeSent fires; verifyPhoneNumberWithCode pairs it with the typed code to build
     * the credential.
     */
    private String mVerificationId;
    /**
     * Created in setUpListeners; onFailed posts to it, so setUpListeners must run before any
     * failure is reported.
     */
    private Handler mUiHandler;
    /**
     * Stored token read from the user prefs file, or the empty string when none is saved.
     */
    private String mToken;
    /**
     * Most recently started resend countdown, cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Credential of an instant verification, used by Confirm when no code was typed.
     */
    private PhoneAuthCredential mCredential;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;

        mToken = (String) SharePrefsUtils.get(this,getResources().getString(R.string.filename_user),"token","");

        // The presenter gets this activity as its view and is driven from onStart and the click
        // handler.
        mPresenter = new ChangePhonePresenterImpl(this, mCtx);
        // Google client asking for the email scope, used here only for sign-out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mAuth = FirebaseAuth.getInstance();

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                LogUtils.d(TAG, "onVerificationCompleted:" + credential);
                mCredential = credential;
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                showMessage(e.getMessage());
                Snackbar.make(findViewById(android.R.id.content), mCtx.getResources().getString(R.string.text_send_verification_failed), Snackbar.LENGTH_SHORT).show();
                LogUtils.w(TAG, "onVerificationFailed", e);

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
                mVerificationId = verificationId;
                mResendToken = token;
            }
        };
    }

    @OnClick({R.id.buttonConfirm, R.id.imageButtonBack, R.id.imageViewGetVerified,R.id.imageViewRegisterAreaCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonConfirm:
                getWindow().getDecorView().clearFocus();
                mPresenter.onTappedChangePassword(getPhoneNumber(mEdtTextRegisterMobile));
                break;
            case R.id.frameLayoutMobile:
                mPresenter.onTappedLayout();
                break;
            case R.id.imageButtonBack:
                finish();
                break;
            case R.id.imageViewGetVerified:
                mPresenter.onTappedVerification(getPhoneNumber(mEdtTextRegisterMobile), mResendToken);
                break;
            case R.id.imageViewRegisterAreaCode:
                Intent intent = new Intent(mCtx, AreaCodeActivity.class);
                // The request code comes from an integer resource, and onActivityResult compares
                // against the same resource.
                startActivityForResult(intent, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_REGISTER));
        }
    }

    /**
     * Checks only that the raw mobile field is non-empty, without the area code.
     */
    private boolean validatePhoneNumber() {
        String phoneNumber = mEdtTextRegisterMobile.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            mEdtTextRegisterMobile.setError(mCtx.getResources().getString(R.string.text_invalid_phone_number));
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start hands control to the presenter, which calls back into the view methods below.
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        GoogleAdsUtils.destroyAds(mAdContainer);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initializeAuth() {
        // Reassigns the same singleton fetched in onCreate.
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void setUpListeners() {
        // Messages whose what equals one of three integer resources become presenter responses;
        // any other code is ignored, yet returning true still marks it handled.
        mUiHandler = new Handler(msg -> {
            if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                mPresenter.onResponse(getString(R.string.alert_login_success));
            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR)) {
                mPresenter.onResponse(getString(R.string.alert_something_went_wrong));
            } else if (msg.what == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_CANCEL)) {
                mPresenter.onResponse(getString(R.string.alert_login_cancel));
            }
            return true;
        });

        // Forces the soft keyboard open each time the mobile field gains focus; losing focus does
        // nothing.
        mOnFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        };

        mEdtTextRegisterMobile.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    public void verifyNumber(String phoneNumber) {
        if (!hasActiveConn) {
            this.checkNetwork();
        } else if (hasCompletedFields()) {
            if (mEdtTextCode.getText().toString().isEmpty() && mCredential != null) {
                signInWithPhoneAuthCredential(mCredential);
            } else if (mEdtTextCode.getText().toString().isEmpty()) {
                mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            } else if (!TextUtils.isEmpty(mEdtTextCode.getText().toString())) {
                verifyPhoneNumberWithCode(mVerificationId, mEdtTextCode.getText().toString());
            } else {
                startPhoneNumberVerification(phoneNumber);
            }
        }
    }


    /**
     * Stops at the first empty field, so only one error shows at a time; the two passwords are
     * checked for presence, not equality.
     */
    private boolean hasCompletedFields() {
        if (mEdtTextRegisterMobile.getText().toString().isEmpty()) {
            mEdtTextRegisterMobile.setError(mCtx.getResources().getString(R.string.text_invalid_phone_number));
            return false;
        }
        if (mEdtTextRegisterPassword.getText().toString().isEmpty()) {
            mEdtTextRegisterPassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return false;
        }
        if (mEdtTextRePassword.getText().toString().isEmpty()) {
            mEdtTextRePassword.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
            return false;
        }
        return true;
    }

    private void startPhoneNumberVerification(String phoneNumber) {
        // Starts a 60-second verification tied to this activity's lifecycle, with results arriving
        // later through mCallbacks.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks);

        // onCodeSent runs asynchronously, so the check below uses whatever id an earlier request
        // stored.
        String verificationCode = mEdtTextCode.getText().toString();

        if (TextUtils.isEmpty(verificationCode)) {
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_cannot_be_empty));
        } else {
            verifyPhoneNumberWithCode(mVerificationId, verificationCode);
        }
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Any exception from building the credential or starting sign-in is printed and shown as
        // an invalid-code error on the code field.
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
            mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
        }
    }

    private String getPhoneNumber(EditText editTextMobile) {
        // Area code and digits are joined with no separator, e.g. "+86" and "13800000000" give
        // "+8613800000000".
        return getAreaCode() + editTextMobile.getText().toString();
    }

    private String getAreaCode(){
        // Example: label "CN +86" has '+' at index 3, so substring(3) yields "+86".
        return mTxtViewRegisterCode.getText().toString().substring(mTxtViewRegisterCode.getText().toString().indexOf("+"));
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is tied to this activity, so it is dropped once the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Success refreshes the ID token (forceRefresh true); a null current user
                        // or a failed token fetch ends silently with no message.
                        if (task.isSuccessful()) {
                            FirebaseUser currentUser = mAuth.getCurrentUser();
                            if (currentUser != null) {
                                currentUser.getIdToken(true).addOnCompleteListener(tokenTask -> {
                                    if (tokenTask.isSuccessful()) {
                                        mPresenter.onAuthSuccess();
                                        // Throws if the successful task carries no result.
                                        GetTokenResult result = Objects.requireNonNull(tokenTask.getResult());
                                        // Fields are read when the token arrives, not at click
                                        // time, so edits made during sign-in are what the
                                        // presenter receives.
                                        mPresenter.onCodeReceived(result.getToken(),getPhoneNumber(mEdtTextRegisterMobile),mEdtTextRegisterPassword.getText().toString(),mEdtTextRePassword.getText().toString());
                                        LogUtils.d(TAG, "signInWithCredential:success");
                                    }
                                });
                            }
                        } else {
                            LogUtils.w(TAG, "signInWithCredential:failure", task.getException());
                            // Only invalid-credential failures reach the user; any other failure
                            // is just logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                mEdtTextCode.setError(mCtx.getResources().getString(R.string.text_invalid_code));
                                ToastUtil.toastShortMessage(mAct, mCtx, task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area-code request is handled; a null intent, as when the picker is left without
        // choosing, keeps the current label.
        if (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_REGISTER)) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String value = bundle.getString("result");
                mTxtViewRegisterCode.setText(value);
            }
        }
    }

    @Override
    public void getVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        // Ticks each second: disables the button and shows whole seconds left, e.g. 45300 ms shows
        // "45s"; onFinish re-enables it and restores the label. Every call starts a new timer, and
        // any earlier one still running also writes the button.
        mCountDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mImgViewGetVerified.setEnabled(false);
                mImgViewGetVerified.setText(String.format(Locale.ENGLISH, "%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mImgViewGetVerified.setEnabled(true);
                mImgViewGetVerified.setText(mCtx.getResources().getString(R.string.text_get_verification_code));
            }
        }.start();

        // The token makes Firebase resend to the same number; with a null token this is a normal
        // first send.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks,
                token);

    }

    @Override
    public void showMessage(String message) {
        // Short toast shown on this activity.
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void onFailed() {
        // Routed through mUiHandler so the presenter gets the generic error text.
        mUiHandler.sendEmptyMessage(mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_ERROR));
    }

    @Override
    public void hideKeyboard() {
        // Does nothing when no view holds focus; otherwise hides the keyboard and clears focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            this.getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    public void showDialog() {
        // Creates a dialog only when none is tracked, so repeated calls don't stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a showing dialog, and when its base context is an Activity, only while
        // that Activity is neither finishing nor destroyed. The reference is cleared in every
        // case, so the next showDialog builds a fresh one.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Assumes the dialog's context is a ContextWrapper; its base context is what gets
                // tested.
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
     * Exceptions from dismiss are swallowed, and the finally block clears the tracked dialog even
     * when dismissal fails.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            // Do nothing.
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void logOut() {
        // Shows the splash image to cover the screen while signing out.
        mImgViewSplash.setVisibility(View.VISIBLE);
        try {
            // Facebook and Google sign-out failures are printed, not rethrown, so the steps below
            // always run.
            LoginManager.getInstance().logOut();
            mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the "user" prefs, then ends the Firebase session before going to login.
        SharePrefsUtils.clear(mCtx,"user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // Closes this activity and those below it in the task, so back cannot return to the
        // signed-in screens.
        finishAffinity();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    public void initializeAds() {
        // Builds a banner AdView in code, centres it in mAdContainer and loads one request; with
        // no context it does nothing.
        if (mCtx != null) {
            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            AdView adView = new AdView(mCtx);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(mCtx.getResources().getString(R.string.adID_prod_banner_ads));
            mAdContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mAdContainer.addView(adView, adParams);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
