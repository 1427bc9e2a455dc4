package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.BroadcastUpdateSuccess;
import com.valtevio.android.domain.interactor.BroadcastUpdateInt;
import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.utilities.DBKicks;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Summary screen shown after a live ends. It fills the views from the launching intent, refreshes
 * them when BroadcastUpdateInt reports a summary, and hosts a native ad.
 */
public class EndLiveActivity extends AppCompatActivity implements BroadcastUpdateInt.broadcastUpdateListeners {
    @BindView(R.id.textViewNoOfViewers)
    TextView mTxtViewNoOfViewers;                   // TextView to display the no of viewers.
    @BindView(R.id.textViewNoOfLikes)
    TextView mTxtViewNoOfLikes;                     // TextView to display the no of likes.
    @BindView(R.id.textViewNoOfGems)
    TextView mTxtViewNoOfGems;                      // TextView to display the no of gems.
    @BindView(R.id.textViewViewers)
    TextView mTxtViewViewers;                       // TextView to display the total viewers.
    @BindView(R.id.textViewLikes)
    TextView mTxtViewLikes;                         // TextView to display the total likes.
    @BindView(R.id.textViewGems)
    TextView mTxtViewGems;                          // TextView to display the total gems.
    @BindView(R.id.textViewDuration)
    TextView mTxtViewDuration;                      // TextView to display the live duration.

    @BindView(R.id.imageViewAvatar)
    ImageView mImgViewAvatar;                       // ImageView to display the broadcaster avatar.
    @BindView(R.id.textViewName)
    TextView mTxtViewName;                          // TextView to display the broadcaster name.

    @BindView(R.id.linearLayoutSummary)
    LinearLayout mLnrLayoutSummary;                 // LinearLayout to contain the TextView of live summary.
    @BindView(R.id.linearLayoutError)
    LinearLayout mLnrLayoutError;                   // LinearLayout to contain the TextView of live error.
    @BindView(R.id.buttonBack)
    Button mBtnBack;                                // Button to go to home page

    @BindView(R.id.imageViewIcon)
    ImageView mImgViewIcon;                         // ImageView to display the icon of the app.
    @BindView(R.id.textViewHeadline)
    TextView mTxtViewHeadline;                      // TextView to display the title of the app.
    @BindView(R.id.textViewBody)
    TextView mTxtViewBody;                          // TextView to display the description of the app.
    @BindView(R.id.buttonCall)
    Button mBtnCall;                                // Button to navigate the user to the app store.
    @BindView(R.id.textViewAdvertiser)
    TextView mTxtViewAdvertiser;                    // TextView to display the publisher of the app.
    @BindView(R.id.starRatingBar)
    RatingBar mRtBar;                               // RatingBar to display the ratings of the app.
    @BindView(R.id.textViewStore)
    TextView mTxtViewStore;                         // TextView to display the store of the app.
    @BindView(R.id.textViewPrice)
    TextView mTxtViewPrice;                         // TextView to display the price of the app.
    @BindView(R.id.imageViewImages)
    ImageView mImgViewGallery;                      // ImageView to display the image of the app.
    @BindView(R.id.linearLayoutInfo)
    LinearLayout mLnrLayoutInfo;                    // LinearLayout to contain the advertisement.

    private String mBroadcasterName;                // To hold the broadcaster name.
    private String mBroadcasterAvatar;              // To hold the broadcaster avatar.
    private int mBroadcasterGems;                   // To hold the broadcaster gems.

    private String mRoomNum;                        // To hold the live room number.
    private int mBroadcastID;                       // To hold the broadcast_id.
    private String mGroupID;                        // To hold the group_id of the live.

    private Context mCtx;                           // To hold the context.
    private Activity mAct;                          // To hold the activity.
    private BaseActivity mBaseActivity;             // To hold the base activity.

    private String duration;                        // To hold the duration.
    private int gems;                               // To hold the gems.
    private int viewers;                            // To hold the viewers.

    private AdLoader mAdLoader;                     // To hold the AdLoader instance of AdMob.
    private NativeAd mUnifiedNativeAd;              // To hold the NativeAd instance of AdMob.

    private JSONObject mJSONObjectError;            // To hold the error from server.

    private SFProgrssDialog mLoadingDialog;                         // To hold the loading dialog box.

    private NativeAdView adView;                    // To hold the NativeAdView instance of AdMob.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_end_live);
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;

        mBaseActivity = new BaseActivity(this);

        // Shows the interstitial before the native ad request starts. It only appears if
        // GoLiveActivity has already prepared one.
        showInterstitialAd();
        initializeAds();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so coming back to this screen builds a new AdLoader and
        // requests another native ad.
        initializeAds();

        // Missing keys fall back to an empty string or 0. A missing duration falls back to the
        // time-limit text, which the check below treats as the error case.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mRoomNum = bd.getString(mCtx.getResources().getString(R.string.params_room_number), "");
            mBroadcastID = bd.getInt(mCtx.getResources().getString(R.string.params_broadcast_id), 0);
            mBroadcasterName = bd.getString(mCtx.getResources().getString(R.string.params_name), "");
            mGroupID = bd.getString(mCtx.getResources().getString(R.string.params_group_id), "");
            duration = bd.getString(mCtx.getResources().getString(R.string.params_duration), mCtx.getResources().getString(R.string.text_time_limit));
            viewers = bd.getInt(mCtx.getResources().getString(R.string.params_total_viewers), 0);
            gems = bd.getInt(mCtx.getResources().getString(R.string.params_total_gems), 0);
        }

        // A duration equal to the time-limit text swaps the summary for the error layout.
        if (duration.equals(mCtx.getResources().getString(R.string.text_time_limit))) {
            mLnrLayoutSummary.setVisibility(View.GONE);
            mLnrLayoutError.setVisibility(View.VISIBLE);
        }
        mBroadcasterAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");
        String emp = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        // getQuantityString without format arguments only picks the plural wording for the count.
        // The number itself is written into the separate TextViews below.
        mTxtViewNoOfViewers.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfViewers, viewers));
        mTxtViewNoOfLikes.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfLikes, 0));
        mTxtViewNoOfGems.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfGems, gems));
        mTxtViewDuration.setText(String.format(Locale.getDefault(), "Live Duration: %s", duration));
        mTxtViewViewers.setText(String.format(Locale.getDefault(), "%d", viewers));
        mTxtViewLikes.setText("0");
        LogUtils.d("GEMS", "Local Gems: " + mBroadcasterGems + " Api Gems: " + gems);
        mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", gems));

        // Clears the DBKicks record for this room once the live is over.
        new DBKicks(mCtx).deleteKick(mRoomNum);

        // Glide is tied to the application context, so the load is not bound to this activity's
        // lifecycle. A failed load shows the default avatar, cropped to a circle.
        Glide.with(getApplicationContext())
                .load(mBroadcasterAvatar)
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleTransform(mCtx))
                .into(mImgViewAvatar);

        mTxtViewName.setText(mBroadcasterName);

        // Deletes the live's IM group. Both callbacks are empty, so a failed delete goes unnoticed
        // here.
        TIMGroupManager.getInstance().deleteGroup(mGroupID, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // Drops the stored acquired_gems count so it does not carry into the next live.
        SharePrefsUtils.remove(mCtx, "user", "acquired_gems");
    }

    /**
     * Receives the broadcast summary from the server.
     *
     * @param success Receive the broadcast summary.
     */
    @Override
    public void onSuccess(BroadcastUpdateSuccess success) {
        // Only the successful status updates the views and hides the dialog. Any other status
        // leaves both as they are.
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Sets the data to the appropriate TextView
            mTxtViewNoOfViewers.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfViewers, success.getData().getTotalViewer()));
            mTxtViewNoOfLikes.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfLikes, 0));
            mTxtViewNoOfGems.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfGems, success.getData().getTotalGem()));

            mTxtViewDuration.setText(String.format(Locale.getDefault(), "Live Duration: %s", success.getData().getFormattedDuration()));
            mTxtViewViewers.setText(String.format(Locale.getDefault(), "%d", success.getData().getTotalViewer()));
            mTxtViewLikes.setText("0");

            // Shows the larger of the local and server gem totals. On a tie the local value is
            // shown.
            if (mBroadcasterGems < success.getData().getTotalGem()) {
                mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", success.getData().getTotalGem()));
            } else {
                mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", mBroadcasterGems));
            }


            // Show the mTxtViewDuration
            mTxtViewDuration.setVisibility(View.VISIBLE);

            // Show the mLnrLayoutSummary
            mLnrLayoutSummary.setVisibility(View.VISIBLE);

            // Show the Button
            mBtnBack.setVisibility(View.VISIBLE);

            hideDialog();
        }
    }

    /**
     * Receives the error body from the server and shows its message.
     *
     * @param uireOpsApiEr Receive the error.
     */
    @Override
    public void onFailed(ResponseBody uireOpsApiEr) {
        // The error shapes are tried in order: message plus errors.new_password, then
        // error.message, then message plus errors.password, then message alone. A fallback runs
        // only when the one before it throws.
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(uireOpsApiEr.string());
            showMessage(mJSONObjectError.getString("message") + "\n"
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    showMessage(mJSONObjectError.getString("message") + "\n"
                            + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        showMessage(mJSONObjectError.getString("message"));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            e.printStackTrace();
        }
        // Runs after every path, since each exception above is caught.
        hideDialog();
    }

    /**
     * Called when the request could not be made; hides the dialog box.
     */
    @Override
    public void onFailure() {
        hideDialog();
    }

    /**
     * Is an onClick for mBtnBack.
     * Is ButterKnife
     * Refreshes the home page and closes this activity.
     */
    @OnClick(R.id.buttonBack)
    public void onViewClicked(View view) {
        // Refreshes the home list before closing, so the ended live is gone on return. Back press
        // does the same.
        HomeFragment.refresh();
        finish();
    }

    /**
     * Is an override for handling on device on back press.
     */
    @Override
    public void onBackPressed() {
        HomeFragment.refresh();
        finish();
    }

    //************************************************* DIALOG *************************************************//

    /**
     * Shows the dialog Box
     */
    public void showDialog() {
        // A second call while a dialog exists does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading_broadcast_summary),
                    1);
        }
    }

    /**
     * Hides the dialog Box
     */
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Assumes the dialog's context is a ContextWrapper; any other type throws
                // ClassCastException here.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // Dismissing a dialog whose activity is finishing or destroyed can throw, so
                    // such a dialog is left alone.
                    if ((!((Activity) context).isFinishing()) && (!((Activity) context).isDestroyed())) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // The reference is cleared even when no dismiss happened, so the next showDialog
            // creates a fresh dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * Dismiss the loading dialog box with exception handling.
     *
     * @param dialog Receive the loading dialog box.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        // Any exception from dismiss is swallowed. The field is cleared whether or not the dismiss
        // succeeds.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Display the received message
     *
     * @param message Receive the message.
     */
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    private void initializeAds() {
        String prod = getString(R.string.adID_prod_native_advanced_ads);

        // Called once a native ad has loaded. It copies the ad's assets into the views, then
        // registers those views with the NativeAdView.
        mAdLoader = new AdLoader.Builder(mCtx, getString(R.string.adID_prod_native_advanced_ads)).forNativeAd(unifiedNativeAd -> {
            // Show the ad.
            LogUtils.d("TESTING", unifiedNativeAd.getBody());
            LogUtils.d("TESTING", unifiedNativeAd.getHeadline());
            LogUtils.d("TESTING", "rating " + unifiedNativeAd.getStarRating());
            // The NativeAdView is looked up on the first loaded ad rather than through a
            // ButterKnife binding.
            adView = findViewById(R.id.native_view_end_live);
            if (mUnifiedNativeAd != null && mUnifiedNativeAd != unifiedNativeAd) {
                mUnifiedNativeAd.destroy();
            }
            mUnifiedNativeAd = unifiedNativeAd;
            try {
                // Set the view to the TextViews
                mTxtViewHeadline.setText(unifiedNativeAd.getHeadline());
                // A null icon throws here. The catch below then skips the remaining assets, but
                // the views are still registered and the ad is still attached.
                mImgViewIcon.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                mTxtViewBody.setText(unifiedNativeAd.getBody());

                // Set the view to the Button
                if (unifiedNativeAd.getCallToAction() != null) {
                    mBtnCall.setText(unifiedNativeAd.getCallToAction());
                    mBtnCall.setVisibility(View.VISIBLE);
                } else {
                    mBtnCall.setVisibility(View.INVISIBLE);
                }

                // Set the view to the TextView
                mTxtViewAdvertiser.setText(unifiedNativeAd.getAdvertiser());

                if (mUnifiedNativeAd.getStarRating() != null) {
                    mRtBar.setRating(unifiedNativeAd.getStarRating().floatValue());
                    mRtBar.setVisibility(View.VISIBLE);
                } else {
                    mRtBar.setVisibility(View.INVISIBLE);
                }

                if (mUnifiedNativeAd.getPrice() != null) {
                    mTxtViewPrice.setText(mUnifiedNativeAd.getPrice());
                    mTxtViewPrice.setVisibility(View.VISIBLE);
                } else {
                    mTxtViewPrice.setVisibility(View.INVISIBLE);
                }

                // Show the Ad
                if (mAdLoader.isLoading()) {
                    // The AdLoader is still loading ads.
                    mLnrLayoutInfo.setVisibility(View.INVISIBLE);
                } else {
                    // The AdLoader is not loading ads.
                    mLnrLayoutInfo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Specify the NativeAdView.
            adView.setCallToActionView(mBtnCall);
            adView.setHeadlineView(mTxtViewHeadline);
            adView.setAdvertiserView(mTxtViewAdvertiser);
            adView.setStoreView(mTxtViewStore);
            adView.setBodyView(mTxtViewBody);
            adView.setStarRatingView(mRtBar);
            adView.setPriceView(mTxtViewPrice);
            adView.setIconView(mImgViewIcon);

            // Associate the ad.
            adView.setNativeAd(unifiedNativeAd);
        }).withAdListener(new AdListener() {
            // Load failures are ignored, and the ad block keeps whatever visibility it had.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        }).build();

        // Set the test ID from MobileAds
        List<String> testDeviceIds = Collections.singletonList("C18D7F3416DF088068B5E4A8BC5D9AEF");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This is process-wide and is set before loadAd, so it already applies to this request.
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdLoader.loadAd(adRequest);
    }

    /**
     * Shows the interstitial ad prepared by GoLiveActivity, if any.
     */
    private void showInterstitialAd() {
        // The interstitial is a static field shared with GoLiveActivity and is only shown when one
        // exists.
        if (GoLiveActivity.mInterstitialAd != null) {
            GoLiveActivity.mInterstitialAd.show(mAct);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loaded native ad and its view with the activity.
        if (mAdLoader != null && mUnifiedNativeAd != null) {
            mUnifiedNativeAd.destroy();
        }
        if (adView != null)
            adView.destroy();
    }
}
