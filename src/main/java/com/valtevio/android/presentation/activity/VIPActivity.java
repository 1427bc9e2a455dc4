/*
 * Shows a two-page screen, a VIP packages page and a subscription page, in a ViewPager kept in
 * step with a RadioGroup, plus a banner ad. onCreate binds views, reads the stored token, creates
 * the presenter with this activity as its VipView and gives both page fragments the token through
 * one shared Bundle. onStart then hands control to the presenter. The VipView methods give it
 * network checks, ads, toasts, a toggled loading dialog and a switch to the subscription page.
 * Checking a radio button moves the pager, and pager scroll-state changes check the matching
 * button.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.VipView;
import com.valtevio.android.presentation.fragment.MySubscriptionFragment;
import com.valtevio.android.presentation.fragment.VipPackagesFragment;
import com.valtevio.android.presentation.presenter.VipPresenter;
import com.valtevio.android.presentation.presenter.VipPresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.DBWallet;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.CustomViewPager;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class VIPActivity extends AppCompatActivity implements VipView, ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.vip_main)
    RadioGroup mRdGroupMain;
    @BindView(R.id.radioButtonVipPackages)
    RadioButton mRdButtonVip;
    @BindView(R.id.radioButtonSubscription)
    RadioButton mRdButtonSubscription;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;

    /**
     * Both hold this activity; they are set in onCreate and passed to the toast and dialog
     * helpers.
     */
    private Activity mAct;
    private Context mCtx;
    /**
     * Written only by checkNetwork.
     */
    private boolean hasActiveConn;
    private String mToken;
    private VipPresenter mPresenter;
    /**
     * A non-null value means the loading dialog is showing; showDialog toggles on it.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * These two lists are indexed in parallel by page position: 0 is the packages page, 1 the
     * subscription page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTopTabTitle = new ArrayList<>();
    private Bundle mBundle;
    /**
     * Start as the fragments created in onCreate and are replaced by the instances the pager
     * actually attaches; see instantiateItem.
     */
    private VipPackagesFragment mVipPackagesFragment;
    private MySubscriptionFragment mMySubscriptionFragment;
    private String mVipPackageName;
    private DBWallet mDBWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;
        mDBWallet = new DBWallet(mCtx);
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mPresenter = new VipPresenterImpl(this, mCtx);
        mBundle = new Bundle();
        mTopTabTitle.clear();
        mTopTabTitle.add(mCtx.getResources().getString(R.string.text_popstars));
        mTopTabTitle.add(mCtx.getResources().getString(R.string.text_rockstars));
        // One Bundle holding the token is set as the arguments of both fragments, so they share
        // the same argument object.
        mBundle.putString(mCtx.getString(R.string.params_token), mToken);
        mVipPackagesFragment = new VipPackagesFragment();
        mVipPackagesFragment.setArguments(mBundle);
        mFragments.add(mVipPackagesFragment);
        mMySubscriptionFragment = new MySubscriptionFragment();
        mMySubscriptionFragment.setArguments(mBundle);
        mFragments.add(mMySubscriptionFragment);
        // Page count and titles come from the two parallel lists; getItem is consulted only when
        // the fragment manager has no fragment for a position yet.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTopTabTitle.get(position);
            }

            // When the fragment manager already holds a fragment for a position, for example after
            // recreation, it returns that one without calling getItem. Refreshing the fields here
            // keeps the radio listener's onStart calls aimed at the fragments actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    mVipPackagesFragment = (VipPackagesFragment) fragment;
                } else if (position == 1) {
                    mMySubscriptionFragment = (MySubscriptionFragment) fragment;
                }
                return fragment;
            }
        });
        mViewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not destroy
        // and rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPagingEnabled(true);
        mViewPager.addOnPageChangeListener(this);
        // Checking a button moves the pager and calls the page fragment's onStart directly, so
        // that page runs its start logic again on every switch.
        mRdGroupMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonVipPackages:
                        mViewPager.setCurrentItem(0);
                        mVipPackagesFragment.onStart();
                        break;
                    case R.id.radioButtonSubscription:
                        mViewPager.setCurrentItem(1);
                        mMySubscriptionFragment.onStart();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the base onStart, on every start of the activity, not only the first.
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down before the base onDestroy, and wallet rows are deleted after it, on
        // every destroy, including one caused by a configuration change.
        GoogleAdsUtils.destroyAds(mAdContainer);
        super.onDestroy();
        mDBWallet.deleteRows();
    }

    @Override
    public void checkNetwork() {
        // With no network it shows a long toast and records false; otherwise it records true.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet), true);
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @OnClick({R.id.imageButtonBack})
    public void onViewClicked(View view) {
        // The back button and system back both finish with no exit animation.
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initializeAds() {
        // Builds a new banner AdView in code, centred horizontally in the container, and loads a
        // default request; each call adds one more AdView to the container.
        if (mCtx != null) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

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
    public void showMessage(String message, boolean isLong) {
        if (isLong)
            ToastUtil.toastLongMessage(mAct, mCtx, message);
        else ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void showDialog() {
        // Toggles: the first call shows the loading dialog, the next dismisses it and clears the
        // field, so calls must come in show and hide pairs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        } else {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMySubscription() {
        // Checking the button fires the checked-change listener, which moves the pager to page 1
        // and restarts that fragment.
        mRdGroupMain.check(R.id.radioButtonSubscription);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * The radio group follows the pager on scroll-state changes, not in onPageSelected. Checking
     * the button that is already checked fires no change event, so this does not loop back into
     * setCurrentItem.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (mViewPager.getCurrentItem() == 0) {
            mRdGroupMain.check(R.id.radioButtonVipPackages);
        } else if (mViewPager.getCurrentItem() == 1) {
            mRdGroupMain.check(R.id.radioButtonSubscription);
        }
    }
}
