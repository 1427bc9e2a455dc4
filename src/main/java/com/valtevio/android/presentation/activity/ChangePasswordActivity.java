/*
 * Runs the screen where a signed-in user changes their password. onCreate reads the stored token
 * from the "user" preferences and gives this activity to the presenter as its view. Tapping
 * confirm shows a loading dialog and passes the token and the three typed fields to the presenter.
 * The presenter then calls back through the view methods to hide the dialog, show a toast, add a
 * banner ad or log the user out. One field holds the loading dialog: showDialog creates it only
 * when that field is empty, and hideDialog and dismissWithExceptionHandling both reset it to null.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.ChangePasswordView;
import com.valtevio.android.presentation.presenter.ChangePasswordPresenter;
import com.valtevio.android.presentation.presenter.ChangePasswordPresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordView {

    @BindView(R.id.editTextOldPassword)
    EditText mEdtTextOldPassword;
    @BindView(R.id.editTextNewPassword)
    EditText mEdtTextNewPassword;
    @BindView(R.id.editTextRePassword)
    EditText mEdtTextRePassword;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.imageViewSplash)
    ImageView mImgViewSplash;
    public GoogleSignInClient mGoogleSignInClient;

    private Context mCtx;
    private Activity mAct;
    private SFProgrssDialog mLoadingDialog;
    private ChangePasswordPresenter mChangePasswordPresenter;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding has to follow setContentView so the bound ids exist in the window; before it the
        // annotated fields are null.
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        // The last argument is the default passed for a missing key.
        mToken = (String) SharePrefsUtils.get(ChangePasswordActivity.this, "user", "token", "");
        mChangePasswordPresenter = new ChangePasswordPresenterImpl(this, mCtx);
        // The client is kept in a field so logOut can also sign the user out of Google; it asks
        // for the email on top of the default sign-in.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
    }

    @OnClick({R.id.imageButtonBack, R.id.editTextRePassword, R.id.buttonConfirm})
    public void onViewClicked(View view) {
        // Clicks from editTextRePassword are routed here but match no case, so nothing happens.
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                break;
            case R.id.buttonConfirm:
                // The dialog is shown before the presenter call so it covers the request; only
                // hideDialog removes it.
                showDialog();
                mChangePasswordPresenter.onTappedConfirm(mToken, mEdtTextOldPassword.getText().toString(), mEdtTextNewPassword.getText().toString(), mEdtTextRePassword.getText().toString());
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the screen comes back to the foreground, not only after the first
        // creation.
        mChangePasswordPresenter.onStart();
    }

    @Override
    public void showDialog() {
        // While a dialog is held, repeated confirm taps do not stack more dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The dialog's context is a wrapper. Unwrapping it gives the activity the dialog
                // was created with, so dismissal is skipped once that activity is finishing or
                // destroyed.
                Context ctx = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    if (!activity.isFinishing() && !activity.isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The field is cleared even when dismissal was skipped, so the next showDialog always
            // builds a new dialog.
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void logOut() {
        // The splash image covers the screen while sessions are cleared and the login screen
        // opens.
        mImgViewSplash.setVisibility(View.VISIBLE);
        // Failures from the Facebook or Google sign-out are only printed, so the preferences and
        // Firebase are still cleared afterwards.
        try {
            LoginManager.getInstance().logOut();
            mGoogleSignInClient.signOut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This removes the stored token along with the rest of the "user" preferences.
        SharePrefsUtils.clear(mCtx, "user");
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(mCtx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        // finishAffinity closes this activity and the ones below it in the task, so back
        // navigation cannot return to signed-in screens.
        finishAffinity();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Dismisses the dialog, ignoring any failure, and clears the reference.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            // Any exception from dismiss is swallowed, and the finally block still clears the
            // dialog field.
            dialog.dismiss();
        } catch (final Exception ex) {
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void initializeAds() {
        // When mCtx is null, which is the case before onCreate, no ad is added.
        if (mCtx != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // A new banner is built in code and added to mAdContainer; the bound mAdViewOwn is not
            // used here, and each call adds one more AdView.
            AdView adView = new AdView(mCtx);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(mCtx.getResources().getString(R.string.adID_prod_banner_ads));

            mAdContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mAdContainer.addView(adView, params);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        GoogleAdsUtils.destroyAds(mAdContainer);
        super.onDestroy();
    }
}
