/*
 * Shows a two-page history screen holding a LiveHistoryFragment and a CocHistoryFragment, switched
 * either by swiping or by a radio group. onCreate inflates the layout, binds views through
 * ButterKnife, shows the interstitial kept by MainActivity when one exists, then builds the pages
 * with category types 1 and 2. A pager listener and a radio-group listener keep each other in
 * step, so each control shows the page chosen with the other. The back button closes the screen
 * with no exit animation.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.LiveHistoryInfo;
import com.valtevio.android.presentation.adapter.LiveHistoryAdapter;
import com.valtevio.android.presentation.fragment.CocHistoryFragment;
import com.valtevio.android.presentation.fragment.LiveHistoryFragment;
import com.valtevio.android.presentation.presenter.LiveHistoryPresenter;
import com.valtevio.android.presentation.utilities.DateUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveHistoryActivity extends AppCompatActivity {

    private Context mCtx;
    private Activity mAct;

    private String mToken;

    private DateUtils mDateUtils;

    private SFProgrssDialog mLoadingDialog;

    private LiveHistoryInfo mLiveHistory;

    private RecyclerView.OnScrollListener mOnScrollListener;

    private LiveHistoryPresenter mPresenter;
    private List<LiveHistoryInfo> mLiveHistoryLists = new ArrayList<>();
    private LiveHistoryAdapter mLiveHistoryAdapter;

    private LinearLayoutManager mLnrLayoutManager;

    @BindView(R.id.linearLayoutCategoryType)
    LinearLayout mLnrLayoutCategoryType;

    @BindView(R.id.linearLayoutRanking)
    LinearLayout mLnrLayoutRanking;

    @BindView(R.id.textViewChummy)
    TextView mTxtViewChummy;

    @BindView(R.id.textViewFans)
    TextView mTxtViewFans;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.radioGroupStars)
    RadioGroup mRdoGroupStars;

    @BindView(R.id.radioButtonLiveHistory)
    RadioButton mRdoButtonLiveHistory;

    @BindView(R.id.radioButtonCocHistory)
    RadioButton mRdoButtonCocHistory;

    /**
     * Variables to implement Fragment
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Page titles, index-aligned with mFragments: index 0 belongs to LiveHistoryFragment and index
     * 1 to CocHistoryFragment, and getPageTitle reads them by pager position.
     */
    private ArrayList<String> mTopTabTitle = new ArrayList<>();

    private int mNextPage;
    private Date totalDuration;
    private int totalGems;
    private int totalSize;
    private long sum;

    private SimpleDateFormat timeFormat;
    private UnifiedNativeAd mUnifiedNativeAd;
    private AdLoader mAdLoader;
    private boolean hasActiveConn;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_history);
        // Binding has to follow setContentView, because the lookups search the inflated layout;
        // mRdoGroupStars and mViewPager are used further down and would be null without it.
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;

        Bundle bundleLiveHistory = new Bundle();
        Bundle bundleCoCHistory = new Bundle();

        mDateUtils = new DateUtils(mCtx);
        // With the zone fixed to UTC this pattern prints elapsed time, not wall-clock time: a Date
        // of 3,723,000 ms formats as 01:02:03 on any device, while a local zone would add its
        // offset to the hours.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Reads the saved value under group "user", key "token", passing "" as the default
        // argument; the result is cast, so the stored value must be a String.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");

        // Runs after mAct is assigned above, because showIntertitial hands mAct to the ad; called
        // earlier it would pass null.
        showIntertitial();

        mTopTabTitle.clear();
        mTopTabTitle.add(mCtx.getResources().getString(R.string.text_live_history_tab));
        mTopTabTitle.add(mCtx.getResources().getString(R.string.text_coc_history_tab));

        LiveHistoryFragment mLiveHistoryFrag = new LiveHistoryFragment();
        // Each page receives its category type under the same argument key: 1 for the live-history
        // page here and 2 for the CocHistory page below.
        bundleLiveHistory.putInt(mCtx.getString(R.string.params_category_type), 1);
        mLiveHistoryFrag.setArguments(bundleLiveHistory);
        mFragments.add(mLiveHistoryFrag);

        CocHistoryFragment mCocHistoryFrag = new CocHistoryFragment();
        bundleCoCHistory.putInt(mCtx.getString(R.string.params_category_type), 2);
        mCocHistoryFrag.setArguments(bundleCoCHistory);
        mFragments.add(mCocHistoryFrag);

        // Radio selection drives the pager: the live-history button shows page 0 and the
        // CocHistory button page 1, and other ids are ignored. With onPageSelected below, the two
        // listeners call each other, but the exchange stops after one round because neither widget
        // reports a selection it already holds.
        mRdoGroupStars.setOnCheckedChangeListener(((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButtonLiveHistory:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.radioButtonCocHistory:
                    mViewPager.setCurrentItem(1);
                    break;
            }
        }));

        // Pages come from the prebuilt mFragments list, so getCount is 2. When the activity is
        // recreated, FragmentPagerAdapter first reuses fragments the manager already holds, so
        // getItem is only asked for positions that have none.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Still overrides the adapter's title method despite lacking @Override; position must
            // stay within the two titles.
            public CharSequence getPageTitle(int position) {
                return mTopTabTitle.get(position);

            }
        });

        // This selection happens before the page listener is added, so it does not pass through
        // onPageSelected.
        mViewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps every created page attached rather than
        // destroying its view when the other page is shown.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the shown page into the radio group; with two pages only positions 0 and
                // 1 arrive.
                if (position == 0) {
                    mRdoButtonLiveHistory.setChecked(true);
                } else if (position == 1) {
                    mRdoButtonCocHistory.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reached through the binding class's listener on imageButtonBack.
     * overridePendingTransition(0, 0) comes right after finish so the screen closes without an
     * animation.
     */
    @OnClick({R.id.imageButtonBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.imageButtonBack:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Shows the interstitial held in MainActivity's static field when present; when it is null
     * nothing is shown and the screen opens directly.
     */
    private void showIntertitial() {
        if (MainActivity.mInterstitialAdLiveHistory != null) {

            MainActivity.mInterstitialAdLiveHistory.show(mAct);

        }
    }
}
