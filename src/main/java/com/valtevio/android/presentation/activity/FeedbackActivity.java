/*
 * Lets the user type feedback and send it with their saved token, under an ad banner. onCreate
 * binds the views, starts the ads SDK on the banner, reads the token, creates a FeedbackImpl
 * interactor and warns through a text watcher when the text passes 1000 characters. Tapping send
 * checks the text and hands FeedbackParams to the interactor with this activity as listener. The
 * result returns to onSuccess, which compares the status with the HTTP_REQUEST_SUCCESSFUL integer
 * resource.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.FeedbackParams;
import com.valtevio.android.data.restful.response.FeedbackSuccess;
import com.valtevio.android.domain.interactor.FeedbackImpl;
import com.valtevio.android.domain.interactor.FeedbackInt;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;

public class FeedbackActivity extends AppCompatActivity implements FeedbackInt.feedbackListener {

    private Context mCtx;
    private Activity mAct;

    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;

    @BindView(R.id.editTextFeedback)
    EditText mEdtTextFeedback;

    private String mFeedback;
    private String mToken;

    private FeedbackParams mParams;
    private FeedbackInt mInteractor;

    /**
     * The Activity is first initialized. This event can be used to do all
     * one-time initialization, such as defining your user interface with
     * setContentView(View). It is also provided a Bundle containing the
     * activity's previous state, if that state was captured
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        mAct = this;
        mCtx = this;

        ButterKnife.bind(this);

        // Views must be bound first so that mAdViewOwn is non-null here.
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);

        /** Get the token saved in the shared preference */
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");

        mInteractor = new FeedbackImpl();

        mEdtTextFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, so each keystroke beyond 1000 characters shows another
                // toast.
                if(charSequence.toString().length() > 1000) {
                    ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_feedback_message_too_long));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.imageButtonBack, R.id.buttonSend})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageButtonBack) {
            this.finish();
        } else if (view.getId() == R.id.buttonSend) {
            onTappedSend();
        }
    }

    private void onTappedSend() {
        mFeedback = mEdtTextFeedback.getText().toString();
        // Empty text is refused, and so is text longer than 1000 characters, the same limit as
        // the watcher's.
        if (StringUtils.isEmpty(mFeedback)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_please_enter_your_message));
        } else if (mFeedback.length() > 1000) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_feedback_is_too_long));
        } else {
            // The text is read again from the field, not from mFeedback.
            mParams = new FeedbackParams(mToken, mEdtTextFeedback.getText().toString());
            mInteractor.requestFeedback(this, mCtx, mParams);
        }
    }

    @Override
    public void onSuccess(FeedbackSuccess success) {
        int statusCode = success.getStatus();
        // On the success status the field is cleared; any other status is shown in a toast with
        // the status number appended.
        if (statusCode == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mEdtTextFeedback.setText("");
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_feedback_sent));
        } else {
            ToastUtil.toastShortMessage(mAct, mCtx, "Failed: " + success.getStatus());
        }
    }

    /**
     * Nothing is shown to the user when the request fails.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onFailure() {
    }



}
