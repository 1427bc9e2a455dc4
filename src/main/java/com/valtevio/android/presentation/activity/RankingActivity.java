/*
 * Shows rankings in three swipeable pages (pop stars, rock stars, clans) and keeps a radio group,
 * the pager and a RankingPresenter in step. Selecting a page checks the matching radio button. The
 * checked-change callback maps that button to a page index, asks the presenter for that ranking
 * and moves the pager there, so either control drives the other. The RankingView methods here
 * (token, network check, loading dialog, ads, layout switch, toasts) are what the presenter, which
 * receives this activity at construction, can call.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.presentation.activity.view.RankingView;
import com.valtevio.android.presentation.fragment.RankingClansFragment;
import com.valtevio.android.presentation.fragment.RankingPopStarsFragment;
import com.valtevio.android.presentation.fragment.RankingRockStarsFragment;
import com.valtevio.android.presentation.presenter.RankingPresenter;
import com.valtevio.android.presentation.presenter.RankingPresenterImpl;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RankingActivity extends AppCompatActivity implements RankingView {

    /**
     * Set by checkNetwork from the most recent connectivity check.
     */
    private boolean hasActiveConn;
    private Activity mAct;
    @BindView(R.id.adContainer_own)
    RelativeLayout mAdContainer;
    @BindView(R.id.ad_view_own)
    AdView mAdViewOwn;
    private Context mCtx;
    @BindView(R.id.linearLayoutCategoryType)
    LinearLayout mLnrLayoutCategoryType;
    @BindView(R.id.linearLayoutRanking)
    LinearLayout mLnrLayoutRanking;
    private SFProgrssDialog mLoadingDialog;
    private RankingPresenter mRankingPresenter;
    @BindView(R.id.radioButtonClans)
    RadioButton mRdoButtonClans;
    @BindView(R.id.radioButtonPopstars)
    RadioButton mRdoButtonPopstars;
    @BindView(R.id.radioButtonRockstars)
    RadioButton mRdoButtonRockstars;
    @BindView(R.id.radioGroupStars)
    RadioGroup mRdoGroupStars;
    /**
     * Auth token passed to every presenter request; null until setUpMyProfile runs, and the empty
     * string if nothing is stored.
     */
    private String mToken;
    @BindView(R.id.textViewChummy)
    TextView mTxtViewChummy;
    @BindView(R.id.textViewFans)
    TextView mTxtViewFans;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Pages and titles share indices: 0 pop stars, 1 rock stars, 2 clans, the same index
     * setUpStars receives.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTopTabTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Binding must follow setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        this.mAct = this;
        this.mCtx = this;
        // Each fragment gets its own Bundle so their category values stay separate.
        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        // Built before any listener is attached, because the radio callback reaches
        // mRankingPresenter through setUpStars.
        this.mRankingPresenter = new RankingPresenterImpl(this, this.mCtx);
        this.mRdoGroupStars.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                RankingActivity.this.onStarsCheckedChanged(radioGroup, i);
            }
        });
        // Three titles, one for each of the three fragments.
        this.mTopTabTitle.clear();
        this.mTopTabTitle.add(this.mCtx.getResources().getString(R.string.text_popstars));
        this.mTopTabTitle.add(this.mCtx.getResources().getString(R.string.text_rockstars));
        this.mTopTabTitle.add(this.mCtx.getResources().getString(R.string.text_clans));
        RankingPopStarsFragment rankingPopStarsFragment = new RankingPopStarsFragment();
        // Fragment category types are 1, 2 and 3, one above the page index (0, 1, 2) that
        // setUpStars sends to the presenter.
        bundle0.putInt(this.mCtx.getString(R.string.params_category_type), 1);
        rankingPopStarsFragment.setArguments(bundle0);
        this.mFragments.add(rankingPopStarsFragment);
        RankingRockStarsFragment rankingRockStarsFragment = new RankingRockStarsFragment();
        bundle1.putInt(this.mCtx.getString(R.string.params_category_type), 2);
        rankingRockStarsFragment.setArguments(bundle1);
        this.mFragments.add(rankingRockStarsFragment);
        RankingClansFragment rankingClansFragment = new RankingClansFragment();
        bundle2.putInt(this.mCtx.getString(R.string.params_category_type), 3);
        rankingClansFragment.setArguments(bundle2);
        this.mFragments.add(rankingClansFragment);
        // The adapter reads both lists on every call, so they must keep the order filled in above,
        // with one title per fragment.
        this.mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return RankingActivity.this.mFragments.get(position);
            }

            @Override
            public int getCount() {
                return RankingActivity.this.mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) RankingActivity.this.mTopTabTitle.get(position);
            }
        });
        this.mViewPager.setCurrentItem(0);
        // With three pages, any limit of two or more keeps every page alive while any one is
        // shown, so swiping never destroys a page.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    RankingActivity.this.mRdoButtonPopstars.setChecked(true);
                } else if (position == 1) {
                    RankingActivity.this.mRdoButtonRockstars.setChecked(true);
                } else {
                    RankingActivity.this.mRdoButtonClans.setChecked(true);
                }
            }
        });
    }

    /**
     * Maps the checked button id to a page index. For example, the Clans button gives
     * setUpStars(2), which requests ranking 2 and shows page 2. An id matching none of the three,
     * such as -1 when the group is cleared, does nothing.
     */
    public void onStarsCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.radioButtonClans) {
            setUpStars(2);
        } else if (i == R.id.radioButtonPopstars) {
            setUpStars(0);
        } else if (i == R.id.radioButtonRockstars) {
            setUpStars(1);
        }
    }

    @Override
    public void setUpListeners() {
    }

    @Override
    public void setUpMyProfile() {
        // Stored under key "token" in the "user" preferences; the empty-string default avoids a
        // null token once this has run.
        this.mToken = (String) SharePrefsUtils.get(this.mCtx, "user", "token", "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, so the presenter's onStart is invoked
        // on every return, not only the first.
        this.mRankingPresenter.onStart();
    }

    @OnClick({R.id.imageButtonBack, R.id.textViewChummy, R.id.textViewFans})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back button and system back both finish with overridePendingTransition(0, 0), so
        // there is no exit animation.
        if (id == R.id.imageButtonBack) {
            finish();
            overridePendingTransition(0, 0);
        } else if (id == R.id.textViewChummy) {
            // Chummy requests category type 1 and Fans type 2; the other two arguments are the
            // same for both.
            this.mRankingPresenter.initCategoryType(this.mToken, 1, 1, 2);
        } else if (id == R.id.textViewFans) {
            this.mRankingPresenter.initCategoryType(this.mToken, 2, 1, 2);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * category is the page index 0 to 2. The presenter is asked first, then the pager moves; when
     * a page swipe triggered this, the pager is already on that page.
     */
    public void setUpStars(int category) {
        this.mRankingPresenter.initRanking(this.mToken, category, 1, 1);
        ViewPager mViewPager = this.mViewPager;
        mViewPager.setCurrentItem(category);
    }

    @Override
    public void showDialog() {
        // Builds a dialog only when none is held, so repeated calls show one dialog until
        // hideDialog clears the field.
        if (this.mLoadingDialog == null) {
            Context context = this.mCtx;
            this.mLoadingDialog = SFProgrssDialog.show(context, context.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        // The field ends null whether or not a dismiss happened, so the next showDialog builds a
        // new dialog.
        if (this.mLoadingDialog != null) {
            if (this.mLoadingDialog.isShowing()) {
                // Only dismiss while the owning activity is still alive
                Context baseContext = ((ContextWrapper) this.mLoadingDialog.getContext()).getBaseContext();
                // A base context that is not an Activity has no lifecycle to check, so the dialog
                // is dismissed directly.
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithExceptionHandling(this.mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(this.mLoadingDialog);
                }
            }
            this.mLoadingDialog = null;
        }
    }

    /**
     * Exceptions from dismiss are swallowed; any other Throwable is rethrown after the field is
     * cleared, so mLoadingDialog ends null on every path, even if a different dialog was passed
     * in.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog loadingDialog) {
        try {
            loadingDialog.dismiss();
        } catch (Exception unused) {
        } catch (Throwable th) {
            this.mLoadingDialog = null;
            throw th;
        }
        this.mLoadingDialog = null;
    }

    @Override
    public void checkNetwork() {
        // With no network a toast is shown and no ranking is requested; with a network, page index
        // 0 is loaded, matching the pager's starting page.
        if (!NetworkUtils.isNetworkAvailable(this.mCtx)) {
            showMessage(this.mCtx.getResources().getString(R.string.text_no_internet));
            this.hasActiveConn = false;
            return;
        }
        this.hasActiveConn = true;
        this.mRankingPresenter.initRanking(this.mToken, 0, 1, 1);
    }

    @Override
    public void initializeAds() {
        // Passes the ad view bound from the layout to the shared ad setup helper.
        GoogleAdsUtils.initGoogleAdsSdk(this.mCtx, this.mAdViewOwn);
    }

    @Override
    public void initRankList(int rankType) {
        // INVISIBLE keeps the layout space. The rankType argument is ignored.
        this.mLnrLayoutCategoryType.setVisibility(View.INVISIBLE);
        this.mLnrLayoutRanking.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Used by checkNetwork for the no-internet text; the helper receives both the activity and
        // the context held here.
        ToastUtil.toastShortMessage(this.mAct, this.mCtx, message);
    }
}
