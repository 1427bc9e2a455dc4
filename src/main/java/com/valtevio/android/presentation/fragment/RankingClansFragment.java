/*
 * Shows a clan leaderboard for a chosen period. The first three clans fill a podium section, and
 * later clans go into a paged RecyclerView. A RankingClansPresenter fetches the data and calls
 * back through the RankingClansView methods, while the host Activity, which must implement
 * RankingView, shows messages and its own dialog. Tapping a period button clears the list, resets
 * the rank counter and fetches page 1 again; scrolling to the bottom fetches mNextPage. A native
 * ad is requested on every onStart and handed to the adapter, and joining a clan depends on the
 * viewer level stored in shared preferences.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.domain.model.RankRockstarsListInfo;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ClanMembersActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.view.RankingView;
import com.valtevio.android.presentation.adapter.RankingClansAdapter;
import com.valtevio.android.presentation.fragment.view.RankingClansView;
import com.valtevio.android.presentation.presenter.RankingClansPresenter;
import com.valtevio.android.presentation.presenter.RankingClansPresenterImpl;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RankingClansFragment extends Fragment implements RankingClansView {

    /**
     * Both contexts are taken from the host in onCreateView. Several methods cast mCtx to
     * Activity, so the fragment expects an Activity context.
     */
    private Context mCtx;
    private Activity mAct;
    private String mToken;
    /**
     * The host Activity, set in onAttach. It is not the root view, even though a local variable in
     * onCreateView is also named mView.
     */
    private RankingView mView;
    private BaseActivity mBaseActivity;
    private RankingClansPresenter mPresenter;
    private RankingClansAdapter mRankingClansAdapter;

    private LinearLayoutManager mLnrLayoutManager;

    @BindView(R.id.recyclerViewRanking)
    RecyclerView mRcyclerViewRanking;

    @BindView(R.id.linearLayoutRankList)
    LinearLayout mLnrLayoutRankList;

    @BindView(R.id.linearLayoutTop)
    LinearLayout mLnrLayoutTop;

    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;

    @BindView(R.id.linearLayoutRank1)
    LinearLayout mLnrLayoutRank1;

    @BindView(R.id.linearLayoutRank2)
    LinearLayout mLnrLayoutRank2;

    @BindView(R.id.linearLayoutRank3)
    LinearLayout mLnrLayoutRank3;

    @BindView(R.id.textViewUserNameRank1)
    TextView mTxtViewUserNameRank1;

    @BindView(R.id.textViewUserNameRank2)
    TextView mTxtViewUserNameRank2;

    @BindView(R.id.textViewUserNameRank3)
    TextView mTxtViewUserNameRank3;

    @BindView(R.id.textViewGemsRank1)
    TextView mTxtViewUserGemsRank1;

    @BindView(R.id.textViewGemsRank2)
    TextView mTxtViewUserGemsRank2;

    @BindView(R.id.textViewGemsRank3)
    TextView mTxtViewUserGemsRank3;
    
    
    
    @BindView(R.id.textViewLevelRank1)
    TextView mTxtViewUserLevelRank1;

    @BindView(R.id.textViewLevelRank2)
    TextView mTxtViewUserLevelRank2;

    @BindView(R.id.textViewLevelRank3)
    TextView mTxtViewUserLevelRank3;

    @BindView(R.id.circleImageViewRank1)
    CircleImageView mCrcleImageViewRank1;

    @BindView(R.id.circleImageViewRank2)
    CircleImageView mCrcleImageViewRank2;

    @BindView(R.id.circleImageViewRank3)
    CircleImageView mCrcleImageViewRank3;

    @BindView(R.id.checkBoxFollowRank1)
    CheckBox mChckBoxFollowRank1;

    @BindView(R.id.checkBoxFollowRank2)
    CheckBox mChckBoxFollowRank2;

    @BindView(R.id.checkBoxFollowRank3)
    CheckBox mChckBoxFollowRank3;

    /**
     * Ids of the three podium users; loadFollowList compares follow entries against them.
     */
    private int mUserID1;
    private int mUserID2;
    private int mUserID3;

    /**
     * Id of the follow entry that loadFollowList matched for each podium slot.
     */
    private int mUnFollowID1;
    private int mUnFollowID2;
    private int mUnFollowID3;

    private RankProfileInfo profileInfoParams;
    private RankRockstarsListInfo rank1;
    private RankRockstarsListInfo rank2;
    private RankRockstarsListInfo rank3;

    /**
     * Period code: 1 today, 2 week, 3 month, 4 overall, as mapped in onViewClicked. It starts at 1
     * to match the first request made in setUpLayoutManager.
     */
    private int mPeriod = 1;
    /**
     * Read from preferences with a default of 1. Below 2, joinClan shows a warning dialog instead
     * of joining.
     */
    private int mViewerLevel;

    /**
     * Next page number reported by the presenter. Only a value above 0 lets the scroll listener
     * fetch more.
     */
    private int mNextPage;

    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Size of the latest list passed to setRanking; it caps how many entries mRankingList accepts.
     */
    private int totalSize;
    /**
     * Rank number for the next list entry. It starts at 4 because ranks 1 to 3 sit in the podium,
     * and onTappedPeriod resets it to 4.
     */
    private int mRankID = 4;
    private int mCategoryType;
    /**
     * Clans shown below the podium, held to about 100 entries. setAds may add null elements, so
     * any code that reads this list must allow nulls.
     */
    private List<ClanInfo> mRankingList = new ArrayList<>();

    private ClanInfo mClanRank1;
    private ClanInfo mClanRank2;
    private ClanInfo mClanRank3;

    private AdLoader mAdLoader;
    @Nullable
    private NativeAd mUnifiedNativeAd;
    /**
     * The most recently shown dialog from joinClan or showDialog. Each new dialog replaces it, and
     * the button listeners dismiss whatever it holds at the moment of the tap.
     */
    private AlertDialog dialog;

    @Override
    public void cancelClan(final int id) {

    }

    @Override
    public void onStart() {
        // Runs on every start, so each return to the foreground requests a fresh native ad.
        super.onStart();
        initializeAds();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_ranking_clans, container, false);
        ButterKnife.bind(this, mView);

        mAct = getActivity();
        mCtx = getContext();

        // Token, level and category are read only when arguments exist and a context is attached.
        // Otherwise mToken stays null, mViewerLevel stays 0 and mCategoryType stays 0.
        final Bundle bundle = getArguments();
        if (bundle != null && mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
            mCategoryType = bundle.getInt(mCtx.getResources().getString(R.string.params_category_type), 0);
        }

        // The presenter is created after binding and after the argument reads. Any view callbacks
        // that its onStart triggers therefore find bound views and the token already in place.
        mBaseActivity = new BaseActivity(mCtx);
        profileInfoParams = new RankProfileInfo();
        mPresenter = new RankingClansPresenterImpl(this, mCtx);
        mPresenter.onStart();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement RankingView. Any other Activity fails here with
        // ClassCastException before any view is built.
        if (!(context instanceof RankingView)) {
            throw new ClassCastException("Must implement RankingView");
        }

        mView = (RankingView) context;
    }

    @OnClick({R.id.rb_today, R.id.rb_week, R.id.rb_month, R.id.rb_overall, R.id.textViewUserNameRank1, R.id.textViewUserNameRank2,
            R.id.textViewUserNameRank3, R.id.circleImageViewRank1, R.id.circleImageViewRank2, R.id.circleImageViewRank3})
    public void onViewClicked(View view) {
        // Each period button maps to the period code that onTappedPeriod receives.
        switch (view.getId()) {
            case R.id.rb_today:
                onTappedPeriod(1);
                break;

            case R.id.rb_week:
                onTappedPeriod(2);
                break;

            case R.id.rb_month:
                onTappedPeriod(3);
                break;

            case R.id.rb_overall:
                onTappedPeriod(4);
                break;

            case R.id.textViewUserNameRank1:
            case R.id.circleImageViewRank1:
                goToMembers(mClanRank1);
                break;

            case R.id.textViewUserNameRank2:
            case R.id.circleImageViewRank2:
                goToMembers(mClanRank2);
                break;

            case R.id.textViewUserNameRank3:
            case R.id.circleImageViewRank3:
                goToMembers(mClanRank3);
                break;
        }
    }

    /**
     * Builds a RankProfileInfo from the item's user, marks the profile as not live, and starts
     * UserMainActivity with both extras.
     */
    private void goToUserProfile(final RankRockstarsListInfo item) {
        final RankProfileInfo profileInfo = profileInfoParams.getProfileInfo(item.getUser());
        final Bundle bundle = new Bundle();
        bundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_rank_info), profileInfo);
        final Intent intent = new Intent(mCtx, UserMainActivity.class);
        intent.putExtras(bundle);
        mCtx.startActivity(intent);
    }

    private void onTappedPeriod(int category) {
        // Tapping the period already shown does nothing, so no duplicate fetch is made.
        if (mPeriod == category) return;
        // Resets rank numbering, the follow checks and the list, and hides every section until new
        // data arrives. Example: switching from today (1) to week (2) empties the list, so
        // setRanking numbers entries from 4 again.
        mRankID = 4;
        mView.showDialog();
        mChckBoxFollowRank1.setChecked(false);
        mChckBoxFollowRank2.setChecked(false);
        mChckBoxFollowRank3.setChecked(false);
        mRankingList.clear();
        mRankingClansAdapter.notifyDataSetChanged();
        initDataView(View.GONE, View.GONE, View.GONE, View.GONE);
        // mPeriod must change before the request so that later page loads from the scroll listener
        // use the new period.
        mPeriod = category;
        mPresenter.initRanking(mToken, mPeriod, 1, mCategoryType);
    }

    @Override
    public void setUpLayoutManager() {
        // The adapter starts empty, and entries arrive through updateRankList in setRanking. The
        // first request uses period 1 and page 1, which matches the initial mPeriod.
        mRankingClansAdapter = new RankingClansAdapter(new ArrayList<>(), mAct, mCtx, this, null);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewRanking.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewRanking.setAdapter(mRankingClansAdapter);
        mPresenter.initRanking(mToken, 1, 1, mCategoryType);
        // setUpListener must run before this method so that mOnScrollListener is already assigned
        // when it is registered.
        mRcyclerViewRanking.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setUpListener() {
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs only when scrolling stops, so one fling triggers at most one
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mLnrLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = mLnrLayoutManager.getItemCount();

                    // Load the next page once the list can no longer scroll down
                    if (!recyclerView.canScrollVertically(1)) {
                        // No more pages are requested once the list holds more than 100 entries,
                        // or when the presenter reported no next page (mNextPage of 0 or less).
                        if (mRankingList.size() <= 100) {
                            if (mNextPage > 0) {
                                mView.showDialog();
                                mPresenter.initRanking(mToken, mPeriod, mNextPage, mCategoryType);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        };
    }

    @Override
    public void hideDialog() {
        mView.hideDialog();
    }

    @Override
    public void setTopRanking(List<ClanInfo> mListInfo) {
        // Picks the sections by count. One to three clans show the rank list and the podium
        // without the RecyclerView; more than three also show the RecyclerView; zero shows only
        // the no-data view.
        if (mListInfo.size() <= 3 && mListInfo.size() != 0) {
            initDataView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        } else if (mListInfo.size() > 3) {
            initDataView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        }

        // The loop body does not use i; the branches choose slots by list size. Example: with 5
        // clans, both the size >= 2 and size >= 3 branches run, and the last initRankViews call
        // leaves the rank 2 and rank 3 slots visible.
        for (int i = 0; i < mListInfo.size(); i++) {
            // A single clan fills slot 1 and hides slots 2 and 3.
            if (mListInfo.size() == 1) {
                mClanRank1 = mListInfo.get(0);
                initTopClans(mListInfo.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3, View.GONE, View.GONE);
            }

            if (mListInfo.size() >= 2) {
                mClanRank1 = mListInfo.get(0);
                mClanRank2 = mListInfo.get(1);
                initTopClans(mListInfo.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initTopClans(mListInfo.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
                initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3, View.VISIBLE, View.GONE);
            }

            if (mListInfo.size() >= 3) {
                mClanRank1 = mListInfo.get(0);
                mClanRank2 = mListInfo.get(1);
                mClanRank3 = mListInfo.get(2);
                initTopClans(mListInfo.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
                initTopClans(mListInfo.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
                initTopClans(mListInfo.get(2), mCrcleImageViewRank3, mTxtViewUserNameRank3, mTxtViewUserGemsRank3, mTxtViewUserLevelRank3);
                initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2, mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3, View.VISIBLE, View.VISIBLE);
            }
        }
    }

    @Override
    public void setRanking(final List<ClanInfo> mListInfo, final ClanInfo clanInfo) {
        // totalSize counts the whole list received. Because the podium takes three clans, the list
        // accepts at most totalSize - 3 entries.
        totalSize = mListInfo.size();
        // A clan already in the list is removed, so it is added again at the end with a new rank
        // number instead of appearing twice. The catch also lets the search step past null
        // entries, whose getId call throws.
        for (int i = 0; i < mRankingList.size(); i++) {
            try {
                if (mRankingList.get(i).getId().equals(clanInfo.getId())) {
                    mRankingList.remove(i);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds only while the ranked (non-null) entries are below the expected count and the list
        // is at most 100 entries long. Example: with totalSize 10 and 6 clans held, 6 != 7, so the
        // clan is added with the current mRankID; at 7 clans, further calls add nothing.
        if ((mRankingList.size() - Collections.frequency(mRankingList, null) != totalSize - 3) && mRankingList.size() <= 100) {
            mRankingList.add(ClanInfo.getClanList(mRankID++, clanInfo));
            // The whole list is passed again so the adapter shows the new entry.
            mRankingClansAdapter.updateRankList(mRankingList, null);
        }

        // Every call dismisses the host's dialog, whether or not an entry was added.
        hideDialog();
    }

    @Override
    public void goToMembers(final ClanInfo clanInfo) {
        // A podium slot that no clan has filled yet opens nothing.
        if (clanInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_clan_info), clanInfo);
        bundle.putInt(mCtx.getResources().getString(R.string.params_clan_id), clanInfo.getId());
        // Starts ClanMembersActivity for a result, using the clan-profile request code from
        // resources and mAct as the starting Activity.
        mBaseActivity.openActivityForResult(ClanMembersActivity.class, bundle, mCtx.getResources().getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE), mAct);
    }

    @Override
    public void joinClan(final ClanInfo clanInfo) {
        // Viewers below level 2 get a warning dialog; level 2 and above join at once through the
        // presenter.
        if (mViewerLevel < 2) {
            // The cast needs mCtx to be an Activity. If that Activity is finishing, no dialog is
            // built and no join request is made.
            if (!((Activity) mCtx).isFinishing()) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mAct, R.style.Dialog);
                LayoutInflater inflater = LayoutInflater.from(mCtx);
                final View dialogLayout = inflater.inflate(R.layout.dialog_create_clan, null);
                alertBuilder.setView(dialogLayout);
                ImageButton buttonClose = (ImageButton) dialogLayout.findViewById(R.id.ib_create_close);
                TextView txtViewMessage = (TextView) dialogLayout.findViewById(R.id.textViewMessage);
                LinearLayout linearLayoutButton = (LinearLayout) dialogLayout.findViewById(R.id.linearLayoutButton);
                Button btnNegative = (Button) dialogLayout.findViewById(R.id.negativeButton);
                Button btnPositive = (Button) dialogLayout.findViewById(R.id.positiveButton);

                txtViewMessage.setText(mCtx.getResources().getString(R.string.alert_level_2_required));
                btnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
                btnNegative.setText(mCtx.getResources().getString(R.string.text_no));
                buttonClose.setVisibility(View.VISIBLE);
                // With the yes/no row hidden, the close button is the visible control, and it only
                // dismisses the dialog.
                linearLayoutButton.setVisibility(View.GONE);

                buttonClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The dialog is dismissed before the join request is sent, so it is
                        // already gone when the presenter reports back.
                        mPresenter.initJoin(mToken, clanInfo.getId());
                    }
                });

                // The dialog is not cancelable, so the back key and taps outside do not close it;
                // one of its buttons must.
                alertBuilder.setCancelable(false);
                dialog = alertBuilder.create();
                dialog.show();
            }
        } else {
            mPresenter.initJoin(mToken, clanInfo.getId());
        }
    }

    @Override
    public void onFailure() {
        // On a failed fetch, only the no-data view stays visible.
        initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showMessage(String messageBody) {
        mView.showMessage(messageBody);
    }

    @Override
    public void loadFollowList(List<FollowList> mList) {
        // Each follow entry is compared with the three podium user ids. Because of the else-if
        // chain, one entry marks at most one slot and stores its id in that slot's mUnFollowID
        // field.
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Entries with no followed user are skipped, since getId would otherwise be called
                // on null.
                if (mList.get(i).getFollowUser() != null) {
                    if (mList.get(i).getFollowUser().getId().equals(mUserID1)) {
                        mChckBoxFollowRank1.setChecked(true);
                        mUnFollowID1 = mList.get(i).getId();
                    } else if (mList.get(i).getFollowUser().getId().equals(mUserID2)) {
                        mChckBoxFollowRank2.setChecked(true);
                        mUnFollowID2 = mList.get(i).getId();
                    } else if (mList.get(i).getFollowUser().getId().equals(mUserID3)) {
                        mChckBoxFollowRank3.setChecked(true);
                        mUnFollowID3 = mList.get(i).getId();
                    }
                }
            }
        } else {
            // Only an empty list clears the boxes. A non-empty list leaves unmatched boxes as they
            // were, and onTappedPeriod clears them on a period change.
            mChckBoxFollowRank1.setChecked(false);
            mChckBoxFollowRank2.setChecked(false);
            mChckBoxFollowRank3.setChecked(false);
        }
    }

    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    /**
     * Sets all four sections in one call; each argument is View.VISIBLE or View.GONE.
     */
    private void initDataView(final int visRankList, final int visTop, final int visRecyclerView, final int visNoData) {
        mLnrLayoutRankList.setVisibility(visRankList);
        mLnrLayoutTop.setVisibility(visTop);
        mRcyclerViewRanking.setVisibility(visRecyclerView);
        mLnrLayoutNoData.setVisibility(visNoData);
    }

    private void initRankViews(final CircleImageView mCrlImgView1,
                               final TextView mTxtViewName1,
                               final LinearLayout mLnrLayout1,
                               final CheckBox mChckBox1,
                               final CircleImageView mCrlImgView2,
                               final TextView mTxtViewName2,
                               final LinearLayout mLnrLayout2,
                               final CheckBox mChckBox2,
                               final int rank2VisType,
                               final int rank3VisType) {
        // The follow boxes of all three podium slots are always hidden, whatever the visibility
        // arguments. Callers pass the rank 2 views as the first set and the rank 3 views as the
        // second.
        mChckBoxFollowRank1.setVisibility(View.GONE);
        mCrlImgView1.setVisibility(rank2VisType);
        mTxtViewName1.setVisibility(rank2VisType);
        mLnrLayout1.setVisibility(rank2VisType);
        mChckBox1.setVisibility(View.GONE);

        mCrlImgView2.setVisibility(rank3VisType);
        mTxtViewName2.setVisibility(rank3VisType);
        mLnrLayout2.setVisibility(rank3VisType);
        mChckBox2.setVisibility(View.GONE);
    }

    private void initTopClans(final ClanInfo clanInfo, final CircleImageView imageView, final TextView txtViewName, final TextView txtViewGems, TextView txtViewLevelRank) {
        final String clanUrl = clanInfo.getClanImageUrl();
        // Loading through the application context ties the image request to the app's lifecycle
        // rather than this fragment's, so it is not cancelled when the fragment stops. The same
        // icon shows while loading and on error.
        final Context applicationContext = mAct.getApplicationContext();
        Glide.with(applicationContext).load(clanUrl).placeholder(R.mipmap.icon_chumchum).error(R.mipmap.icon_chumchum).into(imageView);
        txtViewName.setText(clanInfo.getName());
        // Formatted with the device locale, so the digits follow the user's language settings.
        txtViewGems.setText(String.format(Locale.getDefault(), "%d", clanInfo.getTotalGem()));
    }

    @Override
    public void setAds() {
        // A null entry is appended only when an ad has loaded and the list holds at most 100
        // entries.
        if (mRankingList.size() <= 100) {
            if (mUnifiedNativeAd != null) {
                mRankingList.add(null);
            }
        }
    }

    @Override
    public void initializeAds() {
        String adUnitId = mCtx.getResources().getString(R.string.adID_prod_native_advanced_ads);

        AdLoader.Builder builder = new AdLoader.Builder(mCtx, adUnitId);
        // A loaded ad is stored and passed to the adapter. If the adapter does not exist yet, the
        // exception is caught and the ad stays only in mUnifiedNativeAd. An ad that arrives after
        // the fragment has left its activity is destroyed at once.
        mAdLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LogUtils.d("TESTING", nativeAd.getBody());
                        LogUtils.d("TESTING", nativeAd.getHeadline());
                        LogUtils.d("TESTING", "rating " + nativeAd.getStarRating());

                        try {
                            if (getActivity() == null) {
                                nativeAd.destroy();
                                return;
                            }
                            if (mUnifiedNativeAd != null && mUnifiedNativeAd != nativeAd) {
                                mUnifiedNativeAd.destroy();
                            }
                            mUnifiedNativeAd = nativeAd;
                            mRankingClansAdapter.loadAds(nativeAd);
                            if (mUnifiedNativeAd == null) {
                                mRankingClansAdapter.initAds(View.GONE, View.INVISIBLE);
                            } else {
                                mRankingClansAdapter.initAds(View.VISIBLE, View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        AdRequest request = new AdRequest.Builder().build();

        // The request configuration is set globally on MobileAds before loadAd, so it applies to
        // this request.
        List<String> testDeviceIds = Collections.singletonList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdLoader.loadAd(request);
    }

    @Override
    public void showDialog() {
        // Uses the same layout and the same Activity cast as joinClan's dialog, but shows the
        // awaiting-approval message, and all three buttons only dismiss it.
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            final View dialogLayout = inflater.inflate(R.layout.dialog_create_clan, null);
            alertBuilder.setView(dialogLayout);
            ImageButton buttonClose = (ImageButton) dialogLayout.findViewById(R.id.ib_create_close);
            TextView txtViewMessage = (TextView) dialogLayout.findViewById(R.id.textViewMessage);
            LinearLayout linearLayoutButton = (LinearLayout) dialogLayout.findViewById(R.id.linearLayoutButton);
            Button btnNegative = (Button) dialogLayout.findViewById(R.id.negativeButton);
            Button btnPositive = (Button) dialogLayout.findViewById(R.id.positiveButton);

            txtViewMessage.setText(mCtx.getResources().getString(R.string.alert_joined_for_approval));
            btnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            btnNegative.setText(mCtx.getResources().getString(R.string.text_no));
            buttonClose.setVisibility(View.VISIBLE);
            linearLayoutButton.setVisibility(View.GONE);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            alertBuilder.setCancelable(false);
            dialog = alertBuilder.create();
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the stored native ad only when a loader was built and an ad has arrived.
        if (mAdLoader != null) {
            if (mUnifiedNativeAd != null) {
                mUnifiedNativeAd.destroy();
            }
        }
    }
}
