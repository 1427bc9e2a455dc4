/*
 * Shows a clan leaderboard for one period (overall, today, week or month), with the top three
 * clans in fixed podium slots and every later clan in a RecyclerView. A load starts in
 * checkNetwork or onTappedPeriod, which clear the membership list and ask the presenter for
 * membership status. setUpMembership stores the pending memberships and then requests the ranking.
 * The presenter calls back setTopRanking for the podium and setRanking once per clan for the list.
 * Join and cancel taps go back through the presenter, and the podium's Join/Cancel buttons depend
 * on the stored memberships.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.ClanMembersActivity;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.adapter.ClanRankingAdapter;
import com.valtevio.android.presentation.adapter.RankingClansAdapter;
import com.valtevio.android.presentation.fragment.view.ClanRankingView;
import com.valtevio.android.presentation.model.ClanDetails;
import com.valtevio.android.presentation.presenter.ClanRankingPresenter;
import com.valtevio.android.presentation.presenter.ClanRankingPresenterImpl;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host activity must implement ClanView, which onAttach enforces. That view has its own
 * loading dialog, separate from mLoadingDialog here.
 */
public class ClanRankingFragment extends Fragment implements ClanRankingView {
    private Activity mAct;
    private Context mCtx;
    private BaseActivity mBaseActivity;
    private ClanRankingPresenter mPresenter;
    private RankingClansAdapter mRankingClansAdapter;
    /**
     * Holds whichever level-warning or confirm dialog was built last. Every close button dismisses
     * through this field, so a new dialog replaces the old one's target.
     */
    private AlertDialog dialog;
    private ClanInfo mClanInfo;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private ClanView mClanView;
    private ClanDetails mClanDetails;

    @BindView(R.id.linearLayoutTop)
    LinearLayout mLnrLayoutTop;
    @BindView(R.id.nestedScrollViewRanking)
    NestedScrollView mNstedSrollViewRanking;
    @BindView(R.id.recyclerViewRanking)
    RecyclerView mRcyclerViewRanking;
    @BindView(R.id.linearLayoutRankList)
    LinearLayout mLnrLayoutRankList;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefreshLayout;
    @BindView(R.id.circleImageViewRank1)
    CircleImageView mCrcleImageViewRank1;
    @BindView(R.id.circleImageViewRank2)
    CircleImageView mCrcleImageViewRank2;
    @BindView(R.id.circleImageViewRank3)
    CircleImageView mCrcleImageViewRank3;
    @BindView(R.id.linearLayoutRank1)
    LinearLayout mLnrLayoutRank1;
    @BindView(R.id.linearLayoutRank2)
    LinearLayout mLnrLayoutRank2;
    @BindView(R.id.linearLayoutRank3)
    LinearLayout mLnrLayoutRank3;
    @BindView(R.id.textViewLevelRank1)
    TextView mTxtViewUserLevelRank1;
    @BindView(R.id.textViewLevelRank2)
    TextView mTxtViewUserLevelRank2;
    @BindView(R.id.textViewLevelRank3)
    TextView mTxtViewUserLevelRank3;
    @BindView(R.id.textViewGemsRank1)
    TextView mTxtViewUserGemsRank1;
    @BindView(R.id.textViewGemsRank2)
    TextView mTxtViewUserGemsRank2;
    @BindView(R.id.textViewGemsRank3)
    TextView mTxtViewUserGemsRank3;
    @BindView(R.id.textViewUserNameRank1)
    TextView mTxtViewUserNameRank1;
    @BindView(R.id.textViewUserNameRank2)
    TextView mTxtViewUserNameRank2;
    @BindView(R.id.textViewUserNameRank3)
    TextView mTxtViewUserNameRank3;
    @BindView(R.id.textViewJoin1)
    TextView mTxtViewJoin1;
    @BindView(R.id.textViewJoin2)
    TextView mTxtViewJoin2;
    @BindView(R.id.textViewJoin3)
    TextView mTxtViewJoin3;
    @BindView(R.id.textViewCancel1)
    TextView mTxtViewCancel1;
    @BindView(R.id.textViewCancel2)
    TextView mTxtViewCancel2;
    @BindView(R.id.textViewCancel3)
    TextView mTxtViewCancel3;

    /**
     * Read once in onCreateView. Every presenter call sends this token.
     */
    private String mToken;
    /**
     * Compared against ClanActivity.mJoinLevel before any join request. It defaults to 1 when
     * nothing is stored.
     */
    private int mViewerLevel;

    /**
     * Non-null only while this fragment's own loading dialog is in use. showDialog creates it only
     * when null, and hideDialog resets it so the next showDialog builds a new one.
     */
    private SFProgrssDialog mLoadingDialog;

    /**
     * Period code sent to initRanking. As mapped in onViewClicked, 1 is today, 2 is week, 3 is
     * month and 4 is overall, which is the default.
     */
    private int mPeriod = 4;
    /**
     * Size of the most recent full ranking given to setRanking. setRanking uses it to cap the
     * list, and initNoData uses it to choose the empty state.
     */
    private int totalSize = 0;
    /**
     * Rank number for the next clan added to the list. It starts at 4 because ranks 1–3 sit in the
     * podium, and every new load sets it back to 4.
     */
    private int mRankID = 4;

    /**
     * Filled only by setUpMembership and cleared before each membership request. initJoinTopClans
     * reads it and so does the list adapter.
     */
    private List<MyClanMembership> memberships  = new ArrayList<>();
    /**
     * Rows below the podium, in the order setRanking received them.
     */
    private List<ClanInfo> mRankingList = new ArrayList<>();
    private List<ClanInfo> mClanDetailsList = new ArrayList<>();

    private boolean hasActiveConn;

    /**
     * Clan shown in podium slot 1, set by setTopRanking. Join and avatar taps on slot 1
     * dereference it, so they need the slot to have been filled.
     */
    private ClanInfo mClanRank1;
    private ClanInfo mClanRank2;
    private ClanInfo mClanRank3;
    /**
     * Membership id of a pending request to the clan in each slot, recorded by initJoinTopClans. A
     * Cancel tap sends it unchanged, and it stays 0 if no match was ever found.
     */
    private int cancelID1;
    private int cancelID2;
    private int cancelID3;

    /**
     * Static, so the join debounce is shared by every instance of this fragment.
     */
    public static boolean hasJoined;
    private ClanRankingAdapter clanRankingAdapter;

    /**
     * Binds the views and reads the saved user data. mCtx may be null here, and then the token and
     * level keep their defaults (null and 0).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clan_ranking, container, false);
        ButterKnife.bind(this,rootView);

        mAct = getActivity();
        mCtx = getContext();
        if(mCtx!=null) {
            // Both values come from the "user" preferences file, with "" and 1 as defaults when a
            // key is missing.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mViewerLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
        }
        mBaseActivity = new BaseActivity(mCtx);
        mPresenter = new ClanRankingPresenterImpl(this, mCtx);
        // Turns off the pull-to-refresh gesture. setRefreshing can still show the spinner.
        mSwpRefreshLayout.setEnabled(false);

        return rootView;
    }

    /**
     * Casts the host to ClanView so the fragment can drive the activity's dialog and tabs. Any
     * other host fails right away with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClanView) {
            mClanView = (ClanView) context;
        } else {
            throw new ClassCastException("Must implement ClanView");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Must run before setUpLayoutManager, which registers mOnRefreshListener. If the field is
     * still null at that point, no refresh listener is installed. A refresh resets the rank
     * counter and reloads through checkNetwork.
     */
    @Override
    public void setUpListeners() {
        mOnRefreshListener = () -> {
                mRankID = 4;
                mSwpRefreshLayout.setRefreshing(true);
                checkNetwork();
        };
    }

    /**
     * Reloads the leaderboard for a new period. Without a network it only hides the activity's
     * dialog and shows no message.
     */
    private void onTappedPeriod(int period) {
        if (NetworkUtils.isNetworkAvailable(mCtx)) {
            // Tapping the period that is already selected does nothing, so the same data is not
            // fetched twice.
            if (mPeriod == period)
                return;
            mRankID = 4;
            mClanView.showDialog();
            mRankingList.clear();
            mRankingClansAdapter.notifyDataSetChanged();
            // Hides the podium, list and no-data views while loading, so rows from the old period
            // don't show under the new one.
            initDataView(View.GONE, View.GONE, View.GONE, View.GONE);
            mPeriod = period;
            if (memberships.size() > 0) {
                memberships.clear();
            }
            // Same start as checkNetwork: memberships are cleared first, so setUpMembership fills
            // them from scratch.
            mPresenter.initMembershipStatus(mToken);
        } else {
            mClanView.hideDialog();
        }
    }

    /**
     * Starts the refresh spinner and attaches an adapter with an empty list. setRanking fills the
     * adapter later through updateRankList.
     */
    @Override
    public void setUpLayoutManager() {
        mSwpRefreshLayout.setRefreshing(true);
        // Registers whatever mOnRefreshListener holds right now, which is why setUpListeners has
        // to come first.
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        mRankingClansAdapter = new RankingClansAdapter(new ArrayList<>(), mAct, mCtx, null, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewRanking.setLayoutManager(mLayoutManager);
        mRcyclerViewRanking.setAdapter(mRankingClansAdapter);
    }

    /**
     * Entry point for a full reload. Without a network it hides this fragment's own loading
     * dialog and the spinner, shows a toast and sets hasActiveConn to false, and makes no request.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            hideDialog();
            mSwpRefreshLayout.setRefreshing(false);
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            mRankID = 4;
            hasActiveConn = true;
            // Clearing here stops setUpMembership from adding on top of the previous load's
            // memberships.
            if (memberships.size() > 0) {
                memberships.clear();
            }
            mPresenter.initMembershipStatus(mToken);
        }
    }

    /**
     * Podium avatars open the members screen, the four period buttons go to onTappedPeriod with
     * codes 1–4, and the Join and Cancel views act on the matching podium slot.
     */
    @OnClick({R.id.circleImageViewRank2, R.id.circleImageViewRank3, R.id.circleImageViewRank1,
            R.id.rb_overall, R.id.rb_today, R.id.rb_week, R.id.rb_month, R.id.textViewJoin1, R.id.textViewJoin2, R.id.textViewJoin3,
            R.id.textViewCancel1, R.id.textViewCancel2, R.id.textViewCancel3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleImageViewRank1:
                goToMembers(mClanRank1);
                break;
            case R.id.circleImageViewRank2:
                goToMembers(mClanRank2);
                break;
            case R.id.circleImageViewRank3:
                goToMembers(mClanRank3);
                break;
            case R.id.rb_overall:
                onTappedPeriod(4);
                break;
            case R.id.rb_today:
                onTappedPeriod(1);
                break;
            case R.id.rb_week:
                onTappedPeriod(2);
                break;
            case R.id.rb_month:
                onTappedPeriod(3);
                break;
            // Reads the slot's clan id directly, so a Join tap needs setTopRanking to have filled
            // that slot first.
            case R.id.textViewJoin1:
                setUpJoin(mClanRank1.getId());
                break;
            case R.id.textViewJoin2:
                setUpJoin(mClanRank2.getId());
                break;
            case R.id.textViewJoin3:
                setUpJoin(mClanRank3.getId());
                break;
            // Sends the membership id that initJoinTopClans recorded for this slot, not a clan id.
            case R.id.textViewCancel1:
                setUpCancelJoin(cancelID1);
                break;
            case R.id.textViewCancel2:
                setUpCancelJoin(cancelID2);
                break;
            case R.id.textViewCancel3:
                setUpCancelJoin(cancelID3);
                break;
        }
    }

    /**
     * cancelID is a membership id taken from a Pending entry.
     */
    private void setUpCancelJoin(int cancelID) {
        mPresenter.initCancel(mToken, cancelID);
    }

    /**
     * Join from a podium slot. Below the required level it shows a warning dialog. Otherwise it
     * asks the presenter to check for a pending request, with a 5-second debounce.
     */
    private void setUpJoin(Integer clanId) {
        // Integer.parseInt throws NumberFormatException if ClanActivity.mJoinLevel is not a
        // decimal number.
        if (mViewerLevel < Integer.parseInt(ClanActivity.mJoinLevel)) {
            if (!((Activity) mCtx).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
                LayoutInflater inflater = LayoutInflater.from(mCtx);
                final View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
                builder.setView(dialogView);

                ImageButton cancelButton = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
                TextView mTxtViewWarningMsg = (TextView) dialogView.findViewById(R.id.textViewMessage);
                LinearLayout mLnrLayoutButtons = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
                Button cancelBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                Button okButton = (Button) dialogView.findViewById(R.id.positiveButton);

                mTxtViewWarningMsg.setText(mCtx.getResources().getString(R.string.alert_level_2_required));
                okButton.setText(mCtx.getResources().getString(R.string.text_yes));
                cancelBtn.setText(mCtx.getResources().getString(R.string.text_no));
                cancelButton.setVisibility(View.VISIBLE);
                // The yes/no button row is hidden, so the close button is the only way out. All
                // three listeners just dismiss the dialog.
                mLnrLayoutButtons.setVisibility(View.GONE);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                // Back presses and outside taps can't close it. Storing it in dialog lets the
                // listeners above dismiss it.
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            }
        } else {
            // Only the first tap within the window reaches the presenter. Every tap in this branch
            // still posts its own reset, so the flag clears 5000 ms after the earliest reset still
            // waiting to run.
            if (!hasJoined) {
                hasJoined = true;
                mPresenter.checkPendingJoinRequest(mToken, clanId);
            }

            // Allow another join attempt after a short delay
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    hasJoined = false;

                }
            }, 5000);
        }
    }

    /**
     * Fills the podium from the start of the ranking. The sizes map to visibility like this: 1–3
     * clans show the podium and hide the RecyclerView, more than 3 also show the RecyclerView, and
     * 0 shows only the no-data view.
     */
    @Override
    public void setTopRanking(List<ClanInfo> ranking) {
        // initDataView uses its first argument for the list container, its second for the scroll
        // view and podium, its third for the RecyclerView and its fourth for the no-data layout.
        if (ranking.size() <= 3 && ranking.size() != 0) {
            initDataView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        } else if (ranking.size() > 3) {
            initDataView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        }

        mClanRank2 = null;
        mClanRank3 = null;

        // The blocks below test the list's size, not i, so each pass fills the same slots. With 1
        // clan only slot 1 is set, with 2 clans slots 1–2 are set, and with 3 or more the ≥2 block
        // runs and then the ≥3 block fills all three.
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.size() == 1) {
                mClanRank1 = ranking.get(i);
                initTopClans(ranking.get(i), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initRankViews(mCrcleImageViewRank1, mTxtViewUserNameRank1, mLnrLayoutRank1, mTxtViewJoin1, mCrcleImageViewRank2, mTxtViewUserNameRank2,
                        mLnrLayoutRank2, mTxtViewJoin2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mTxtViewJoin3, View.GONE, View.GONE);
                initJoinTopClans(View.VISIBLE, View.GONE, View.GONE);
            }

            if (ranking.size() >= 2) {
                mClanRank1 = ranking.get(0);
                mClanRank2 = ranking.get(1);
                initTopClans(ranking.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initTopClans(ranking.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
                initRankViews(mCrcleImageViewRank1, mTxtViewUserNameRank1, mLnrLayoutRank1, mTxtViewJoin1, mCrcleImageViewRank2, mTxtViewUserNameRank2,
                        mLnrLayoutRank2, mTxtViewJoin2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mTxtViewJoin3, View.VISIBLE, View.GONE);
                initJoinTopClans(View.VISIBLE, View.VISIBLE, View.GONE);
            }

            // initRankViews hides every Join view first, and initJoinTopClans then shows the right
            // ones. Swapping the order would hide them all again.
            if (ranking.size() >= 3) {
                mClanRank1 = ranking.get(0);
                mClanRank2 = ranking.get(1);
                mClanRank3 = ranking.get(2);

                initTopClans(ranking.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initTopClans(ranking.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
                initTopClans(ranking.get(2), mCrcleImageViewRank3, mTxtViewUserNameRank3, mTxtViewUserGemsRank3, mTxtViewUserLevelRank3);
                initRankViews(mCrcleImageViewRank1, mTxtViewUserNameRank1, mLnrLayoutRank1, mTxtViewJoin1, mCrcleImageViewRank2, mTxtViewUserNameRank2,
                        mLnrLayoutRank2, mTxtViewJoin2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mTxtViewJoin3, View.VISIBLE, View.VISIBLE);
                initJoinTopClans(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            }
        }

        // With an empty ranking the loop never runs, so this is still reached and dismisses this
        // fragment's loading dialog.
        hideDialog();
    }


    /**
     * Chooses Join or Cancel for each podium slot. The visibleN arguments apply only when there
     * are no memberships and no ClanActivity.mClanUserRoleInfo.
     */
    private void initJoinTopClans(int visible1, int visible2, int visible3) {
        // If memberships is empty but mClanUserRoleInfo is set, the loop below has nothing to do.
        // The Join views stay hidden, as initRankViews left them.
        if (memberships.size() != 0 || ClanActivity.mClanUserRoleInfo != null) {
            for (MyClanMembership membership : memberships) {
                // Memberships that are not Pending change nothing. For each Pending one, the slots
                // are checked in order 1, 2, 3, and the first match shows only that slot's Cancel.
                if (membership.getStatus().equals("Pending")) {
                    if(mClanRank1 != null){
                        if (membership.getClanId().equals(mClanRank1.getId())) {
                            cancelID1 = membership.getId();
                            initClanApplication(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                            return;
                        }
                    }

                    if(mClanRank2 != null){
                        if (membership.getClanId().equals(mClanRank2.getId())) {
                            cancelID2 = membership.getId();
                            initClanApplication(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                            return;
                        }
                    }

                    if(mClanRank3 != null){
                        if (membership.getClanId().equals(mClanRank3.getId())) {
                            cancelID3 = membership.getId();
                            initClanApplication(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                            return;
                        }
                    }

                    // A Pending request for a clan outside the podium hides every Join and Cancel,
                    // and the loop goes on to the next membership.
                    initClanApplication(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                }
            }
        } else {
            // No membership data: show Join on the slots the caller made visible and hide every
            // Cancel.
            initClanApplication(visible1, View.GONE, visible2, View.GONE, visible3, View.GONE);
        }
    }

    /**
     * Arguments come in Join/Cancel pairs for slots 1, 2 and 3.
     */
    private void initClanApplication(int joinVisibility1, int cancelVisibility1, int joinVisibility2, int cancelVisibility2, int joinVisibility3, int cancelVisibility3) {
        mTxtViewJoin1.setVisibility(joinVisibility1);
        mTxtViewCancel1.setVisibility(cancelVisibility1);
        mTxtViewJoin2.setVisibility(joinVisibility2);
        mTxtViewCancel2.setVisibility(cancelVisibility2);
        mTxtViewJoin3.setVisibility(joinVisibility3);
        mTxtViewCancel3.setVisibility(cancelVisibility3);
    }

    /**
     * Shows a presenter message in the shared dialog layout. It first closes the loading dialog
     * and any dialog still open.
     */
    @Override
    public void showConfirmDialog(String message) {
        hideDialog();
        if (dialog != null)
            dialog.dismiss();
        // mCtx must be the host Activity for this cast. The check stops a dialog from being shown
        // on an Activity that is finishing.
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            final View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);

            ImageButton cancelButton = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewWarningMsg = (TextView) dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButtons = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
            Button cancelBtn = (Button) dialogView.findViewById(R.id.negativeButton);
            Button okButton = (Button) dialogView.findViewById(R.id.positiveButton);

            // The close button shows up only 2000 ms after the dialog opens. Until then there is
            // nothing to press, because the button row is hidden and the dialog can't be
            // cancelled.
            mTxtViewWarningMsg.setText(message);
            okButton.setText(mCtx.getResources().getString(R.string.text_yes));
            cancelBtn.setText(mCtx.getResources().getString(R.string.text_no));

            (new Handler()).postDelayed(() -> cancelButton.setVisibility(View.VISIBLE), 2000);
            mLnrLayoutButtons.setVisibility(View.GONE);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Not cancelable, so the delayed close button is the only way out.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Cancels by clan id from the role info. setUpCancelJoin cancels by membership id through
     * initCancel instead.
     */
    @Override
    public void initCancelJoin(ClanUserRoleInfo clanUserRoleInfo) {
        mPresenter.cancelJoin(mToken, clanUserRoleInfo.getClanId());
    }

    /**
     * Receives one clan of the full ranking and appends it to the list. An entry already in the
     * list with the same id is removed first, so the re-delivered clan moves to the end with a new
     * rank number.
     */
    @Override
    public void setRanking(List<ClanInfo> rankingList, ClanInfo clan) {
        mSwpRefreshLayout.setRefreshing(false);
        // rankingList is used only for its size. The rows come one clan per call.
        totalSize = rankingList.size();
        // Removes at most one entry, the first one whose id matches.
        for (int i = 0; i < mRankingList.size(); i++) {
            try {
                if (mRankingList.get(i).getId().equals(clan.getId())) {
                    mRankingList.remove(i);
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The top three clans are shown separately from the list
        if (mRankingList.size() != totalSize - 3 && mRankingList.size() <= 100) {
            // totalSize - 3 is how many clans fall below the podium. With 10 clans the list stops
            // at 7 entries, ranked 4 to 10. The size must also be no more than 100 before the add.
            mRankingList.add(ClanInfo.getClanList(mRankID++, clan));
            mRankingClansAdapter.updateRankList(mRankingList, memberships);
        }
        mClanView.hideDialog();
    }

    /**
     * Join requested through the presenter. It runs the same level check as setUpJoin but has no
     * hasJoined debounce.
     */
    @Override
    public void joinClan(Integer mClanId) {
        if (mViewerLevel < Integer.parseInt(ClanActivity.mJoinLevel)) {
            if (!((Activity) mCtx).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
                LayoutInflater inflater = LayoutInflater.from(mCtx);
                final View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
                builder.setView(dialogView);

                ImageButton cancelButton = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
                TextView mTxtViewWarningMsg = (TextView) dialogView.findViewById(R.id.textViewMessage);
                LinearLayout mLnrLayoutButtons = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
                Button cancelBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                Button okButton = (Button) dialogView.findViewById(R.id.positiveButton);

                mTxtViewWarningMsg.setText(mCtx.getResources().getString(R.string.alert_level_2_required));
                okButton.setText(mCtx.getResources().getString(R.string.text_yes));
                cancelBtn.setText(mCtx.getResources().getString(R.string.text_no));
                cancelButton.setVisibility(View.VISIBLE);
                mLnrLayoutButtons.setVisibility(View.GONE);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            }
        } else {
            // The level is high enough, so the presenter checks for an existing pending request
            // for this clan.
            mPresenter.checkPendingJoinRequest(mToken, mClanId);
        }
    }

    /**
     * Repeated calls while a dialog exists don't stack dialogs.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
    }

    /**
     * If the dialog's Activity is finishing or destroyed, only the reference is dropped and
     * dismiss is not called. The context cast needs the dialog's context to be a ContextWrapper.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // getBaseContext removes the dialog's wrapper to reach the Activity it was created
                // on.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        mLoadingDialog = null;
                        return;
                    }
                    dismissWithExceptionHandling(mLoadingDialog);
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }
    /**
     * Any exception from dismiss is ignored. Either way the field is cleared, so showDialog can
     * create a new dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog progrssDialog) {
        try {
            progrssDialog.dismiss();
        } catch (Exception exception) {

        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Only forwards the stored token to the presenter's goToClan.
     */
    @Override
    public void initClanRole() {
        mPresenter.goToClan(mToken);
    }

    /**
     * memberships gets each entry that is Pending, once. The ranking is requested in every case.
     */
    @Override
    public void setUpMembership(List<MyClanMembership> itemlList) {
        for (int i = 0; i < itemlList.size(); i++) {
            if (itemlList.get(i).getStatus().equals("Pending")) {
                memberships.add(itemlList.get(i));
            }
        }

        // The ranking is requested only after the memberships are stored, so initJoinTopClans and
        // the adapter see them when the ranking comes in.
        mPresenter.initRanking(mToken, mPeriod);
    }

    /**
     * id is sent to initCancel unchanged.
     */
    @Override
    public void cancelClan(int id) {
        mPresenter.initCancel(mToken, id);
    }

    /**
     * Reloads the memberships and then the ranking for the current period. Like checkNetwork it
     * resets mRankID and memberships first, so setRanking numbers from 4 again.
     */
    @Override
    public void applyClan() {
        mRankID = 4;
        memberships.clear();
        mPresenter.initMembershipStatus(mToken);
    }


    /**
     * Moves the host to the members view of the joined clan and shows the tab set for a member.
     */
    @Override
    public void approvedClan(ClanUserRoleSuccess clanUserRoleSuccess) {
        mClanView.showAllClansView();
        mClanView.setUpMyMembers(clanUserRoleSuccess.getData());
        mClanView.showMyMembersView();
        mClanView.setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * mClanInfo must not be null because getId is called on it. A podium avatar tapped before
     * setTopRanking filled that slot fails here.
     */
    @Override
    public void goToMembers(ClanInfo mClanInfo) {
        Bundle mBndle = new Bundle();
        mBndle.putParcelable(mCtx.getResources().getString(R.string.params_clan_info), mClanInfo);
        mBndle.putInt(mCtx.getResources().getString(R.string.params_clan_id), mClanInfo.getId());
        mBaseActivity.openActivityForResult(ClanMembersActivity.class, mBndle,
                mCtx.getResources().getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE), mAct);
        // Turns off the activity transition animation.
        mAct.overridePendingTransition(0, 0);
    }

    /**
     * Fills one podium slot with the clan's image, name and gem total. The level text view passed
     * in is not written.
     */
    private void initTopClans(ClanInfo clanInfo, CircleImageView crcleImageViewRank1, TextView txtViewUserNameRank1,
                              TextView txtViewUserGemsRank1, TextView txtViewUserLevelRank1) {
        // Loads through the application context. Both the placeholder and the error fallback use
        // the same icon.
        Glide.with(mAct.getApplicationContext()).load(clanInfo.getClanImageUrl())
                .placeholder(R.mipmap.icon_chumchum)
                .error(R.mipmap.icon_chumchum).into(crcleImageViewRank1);
        txtViewUserNameRank1.setText(clanInfo.getName());
        // The gem count is formatted in the device locale, so the digits are localized.
        txtViewUserGemsRank1.setText(String.format(Locale.getDefault(), "%d", clanInfo.getTotalGem()));
    }

    /**
     * visibility2 controls both the scroll view and the podium layout, so they always show and
     * hide together.
     */
    private void initDataView(int visibility1, int visibility2, int visibility3, int visibility4) {
        mNstedSrollViewRanking.setVisibility(visibility2);
        mLnrLayoutRankList.setVisibility(visibility1);
        mLnrLayoutTop.setVisibility(visibility2);
        mRcyclerViewRanking.setVisibility(visibility3);
        mLnrLayoutNoData.setVisibility(visibility4);
    }

    /**
     * visibility12 covers slots 1 and 2 and visibility3 covers slot 3. All three Join views are
     * always hidden here, and initJoinTopClans decides which to show afterwards.
     */
    private void initRankViews(CircleImageView crcleImageViewRank1, TextView txtViewUserNameRank1, LinearLayout linearLayoutRank1, TextView textViewJoin1,
                               CircleImageView circleImageViewRank2, TextView txtViewUserNameRank2, LinearLayout linearLayoutRank2, TextView textViewJoin2,
                               CircleImageView crcleImageViewRank3, TextView txtViewUserNameRank3, LinearLayout linearLayoutRank3, TextView textViewJoin3,
                               int visibility12, int visibility3) {

        crcleImageViewRank1.setVisibility(visibility12);
        txtViewUserNameRank1.setVisibility(visibility12);
        linearLayoutRank1.setVisibility(visibility12);
        textViewJoin1.setVisibility(View.GONE);

        circleImageViewRank2.setVisibility(visibility12);
        txtViewUserNameRank2.setVisibility(visibility12);
        linearLayoutRank2.setVisibility(visibility12);
        textViewJoin2.setVisibility(View.GONE);

        crcleImageViewRank3.setVisibility(visibility3);
        txtViewUserNameRank3.setVisibility(visibility3);
        linearLayoutRank3.setVisibility(visibility3);
        textViewJoin3.setVisibility(View.GONE);
    }

    /**
     * Chooses the empty state from totalSize, which only setRanking sets. It is still 0 if no clan
     * has arrived yet.
     */
    @Override
    public void initNoData(int visibility) {
        if (totalSize == 0) {
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        } else {
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
        mClanView.hideDialog();
    }


    /**
     * Starts the presenter every time the fragment resumes, not just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onStart();
    }
}
