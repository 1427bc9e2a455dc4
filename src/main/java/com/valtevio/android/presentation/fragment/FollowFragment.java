/*
 * Hosts a two-tab screen that swaps a following list and a follower list inside one frame, with a
 * banner ad above them. onCreateView inflates and binds the layout and adds a banner to the ad
 * container. It then reads whether the screen is shown inside a group chat, hides the toolbar in
 * that case, and shows the following list first. A tap on either radio button goes through
 * onViewClicked and initView to changeViews, which passes the group-chat flag to the child
 * fragment as an argument and replaces the frame's content. The static followType is shared with
 * the child fragments.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FollowFragment extends Fragment {
    private Activity mAct;
    private Context mCtx;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;

    private String fragmentName;
    /**
     * Shared by all instances; FollowerFragment resets it to 0 in its onStart.
     */
    public static int followType = 0;
    /**
     * Written by checkNetwork; true when the last check found a network.
     */
    private boolean hasActiveConn;

    @BindView(R.id.radioButtonFollowing)
    RadioButton mRdoButtonFollowing;
    @BindView(R.id.radioButtonFollowers)
    RadioButton mRdoButtonFollowers;
    @BindView(R.id.frameLayoutFollow)
    FrameLayout mFrmLayoutFollow;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private boolean isInGroupChat = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        ButterKnife.bind(this, view);

        mAct = getActivity();
        mCtx = getContext();

        mFragmentManager = getFragmentManager();

        //ADS
        if(mCtx != null) {
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // A new AdView is created and added to mAdContainer, so the bound mAdViewOwn is not
            // the view that loads this ad.
            AdView banner = new AdView(mCtx);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(mCtx.getResources().getString(R.string.adID_prod_banner_ads));

            mAdContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mAdContainer.addView(banner, adParams);

            AdRequest adRequest = new AdRequest.Builder().build();
            banner.loadAd(adRequest);
        }


        Bundle bundle = getArguments();
        if(bundle != null) {
            // The flag is read with the same resource string that changeViews uses as its key, so
            // it passes from this fragment to the child unchanged.
            isInGroupChat = bundle.getBoolean(mCtx.getResources().getString(R.string.params_group_chat_page), false);
        }

        if(isInGroupChat) {
            mToolbar.setVisibility(View.GONE);
        } else mToolbar.setVisibility(View.VISIBLE);


        // fragmentName is still null here, so the first child is added with no tag.
        changeViews(new FollowingFragment());

        return view;

    }


    @Override
    public void onDestroyView() {
        // The ad container is handed to GoogleAdsUtils before the superclass tears the view down.
        GoogleAdsUtils.destroyAds(mAdContainer);
        super.onDestroyView();
    }

    @OnClick({R.id.radioButtonFollowers, R.id.radioButtonFollowing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radioButtonFollowers:
                fragmentName = "Follower";
                initView(fragmentName, new FollowerFragment());
                break;

            case R.id.radioButtonFollowing:
                fragmentName = "Following";
                initView(fragmentName, new FollowingFragment());
                break;
        }
    }

    //initialize the following/follower view
    private void initView(String fragName, Fragment fragment) {
        Fragment mFragment = mFragmentManager.findFragmentByTag(fragName);
        // A tap on the tab whose fragment is already visible under that tag does nothing, so
        // repeated taps do not rebuild the list.
        if(mFragment != null && mFragment.isVisible())
            return;

        changeViews(fragment);
    }

    //Show the selected following/follower fragment
    private void changeViews(Fragment fragment) {
        mTransaction = mFragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putBoolean(mCtx.getResources().getString(R.string.params_group_chat_page), isInGroupChat);

        fragment.setArguments(bundle);

        // The tag is fragmentName as set by the last click, which is the name initView searches
        // for later.
        mTransaction.replace(R.id.frameLayoutFollow, fragment, fragmentName);
        mTransaction.commit();
    }

    //Check if network is available and show a Toast message if it is not
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else hasActiveConn = true;
    }
}
