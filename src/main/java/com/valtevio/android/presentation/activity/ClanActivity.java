/*
 * Runs the clan screen. A tab strip (my members, all clans, ranking, requests) swaps fragments
 * into three stacked container layouts, and only one container is visible at a time. onCreate
 * reads the stored token, IDs and viewer level, builds the presenter and, when
 * NetworkUtils.getStrictModePolicy() allows, asks it to load the user's clan. The presenter then
 * drives the screen through the ClanView callbacks: tab visibility, level settings, loading dialog
 * and no-data view. Many fields are static so other classes can read the user's role, the level
 * thresholds and the current tab name. onResume refreshes the settings every time the screen
 * returns.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.fragment.AllClansFragment;
import com.valtevio.android.presentation.fragment.ClanRankingFragment;
import com.valtevio.android.presentation.fragment.CreateClanFragment;
import com.valtevio.android.presentation.fragment.MyMembersFragment;
import com.valtevio.android.presentation.fragment.RequestsFragment;
import com.valtevio.android.presentation.presenter.ClanPresenter;
import com.valtevio.android.presentation.presenter.ClanPresenterImpl;
import com.valtevio.android.presentation.utilities.ClanBottomSheetDialog;
import com.valtevio.android.presentation.utilities.GoogleAdsUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ClanActivity extends AppCompatActivity implements ClanView, ClanBottomSheetDialog.ClanBottomSheetListener {

    /**
     * Name of the tab currently shown. showFragment skips the transaction when asked for this same
     * name again, and initCreateClan compares against it.
     */
    public static String mFragmentName;
    @BindView(R.id.ad_view_my_clan)
    AdView mAdView;
    @BindView(R.id.ad_container_my_clan)
    RelativeLayout mAdContainer;
    @BindView(R.id.textViewMyMembers)
    TextView mTxtViewMyMembers;
    @BindView(R.id.textViewAllClans)
    TextView mTxtViewAllClans;
    @BindView(R.id.textViewRanking)
    TextView mTxtViewRanking;
    @BindView(R.id.textViewRequests)
    TextView mTxtViewRequests;
    @BindView(R.id.imageViewSearchMyClan)
    ImageView mImgViewSearchMyClan;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.layout_my_clan)
    LinearLayout mLnrLayoutMyClan;
    @BindView(R.id.layout_all_clan)
    LinearLayout mLnrLayoutAllClan;
    @BindView(R.id.layout_ranking_clan)
    LinearLayout mLnrLayoutRankingClan;
    /**
     * Static and shared; nothing in this class writes to either list after creating it.
     */
    public static List<ClanAdmin> adminList = new ArrayList<>();
    public static List<ClanFeaturedChummy> featuredChummyList = new ArrayList<>();
    /**
     * Level thresholds kept as strings from showSetting and parsed with Integer.parseInt at the
     * create checks, so they must hold digits. While they are still "0", every level passes.
     * Example: with mLevel 3 and mCreateLevel "5", 3 < 5 hides the create button.
     */
    public static String mHeadLevel = "0";
    public static String mAdminLevel = "0";
    public static String mJoinLevel = "0";
    public static String mCreateLevel = "0";
    /**
     * Set true only when the create button opens CreateClanActivity. Ranking, search and
     * showAllClansView clear it.
     */
    public static boolean isCreateClan;
    /**
     * Role of the user in a clan, stored by setUpMyMembers. Null means no clan role, which
     * initCreateClan uses to decide whether to show the create button.
     */
    public static ClanUserRoleInfo mClanUserRoleInfo;
    public static int mChumsID;
    public static int mUserID;
    /**
     * Static so the static initCreateClan can reach it. It is looked up with findViewById in
     * onCreate, not through ButterKnife.
     */
    private static Button mBtnCreateClan;
    public static int mLevel;
    /**
     * Written by checkNetwork; this class never reads it.
     */
    private boolean hasActiveConn;
    /**
     * Last fragment built by a show*View method. The ranking branch of showFragment commits this
     * field rather than its argument.
     */
    private Fragment mFragment;
    public RequestsFragment requestsFragment;
    private AllClansFragment allClansFragment;
    private MyMembersFragment myMembersFragment;
    private ClanRankingFragment rankingFragment;
    private CreateClanFragment createClanFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SFProgrssDialog mLoadingDialog;
    private Context mCtx;
    private Activity mAct;
    private ClanPresenter mClanPresenter;
    private BaseActivity mBaseActivity;
    private String mToken;
    private InputMethodManager mInputMethodManager;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan);
        mAct = this;
        mCtx = this;
        ButterKnife.bind(this);
        mBtnCreateClan = findViewById(R.id.buttonCreateClan);
        if (savedInstanceState == null) {
            mFragmentName = null;
        }
        mBaseActivity = new BaseActivity(mCtx);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Defaults apply when nothing has been saved: an empty token, IDs of 0 and viewer level 1.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);
        mLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        mClanPresenter = new ClanPresenterImpl(this, mCtx);
        mClanPresenter.onStart();
        if (NetworkUtils.getStrictModePolicy()) {
            mClanPresenter.initMyClan(mToken);
        }
    }

    /**
     * Shows the create button only when there is no clan role and the all-clans tab is current;
     * the parameter is not read.
     */
    public static void initCreateClan(String tempLevel) {
        if (mBtnCreateClan == null) {
            return;
        }
        if (mClanUserRoleInfo == null && "All Clan".equals(mFragmentName)) {
            mBtnCreateClan.setVisibility(View.VISIBLE);
        } else {
            mBtnCreateClan.setVisibility(View.GONE);
        }
    }

    /**
     * Each argument is a View visibility constant applied to one tab. The clan argument is
     * accepted but not applied to any view here.
     */
    @Override
    public void setUpClanTabs(int allclans, int clan, int ranking, int members, int requests,
                              int search) {
        mTxtViewAllClans.setVisibility(allclans);
        mTxtViewRanking.setVisibility(ranking);
        mTxtViewMyMembers.setVisibility(members);
        mTxtViewRequests.setVisibility(requests);
        mImgViewSearchMyClan.setVisibility(search);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared each time the screen becomes visible.
        MainActivity.goToMessages = false;
    }

    @OnClick({R.id.textViewMyMembers, R.id.textViewAllClans, R.id.textViewRanking, R.id.textViewRequests, R.id.buttonCreateClan, R.id.imageViewSearchMyClan, R.id.imageButtonBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Rebuilds the all-clans fragment, then gates the create button by level. Example:
            // mLevel 5 and mCreateLevel "5" are not less-than, so the button shows.
            case R.id.textViewAllClans:
                showAllClansView();
                clearOption(mTxtViewAllClans);
                mFragmentName = "All Clan";
                if (mLevel < Integer.parseInt(mCreateLevel)) {
                    mBtnCreateClan.setVisibility(View.GONE);
                } else {
                    mBtnCreateClan.setVisibility(View.VISIBLE);
                }
                mLnrLayoutAllClan.setVisibility(View.VISIBLE);
                mLnrLayoutMyClan.setVisibility(View.GONE);
                mLnrLayoutRankingClan.setVisibility(View.GONE);
                break;

            case R.id.textViewMyMembers:
                showMyMembersView();
                mBtnCreateClan.setVisibility(View.GONE);
                mLnrLayoutAllClan.setVisibility(View.GONE);
                mLnrLayoutMyClan.setVisibility(View.VISIBLE);
                mLnrLayoutRankingClan.setVisibility(View.GONE);
                break;

            // Requests and ranking leave the container switching to showFragment.
            case R.id.textViewRequests:
                showClanRequestsView();
                break;

            case R.id.textViewRanking:
                isCreateClan = false;
                showClanRankingView();
                break;

            // Below the threshold, a level-required dialog appears. Otherwise CreateClanActivity
            // opens with a slide-up animation.
            case R.id.buttonCreateClan:
                if (mLevel < Integer.parseInt(mCreateLevel)) {
                    showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_5_required));
                } else {
                    isCreateClan = true;
                    mBaseActivity.openActivity(CreateClanActivity.class, null);
                    overridePendingTransition(R.anim.slide_up, R.anim.hold);
                }
                break;

            // Opens the search screen for a result under REQUEST_CODE_SEARCH with an empty bundle;
            // onActivityResult handles what comes back.
            case R.id.imageViewSearchMyClan:
                isCreateClan = false;
                Bundle bundle = new Bundle();
                mBaseActivity.openActivityForResult(SearchClanActivity.class, bundle,
                        mCtx.getResources().getInteger(R.integer.REQUEST_CODE_SEARCH), mAct);
                overridePendingTransition(0, 0);
                break;

            case R.id.imageButtonBack:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the search or clan profile screens, and only when it
        // carries data.
        if (((requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_SEARCH)) ||
                (requestCode == mCtx.getResources().getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE)))
                && resultCode == RESULT_OK) {
            if (data != null) {
                showAllClansView();
                ClanUserRoleInfo clanUserRoleInfo = data.getParcelableExtra(
                        mCtx.getResources().getString(R.string.params_clan_user_role));
                // Runs before showMyMembersView, so mClanUserRoleInfo already holds the returned
                // role when the members fragment is created.
                setUpMyMembers(clanUserRoleInfo);
                showMyMembersView();
                // Leaves all clans, ranking and members visible and hides requests and search.
                setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE,
                        View.GONE);
            }
        }
    }

    /**
     * Hides the keyboard, then does nothing if fragmentName is already current. Example: tapping
     * Requests twice commits only once, although a new RequestsFragment is still built each time.
     * commitAllowingStateLoss lets the commit go through after the state has been saved, such as
     * during onActivityResult.
     */
    private void showFragment(Fragment fragment, String fragmentName) {
        hideKeyboard();
        if (mFragmentName == null || !mFragmentName.equals(fragmentName)) {
            mFragmentName = fragmentName;
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // For the all-clans name, only mFragmentName is updated here; showAllClansView commits
            // that fragment itself.
            if (mFragmentName.equals("All Clan") || mFragmentName.equals(
                    "Clan Ranking")) {
                if (mFragmentName.equals("Clan Ranking")) {
                    mBtnCreateClan.setVisibility(View.GONE);
                    mLnrLayoutAllClan.setVisibility(View.GONE);
                    mLnrLayoutMyClan.setVisibility(View.GONE);
                    mLnrLayoutRankingClan.setVisibility(View.VISIBLE);

                    fragmentTransaction.replace(R.id.layout_ranking_clan, mFragment,
                            mFragmentName);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // Members, requests and create-clan fragments all share the layout_my_clan
                // container.
                mBtnCreateClan.setVisibility(View.GONE);
                mLnrLayoutAllClan.setVisibility(View.GONE);
                mLnrLayoutMyClan.setVisibility(View.VISIBLE);
                mLnrLayoutRankingClan.setVisibility(View.GONE);

                fragmentTransaction.replace(R.id.layout_my_clan, fragment, mFragmentName);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public void showClanRankingView() {
        clearOption(mTxtViewRanking);
        mFragment = new ClanRankingFragment();
        hideKeyboard();
        showFragment(mFragment, "Clan Ranking");
    }

    public void showCreateClanView() {
        mFragment = new CreateClanFragment();
        showFragment(mFragment, "Create Clan");
    }

    /**
     * Skips the same-name check in showFragment, so it always replaces the all-clans fragment. It
     * does not change container visibility, which callers handle.
     */
    public void showAllClansView() {
        isCreateClan = false;
        clearOption(mTxtViewAllClans);
        mFragment = new AllClansFragment();
        hideKeyboard();
        mFragmentName = "All Clan";
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_all_clan, mFragment, mFragmentName);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showClanRequestsView() {
        clearOption(mTxtViewRequests);
        mFragment = new RequestsFragment();
        showFragment(mFragment, "Clan Requests");
    }

    public void showMyMembersView() {
        clearOption(mTxtViewMyMembers);
        mFragment = new MyMembersFragment();
        showFragment(mFragment, "My Clan Members");
    }

    public void setUpMyMembers(ClanUserRoleInfo clanUserRoleInfo) {
        mClanUserRoleInfo = clanUserRoleInfo;
        MyMembersFragment.showMembers(clanUserRoleInfo);
    }

    /**
     * Without a network, it hides the loading dialog and shows a toast. With a network, it asks
     * the presenter for the user's clan role.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            hideDialog();
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            mClanPresenter.initMyClanRole(mToken);
        }
    }

    @Override
    public void initializeAds() {
        GoogleAdsUtils.initGoogleAdsSdk(mCtx, mAdView);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Resets all four tab labels to black and then colours only the clicked one with the primary
     * colour; clicked must not be null.
     */
    private void clearOption(TextView clicked) {
        mTxtViewMyMembers.setTextColor(
                mCtx.getResources().getColor(R.color.colorPureBlack));
        mTxtViewRequests.setTextColor(
                mCtx.getResources().getColor(R.color.colorPureBlack));
        mTxtViewAllClans.setTextColor(
                mCtx.getResources().getColor(R.color.colorPureBlack));
        mTxtViewRanking.setTextColor(
                mCtx.getResources().getColor(R.color.colorPureBlack));
        clicked.setTextColor(
                mCtx.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Creates the dialog only once; while the reference is non-null, repeated calls show nothing
     * new.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            String loading = mCtx.getResources().getString(R.string.text_loading);
            mLoadingDialog = SFProgrssDialog.show(mCtx, loading, 1);
        }
    }

    /**
     * Unwraps the dialog's context to find its activity and skips the dismiss once that activity
     * is finishing or destroyed. The reference is always cleared afterwards, so the next
     * showDialog builds a fresh dialog.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!(activity.isFinishing() || activity.isDestroyed())) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public void setUpData(int visibility) {
        mLnrLayoutNoData.setVisibility(visibility);
    }

    @Override
    public void initResign(ClanUserRoleInfo clanUserRoleInfo) {
        // Cancels the join request using the clan id from the given role info.
        mClanPresenter.cancelJoinRequest(mToken, clanUserRoleInfo.getClanId());
    }

    @Override
    public void showSetting(Setting setting) {
        // Copies the four level thresholds as strings; the create checks in onViewClicked parse
        // mCreateLevel.
        mHeadLevel = setting.getValue().getHeadLevel();
        mJoinLevel = setting.getValue().getJoinClanLevel();
        mAdminLevel = setting.getValue().getAdminLevel();
        mCreateLevel = setting.getValue().getCreateLevel();
    }

    @Override
    public void goToAllClans() {
        // When the members tab is visible and AllClansFragment.mClanSize is 0, the all-clans
        // fragment is rebuilt first. Either way, the all-clans tab and container are then
        // selected.
        if (mTxtViewMyMembers.getVisibility() == View.VISIBLE) {
            if (AllClansFragment.mClanSize == 0) {
                showAllClansView();
            }
        }
        clearOption(mTxtViewAllClans);
        mFragmentName = "All Clan";
        mLnrLayoutAllClan.setVisibility(View.VISIBLE);
        mLnrLayoutMyClan.setVisibility(View.GONE);
        mLnrLayoutRankingClan.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmDialog(String confirmMessage) {
        // Dismisses any earlier confirm dialog so only one is open. A new one is built only while
        // the activity is not finishing.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
            dialogBuilder.setView(dialogView);
            ImageButton dialogTitle = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
            dialogTitle.setVisibility(View.VISIBLE);
            TextView dialogMsg = (TextView) dialogView.findViewById(R.id.textViewMessage);
            LinearLayout layoutButton = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
            // The yes/no row is hidden, so the close icon is the visible way out.
            // setCancelable(false) blocks back and outside taps. All three listeners only dismiss
            // the dialog.
            layoutButton.setVisibility(View.GONE);
            Button btnNeg = (Button) dialogView.findViewById(R.id.negativeButton);
            Button btnPos = (Button) dialogView.findViewById(R.id.positiveButton);
            StringUtils.initHTML(dialogMsg, confirmMessage);
            btnPos.setText(mCtx.getResources().getString(R.string.text_yes));
            btnNeg.setText(mCtx.getResources().getString(R.string.text_no));

            dialogTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            btnNeg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialogBuilder.setCancelable(false);
            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    public void onClick(String text) {
    }

    @Override
    public void setUpListeners() {
    }

    /**
     * Swallows any exception from dismiss, and the finally block always clears mLoadingDialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    public void hideKeyboard() {
        // Acts only when a view has focus; it hides the soft keyboard and then clears focus from
        // the window.
        View view = getCurrentFocus();
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getWindow().getDecorView().clearFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the clan settings on every resume, so level changes made on other screens take
        // effect.
        mClanPresenter.initClanSettings(mToken);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtnCreateClan != null && mBtnCreateClan == findViewById(R.id.buttonCreateClan)) {
            mBtnCreateClan = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the back image button: finish with no transition animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
