/*
 * Shows the settings screen: a list of labelled entries built once in onCreate, a data-collection
 * switch and an ad view. onCreate binds the views first, reads the stored login method and fills
 * mSettingsLists. It then hands the list to SettingsAdapter, with the activity as its
 * SettingsView. onTappedSettings opens the screen whose string resource equals the tapped label.
 * The back button finishes the activity.
 */
package com.valtevio.android.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.SettingsView;
import com.valtevio.android.presentation.adapter.SettingsAdapter;
import com.valtevio.android.presentation.model.Settings;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.StringUtils;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements SettingsView{
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;

    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;

    @BindView(R.id.recyclerViewSettings)
    RecyclerView mRcyclerViewSettings;

    @BindView(R.id.switchDataCollection)
    Switch mSwtchDataCollection;

    @BindView(R.id.textViewID)
    TextView mTxtViewID;

    @BindView(R.id.textViewDataCollectionStatus)
    TextView mTxtViewDataCollectionStatus;

    private Context mCtx;
    private SettingsAdapter mAdapter;
    private List<Settings> mSettingsLists = new ArrayList<>();
    private String mLoginType;
    /**
     * Never set to true in this class, so the switch below always starts unchecked.
     */
    private Boolean hasConsent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run before any bound field is used, since the list, switch and text view below all
        // depend on it.
        ButterKnife.bind(this);

        mCtx = this;

        // Read from the user preferences file under the key loginmethod; the stored value is cast
        // to String, and an absent entry gives an empty string.
        mLoginType = (String) SharePrefsUtils.get(this, getResources().getString(R.string.filename_user), "loginmethod", "");


        // Entries appear in insertion order: About Us, the version label, Feedback, then the two
        // account entries when they apply, giving either three or five rows.
        Settings settings = new Settings("About Us");
        mSettingsLists.add(settings);

        Settings settings2 = new Settings("Version V903.7.3");
        mSettingsLists.add(settings2);

        Settings settings3 = new Settings("Feedback");
        mSettingsLists.add(settings3);

        // Account-related entries only apply to users who signed in by mobile number
        if (!StringUtils.isEmpty(mLoginType)) {
            if (mLoginType.equals("mobile")) {
                Settings settings4 = new Settings("Change Mobile Number");
                mSettingsLists.add(settings4);

                Settings settings5 = new Settings("Change Password");
                mSettingsLists.add(settings5);
            }
        }

        // The activity itself is the SettingsView handed to the adapter, and onTappedSettings is
        // this activity's side of that interface.
        mAdapter = new SettingsAdapter(mSettingsLists, mCtx, this);
        mRcyclerViewSettings.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclerViewSettings.setAdapter(mAdapter);

        initializeAds();

        mSwtchDataCollection.setChecked(hasConsent);

        // Makes links inside the status text respond to taps instead of showing as plain text.
        mTxtViewDataCollectionStatus.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onTappedSettings(String title) {
        // Matching is on the label text against string resources, not on list position, so an
        // entry whose label equals none of these four resources opens nothing.
        if (title.equals(getString(R.string.text_about_us))) {
            startActivity(new Intent(mCtx, AboutUsActivity.class));
        } else if (title.equals(getString(R.string.text_change_password))) {
            startActivity(new Intent(mCtx, ChangePasswordActivity.class));
        } else if (title.equals(getString(R.string.text_change_mobile_number))) {
            startActivity(new Intent(mCtx, ChangePhoneActivity.class));
        } else if (title.equals(getString(R.string.text_feedback))) {
            startActivity(new Intent(mCtx, FeedbackActivity.class));
        }
    }

    @OnClick(R.id.imageButtonBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonBack:
                SettingsActivity.this.finish();
                break;
        }
    }

    public void initializeAds() {

        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdViewOwn);

    }
}
