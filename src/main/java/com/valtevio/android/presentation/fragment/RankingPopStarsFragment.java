/*
 * Shows one ranking of users for a chosen period: a header with the top three and a paged list
 * below it, with native ads mixed into the list. onCreateView reads the token, user id and
 * category, then asks the presenter for the follow list and for page 1 of the ranking. Results
 * come back through the RankingStarsView callbacks: the header list, single list entries, the next
 * page number and follow pages. mRankingList is shared by those callbacks, the scroll listener and
 * setAds, and it holds null slots for ads. Follow state for the three header users lives in the
 * check boxes, the mUserID, mChumsID and mUnFollowID fields and mMyFollowList, and each change
 * goes back through mPresenter.onTapped with 1 for a checked box and 2 for a cleared one.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.RankPopstarsListInfo;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.domain.model.RankRockstarsListInfo;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.view.RankingView;
import com.valtevio.android.presentation.adapter.RankingBroadcastersAdapter;
import com.valtevio.android.presentation.fragment.view.RankingStarsView;
import com.valtevio.android.presentation.presenter.RankingStarsPresenter;
import com.valtevio.android.presentation.presenter.RankingStarsPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.StringUtils;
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

/**
 * The host must implement RankingView, because onAttach rejects any other context; dialogs and
 * messages are routed to that host.
 */
public class RankingPopStarsFragment extends Fragment implements RankingStarsView {

    /**
     * Built in onCreateView with this fragment as its view. The adapter below is built only in
     * setUpLayoutManager.
     */
    private RankingStarsPresenter mPresenter;
    private RankingBroadcastersAdapter mRankingBroadcastersAdapter;
    private LinearLayoutManager mLnrLayoutManager;
    private Context mCtx;
    private Activity mAct;

    @BindView(R.id.recyclerViewRanking)
    RecyclerView mRcyclerViewRanking;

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

    @BindView(R.id.checkBoxFollowRank1)
    CheckBox mChckBoxFollowRank1;

    @BindView(R.id.checkBoxFollowRank2)
    CheckBox mChckBoxFollowRank2;

    @BindView(R.id.checkBoxFollowRank3)
    CheckBox mChckBoxFollowRank3;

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

    @BindView(R.id.linearLayoutTop)
    LinearLayout mLnrLayoutTop;

    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;

    @BindView(R.id.linearLayoutRankList)
    LinearLayout mLnrLayoutRankList;

    /**
     * Built by setUpListener and registered by setUpLayoutManager, so setUpListener has to run
     * first for scrolling to trigger paging.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * The user's own follow records, merged by id from each loadFollowList page. The header uses
     * them to find the record id that an unfollow must send.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();
    /**
     * Ranked entries below the top three. Null entries are ad slots added by setAds.
     */
    private List<RankPopstarsListInfo> mRankingList = new ArrayList<>();


    /**
     * Local table of followed users. It is emptied on every onCreateView and refilled from follow
     * pages.
     */
    private DBFollowingList dbFollowingList;
    private String mToken;
    /**
     * mRankID starts at 4 because ranks 1 to 3 sit in the header; each list entry takes the next
     * number. mPeriod is 1 for today, 2 for week, 3 for month and 4 for overall. mNextPage comes
     * from setUpNextPage, and 0 stops paging. totalSize is the last reported pagination total.
     */
    private int mRankID = 4, mUserID1, mChumsID1, mUserID2,
            mChumsID2, mUserID3, mChumsID3, mUnFollowID1,
            mUnFollowID2, mUnFollowID3, totalSize, mPeriod = 1,
            mNextPage, mCategoryType, mUserId;

    /**
     * Header entries used when an avatar is tapped. They are set only when the header list has
     * enough entries to fill each slot.
     */
    private RankPopstarsListInfo rank1;
    private RankPopstarsListInfo rank2;
    private RankPopstarsListInfo rank3;

    private RankingView mView;
    /**
     * Turns a ranked user into the parcel that goToUserProfile passes to the profile screen.
     */
    private RankProfileInfo profileInfoParams;
    private AdLoader mAdLoader;
    /**
     * The current native ad, kept so it can be destroyed when a newer one replaces it or in
     * onDestroy.
     */
    private NativeAd mUnifiedNativeAd;

    @OnClick({R.id.rb_today, R.id.rb_week, R.id.rb_month, R.id.rb_overall,
            R.id.checkBoxFollowRank1, R.id.checkBoxFollowRank2, R.id.checkBoxFollowRank3,
            R.id.circleImageViewRank1, R.id.circleImageViewRank2, R.id.circleImageViewRank3})
    public void onViewClicked(View view) {
        // Follow boxes pass the stored ids of their own rank, avatars open that rank's profile,
        // and the radio buttons map to period codes 1 to 4.
        switch (view.getId()) {
            case R.id.checkBoxFollowRank1:
                initFollow(view, mUserID1, mChumsID1, mUnFollowID1);
                break;
            case R.id.checkBoxFollowRank2:
                initFollow(view, mUserID2, mChumsID2, mUnFollowID2);
                break;
            case R.id.checkBoxFollowRank3:
                initFollow(view, mUserID3, mChumsID3, mUnFollowID3);
                break;
            case R.id.circleImageViewRank1:
                goToUserProfile(rank1);
                break;
            case R.id.circleImageViewRank2:
                goToUserProfile(rank2);
                break;
            case R.id.circleImageViewRank3:
                goToUserProfile(rank3);
                break;
            case R.id.rb_month:
                onTappedPeriod(3);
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
            default:
                break;
        }
    }

    private void goToUserProfile(RankPopstarsListInfo rankPopstarsListInfo) {

        Bundle mBundle = new Bundle();
        Intent mIntent = null;
        // The extras' keys come from string resources, so the receiving activity must read the
        // same keys. The live flag is always false from this screen.
        mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
        mBundle.putParcelable(
                mCtx.getResources().getString(R.string.params_rank_info),
                profileInfoParams.getProfileInfo(rankPopstarsListInfo.getUser()));

            mIntent = new Intent(mCtx, UserMainActivity.class);

        mIntent.putExtras(mBundle);
        mCtx.startActivity(mIntent);
    }

    private void onTappedPeriod(int period) {
        // Tapping the period that is already selected does nothing, so the current list is not
        // cleared or reloaded.
        if (mPeriod == period) {
            return;
        } else {
            // Before requesting the new period, the old state is dropped. Rank numbering restarts
            // at 4, the boxes are unchecked until follow data is matched again, and the list is
            // emptied and the adapter notified so no old rows remain. All four areas are hidden
            // until initTopRankPopStarsList picks which to show.
            mRankID = 4;
            mView.showDialog();
            mChckBoxFollowRank1.setChecked(false);
            mChckBoxFollowRank2.setChecked(false);
            mChckBoxFollowRank3.setChecked(false);
            mRankingList.clear();
            mRankingBroadcastersAdapter.notifyDataSetChanged();

            initDataView(View.GONE,
                    View.GONE, View.GONE, View.GONE);

            // mPeriod changes before the request, so later scroll paging asks for the same new
            // period.
            mPeriod = period;
            mPresenter.initRanking(mToken, mPeriod, 1, mCategoryType);
            return;
        }
    }

    private void initFollow(View view, int userID, int chumsID, int unFollowID) {

        // The box has already flipped by the time the click arrives, so an unchecked box means the
        // user chose to unfollow.
        boolean checked = ((CheckBox) view).isChecked();

        if (!checked) {
            // Removes the first follow record whose id equals unFollowID, which is a record id and
            // not a user id. This keeps loadFollowList from re-checking the box from the stale
            // record.
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getId().equals(unFollowID)) {
                    mMyFollowList.remove(i);
                    break;
                }
            }
            // An unfollow sends the follow record id, while a follow sends the user id; in both
            // cases the chums id goes as a string.
            mPresenter.onTapped(mToken, unFollowID, String.valueOf(chumsID), 2);
        } else {
            mPresenter.onTapped(mToken, userID, String.valueOf(chumsID), 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment requests a fresh ad.
        initializeAds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must happen before any @BindView field below is touched.
        View view = inflater.inflate(R.layout.fragment_ranking_broadcasters, container, false);
        ButterKnife.bind(this, view);
        mAct = getActivity();
        mCtx = getContext();

        Bundle mBundle = getArguments();

        // Without arguments or a context, mToken stays null and mUserId and mCategoryType stay 0.
        if (mBundle != null) {

            if (mCtx != null) {
                // The token comes from the "user" prefs file with "" as its default. The user id
                // comes from the file named by filename_user, with 0 as its default.
                mToken = (String) SharePrefsUtils.get(mCtx,
                        "user", "token", "");
                mUserId = (Integer) SharePrefsUtils.get(mCtx,
                        mCtx.getResources().getString(R.string.filename_user), "userID", 0);
                mCategoryType = mBundle.getInt(mCtx.getResources().getString(R.string.params_category_type), 0);
            }
        }

        dbFollowingList = new DBFollowingList(mCtx);
        profileInfoParams = new RankProfileInfo();
        mPresenter = new RankingStarsPresenterImpl(this, mCtx);
        // mView is already set here, because onAttach runs before onCreateView.
        mView.showDialog();
        mPresenter.onStart();
        // The local following table is cleared, and loadFollowList refills it page by page.
        dbFollowingList.deleteRows();
        mRankID = 4;
        if (mMyFollowList.size() > 0)
            mMyFollowList.clear();
        mChckBoxFollowRank1.setChecked(false);
        mChckBoxFollowRank2.setChecked(false);
        mChckBoxFollowRank3.setChecked(false);
        mRankingList.clear();
        dbFollowingList.deleteRows();
        // The follow list is requested from page 1, ahead of ranking page 1 for the current period
        // and category.
        mPresenter.setUpFollowList(mToken, 1, 1);
        mPresenter.initRanking(mToken, mPeriod, 1, mCategoryType);
        // The adapter must exist by this point; only setUpLayoutManager creates it.
        mRankingBroadcastersAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a RankingView fails here with ClassCastException, before any view
        // is built.
        if (context instanceof RankingView) {
            mView = (RankingView) context;

        } else {
            throw new ClassCastException("Must implement RankingView");
        }
    }

    /**
     * Called once per list entry. An entry whose id is already in the list is skipped, so a
     * repeated delivery never shows twice and rank numbers keep matching positions.
     */
    @Override
    public void initRankPopStarsList(Pagination pagination, RankPopstarsListInfo rankPopstarsList) {

        // Each call overwrites totalSize with the total from its own pagination.
        totalSize = pagination.getTotal();
        for (int i = 0; i < mRankingList.size(); i++) {
            // Ad slots are null, so getId on them throws. The catch lets the scan move on past
            // those slots.
            try {
                if (mRankingList.get(i).getId().equals(rankPopstarsList.getId())) {
                    // The dialog is hidden on the duplicate path too, so a repeated entry never
                    // leaves it showing.
                    hideDialog();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list stops growing at totalSize - 3, because the top three live in the header. For
        // example, a total of 50 caps the list at 47 ranked entries. The size <= 100 check lets it
        // grow to at most 101 entries. Null ad entries count only toward that second limit.
        if ((mRankingList.size() - Collections.frequency(mRankingList, null) != (totalSize - 3))) {
            if (mRankingList.size() <= 100) {
                // getRankList builds the stored entry from the next rank number, and ad slots take
                // no number; for example, the first entries become ranks 4 and 5. The adapter
                // receives the whole list on every add.
                mRankingList.add(RankPopstarsListInfo.getRankList(mRankID++,rankPopstarsList));
                mRankingBroadcastersAdapter.updateRankList(mRankingList);
            }
        }

        hideDialog();
    }

    @Override
    public void setAds() {
        // A null slot is added only when an ad has already loaded and the list has at most 100
        // entries. The adapter is not notified here.
        if (mRankingList.size() <= 100)
            if (mUnifiedNativeAd != null)
                mRankingList.add(null);
    }

    /**
     * Loads one native ad each time the fragment starts. A loaded ad replaces and destroys the
     * previous one, is kept for onDestroy and handed to the adapter; one that arrives after the
     * fragment has left its activity is destroyed at once. A failure hides the ad row with
     * initAds(View.GONE, 4).
     */
    @Override
    public void initializeAds() {
        // The ad unit id is read from a string resource.
        String adUnit = mCtx.getResources().getString(R.string.adID_prod_native_advanced_ads);

        mAdLoader = new AdLoader.Builder(mCtx,adUnit)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Logs the ad's body, headline and star rating under the TESTING tag.
                        LogUtils.d("TESTING", nativeAd.getBody());
                        LogUtils.d("TESTING", nativeAd.getHeadline());
                        LogUtils.d("TESTING", "rating " + String.valueOf(nativeAd.getStarRating()));
                        if (getActivity() == null) {
                            nativeAd.destroy();
                            return;
                        }
                        // The identity check keeps the ad that just arrived from being destroyed
                        // if the same object is delivered again.
                        if (mUnifiedNativeAd != null && mUnifiedNativeAd != nativeAd)
                            mUnifiedNativeAd.destroy();
                        mUnifiedNativeAd = nativeAd;
                        try {
                            mRankingBroadcastersAdapter.loadAds(nativeAd);

                            if (mUnifiedNativeAd == null) {
                                mRankingBroadcastersAdapter.initAds(View.GONE, 4);
                            } else {
                                mRankingBroadcastersAdapter.initAds(View.VISIBLE, 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // On failure, the ad row is hidden with the same arguments as the no-ad
                        // case.
                        mRankingBroadcastersAdapter.initAds(View.GONE, 4);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        AdRequest request = new AdRequest.Builder().build();
        // The configuration is set globally through MobileAds before the load, with a fixed
        // one-entry test device list.
        List<String> testDevices = Collections.singletonList("C1F92417FC800051A7D5A37E4B1082B9");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        mAdLoader.loadAd(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The held ad is destroyed only if a loader was ever built; mUnifiedNativeAd stays null
        // when no ad has arrived.
        if (mAdLoader != null) {
            if (mUnifiedNativeAd != null)
                mUnifiedNativeAd.destroy();
        }
    }

    @Override
    public void setUpLayoutManager() {

        // Setting up the list also requests the follow list from page 1.
        mPresenter.setUpFollowList(mToken, 1, 1);
        // The adapter starts with an empty list and is fed through updateRankList; mUserId is
        // passed as read in onCreateView.
        mRankingBroadcastersAdapter = new RankingBroadcastersAdapter(
                new ArrayList<>(),
                mCtx, this, mUserId
        );
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewRanking.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewRanking.setAdapter(mRankingBroadcastersAdapter);
        mRcyclerViewRanking.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setUpListener() {

        mOnScrollListener = new RecyclerView.OnScrollListener() {

            // Records whether the last scroll moved down, meaning dy was greater than 0.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load the next page once the list is scrolled to the bottom
                    int lastVisibleItem = mLnrLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = mLnrLayoutManager.getItemCount();
                    // Paging fires when scrolling stops at the very bottom, the list has at most
                    // 100 entries, and a positive next page is known. Stopping at the bottom again
                    // repeats the request for the same mNextPage until setUpNextPage changes it.
                    // Entries that come back twice are dropped by the id check in
                    // initRankPopStarsList.
                    if (!recyclerView.canScrollVertically(1)
                            && (mRankingList.size() <= 100)
                            && (mNextPage > 0)) {
                        mView.showDialog();
                        mPresenter.initRanking(mToken, mPeriod, mNextPage, mCategoryType);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        };
    }

    @Override
    public void onTappedFollow(Integer userID, String chumsID, String message) {
        // Forwards the follow with action 1; the message argument is not used.
        mPresenter.onTapped(mToken, userID, chumsID, 1);
    }

    @Override
    public void onTappedUnFollow(Integer userID, String chumsID, String message) {
        // Besides the unfollow request, the user is removed from the local table by user id.
        mPresenter.onTapped(mToken, userID, chumsID, 2);
        dbFollowingList.deleteUser(userID);
    }

    @Override
    public void loadFollowList(Pagination mPagination, int nextPage, List<FollowList> mFollowList) {

        LogUtils.d("BROADCASTERS", String.valueOf(mMyFollowList.size()));
        for (int i = 0; i < mFollowList.size(); i++) {
            // Follow records without a follow user are skipped for both the local list and the
            // table.
            if (mFollowList.get(i).getFollowUser() != null) {
                // Merging stops once the local list reaches the reported total. A record with the
                // same id is replaced rather than added twice. For example, with a total of 2 and
                // two records already held, a new page adds nothing to the list but can still fill
                // the table.
                if (mMyFollowList.size() != mPagination.getTotal()) {

                    for (int j = 0; j < mMyFollowList.size(); j++) {

                        if (mFollowList.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                            mMyFollowList.remove(j);
                            break;
                        }
                    }
                    mMyFollowList.add(mFollowList.get(i));
                }

                // The table is checked by followed user id, so a user already stored is not
                // inserted again.
                if (!dbFollowingList.checkDuplicate(mFollowList.get(i).getFollowUserId())) {

                    dbFollowingList.insertFollowingList(mFollowList.get(i).getId(),
                            mFollowList.get(i).getFollowUserId(),
                            mFollowList.get(i).getFollowUser().getChumsId());
                }
            }

        }
        // Check the follow boxes of the top three that are already followed
        for (int i = 0; i < mMyFollowList.size(); i++) {
            // Each record matches at most one header slot, trying rank 1, then 2, then 3. A match
            // checks the box and stores the record id for an unfollow. Boxes are never cleared
            // here; only onCreateView, onTappedPeriod and the user's tap clear them.
            if (mMyFollowList.get(i).getFollowUser() != null) {
                if (mMyFollowList.get(i).getFollowUser().getId().equals(mUserID1)) {
                    mChckBoxFollowRank1.setChecked(true);
                    mUnFollowID1 = mMyFollowList.get(i).getId();
                } else if (mMyFollowList.get(i).getFollowUser() != null) {
                    if (mMyFollowList.get(i).getFollowUser().getId().equals(mUserID2)) {
                        mChckBoxFollowRank2.setChecked(true);
                        mUnFollowID2 = mMyFollowList.get(i).getId();
                    } else if (mMyFollowList.get(i).getFollowUser() != null) {
                        if (mMyFollowList.get(i).getFollowUser().getId().equals(mUserID3)) {
                            mChckBoxFollowRank3.setChecked(true);
                            mUnFollowID3 = mMyFollowList.get(i).getId();
                        }
                    }
                }
            }
        }
        mRankingBroadcastersAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpFollow(boolean isOkay) {
        // After a successful follow change, the follow list is reloaded from page 1 so the header
        // boxes and ids follow the server state.
        if (isOkay)
            mPresenter.setUpFollowList(mToken, 1, 1);
    }

    @Override
    public void hideDialog() {
        mView.hideDialog();
    }

    @Override
    public void onFailure() {
        // A failure shows only the no-data area; the dialog is not hidden here.
        initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    /**
     * Fan and rock-star callbacks are left empty, because this fragment fills its views only from
     * pop-star data.
     */
    @Override
    public void initTopRankBroadcasterFansList(Pagination pagination, List<RankBroadcasterFansInfo> rankBroadcasterFansList) {

    }

    @Override
    public void initRankBroadcasterFansList(Pagination pagination, RankBroadcasterFansInfo rankBroadcasterFansList) {

    }

    @Override
    public void initTopRankPopStarsList(Pagination pagination, List<RankPopstarsListInfo> rankPopstarsList) {

        // With a total of 3 or less and a non-empty list, the header shows and the recycler is
        // hidden. For example, a total of 2 shows only the header. A total above 3 shows all three
        // areas, and anything else shows the no-data area.
        if (pagination.getTotal() <= 3 && rankPopstarsList.size() != 0)
            initDataView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        else if (pagination.getTotal() > 3)
            initDataView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        else
            initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);


        // A single entry fills slot 1 and hides slots 2 and 3.
        if (rankPopstarsList.size() == 1) {
            rank1 = rankPopstarsList.get(0);
            mUserID1 = rankPopstarsList.get(0).getUserId();
            mChumsID1 = rankPopstarsList.get(0).getUser().getChumsId();
            initTopChummies(rankPopstarsList.get(0),
                    mCrcleImageViewRank1,
                    mTxtViewUserNameRank1,
                    mTxtViewUserGemsRank1,
                    mTxtViewUserLevelRank1);
            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2,
                    mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3,
                    mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.GONE, View.GONE);

        }
        // Two or more entries fill slots 1 and 2 and hide slot 3. With three or more, the next
        // block sets slots 1 and 2 again and shows slot 3, so its visibility wins. Entries past
        // the third are not used here.
        if (rankPopstarsList.size() >= 2) {
            rank1 = rankPopstarsList.get(0);
            rank2 = rankPopstarsList.get(1);
            mUserID1 = rankPopstarsList.get(0).getUserId();
            mChumsID1 = rankPopstarsList.get(0).getUser().getChumsId();

            mUserID2 = rankPopstarsList.get(1).getUserId();
            mChumsID2 = rankPopstarsList.get(1).getUser().getChumsId();

            initTopChummies(rankPopstarsList.get(0),
                    mCrcleImageViewRank1,
                    mTxtViewUserNameRank1,
                    mTxtViewUserGemsRank1,
                    mTxtViewUserLevelRank1);
            initTopChummies(rankPopstarsList.get(1),
                    mCrcleImageViewRank2,
                    mTxtViewUserNameRank2,
                    mTxtViewUserGemsRank2,
                    mTxtViewUserLevelRank2);

            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2,
                    mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3,
                    mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.VISIBLE, View.GONE);
        }

        if (rankPopstarsList.size() >= 3) {
            rank1 = rankPopstarsList.get(0);
            rank2 = rankPopstarsList.get(1);
            rank3 = rankPopstarsList.get(2);
            mUserID1 = rankPopstarsList.get(0).getUserId();
            mChumsID1 = rankPopstarsList.get(0).getUser().getChumsId();

            mUserID2 = rankPopstarsList.get(1).getUserId();
            mChumsID2 = rankPopstarsList.get(1).getUser().getChumsId();

            mUserID3 = rankPopstarsList.get(2).getUserId();
            mChumsID3 = rankPopstarsList.get(2).getUser().getChumsId();

            initTopChummies(rankPopstarsList.get(0),
                    mCrcleImageViewRank1,
                    mTxtViewUserNameRank1,
                    mTxtViewUserGemsRank1,
                    mTxtViewUserLevelRank1);
            initTopChummies(rankPopstarsList.get(1),
                    mCrcleImageViewRank2,
                    mTxtViewUserNameRank2,
                    mTxtViewUserGemsRank2,
                    mTxtViewUserLevelRank2);
            initTopChummies(rankPopstarsList.get(2),
                    mCrcleImageViewRank3,
                    mTxtViewUserNameRank3,
                    mTxtViewUserGemsRank3,
                    mTxtViewUserLevelRank3);

            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2,
                    mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3,
                    mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.VISIBLE, View.VISIBLE);
        }

        // The follow list is reloaded after the header ids are set, so loadFollowList can match
        // the new top three and check their boxes.
        mPresenter.setUpFollowList(mToken, 1, 1);
        hideDialog();
    }

    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        // Walks the follow pages one after another. For example, on current page 1 with a next
        // page of 2, page 2 is requested, and a next page of 0 ends the chain.
        if (nextPage != 0) {
            if (nextPage != pagination.getCurrentPage()) {
                mPresenter.setUpFollowList(mToken, 1, nextPage);
            }
        }
    }

    @Override
    public void setUpNextPage(int next) {
        // A value of 0 or less keeps the scroll listener from requesting more ranking pages.
        mNextPage = next;
    }

    /**
     * The first argument sets mLnrLayoutRankList, then come the header, the recycler and the
     * no-data area.
     */
    private void initDataView(int layoutManager,
                              int layoutTop, int recyclerView, int layoutNoData) {
        mLnrLayoutRankList.setVisibility(layoutManager);
        mLnrLayoutTop.setVisibility(layoutTop);
        mRcyclerViewRanking.setVisibility(recyclerView);
        mLnrLayoutNoData.setVisibility(layoutNoData);
    }

    /**
     * Callers pass slot 2's views first and slot 3's second, so visibility1 governs rank 2 and
     * visibility2 governs rank 3.
     */
    private void initRankViews(CircleImageView imageViewRank1,
                               TextView txtViewRank1, LinearLayout lynLayoutRank1,
                               CheckBox chkBoxRank1, CircleImageView imageViewRank2,
                               TextView txtViewRank2, LinearLayout lynLayoutRank2,
                               CheckBox chkBoxRank2,
                               int visibility1, int visibility2) {
        imageViewRank1.setVisibility(visibility1);
        txtViewRank1.setVisibility(visibility1);
        lynLayoutRank1.setVisibility(visibility1);
        chkBoxRank1.setVisibility(visibility1);
        imageViewRank2.setVisibility(visibility2);
        txtViewRank2.setVisibility(visibility2);
        lynLayoutRank2.setVisibility(visibility2);
        chkBoxRank2.setVisibility(visibility2);
    }

    private void initTopChummies(RankPopstarsListInfo rankPopstarsList,
                                 CircleImageView circleImageView,
                                 TextView txtViewrank, TextView txtviewUserGems,
                                 TextView txtViewUserLevelRank) {

        // Loads through the application context, so the request follows the application lifecycle
        // rather than the fragment's. The same icon serves as placeholder and error image.
        Glide.with(mAct.getApplicationContext())
                .load(rankPopstarsList.getUser().getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .error(R.mipmap.icon_chumchum)

                .into(circleImageView);


        // A clan prefix is shown in bold before the name, and it is removed from the name if the
        // name already starts with it and a space. For example, prefix "AB" with the name "AB Sam"
        // or "Sam" both give "<b>AB</b> Sam".
        if (rankPopstarsList.getUser().getClanPrefix() != null) {

            if (!rankPopstarsList.getUser().getName().startsWith(rankPopstarsList.getUser().getClanPrefix() + " ")) {
                StringUtils.initHTML(txtViewrank, "<b>" +
                        rankPopstarsList.getUser().getClanPrefix() +
                        "</b> " + rankPopstarsList.getUser().getName());


            } else {
                String name = rankPopstarsList.getUser().getName().substring((rankPopstarsList.getUser().getClanPrefix() + " ").length());
                try {
                    StringUtils.initHTML(txtViewrank, "<b>" +
                            rankPopstarsList.getUser().getClanPrefix() +
                            "</b> " + name);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } else {
            txtViewrank.setText(rankPopstarsList.getUser().getName());
        }

        // The gems view shows the entry's current experience and the level view shows the user's
        // broadcaster level, both formatted as integers in the default locale.
        txtviewUserGems.setText(String.format(Locale.getDefault(), "%d", rankPopstarsList.getCurrentExperience()));

        txtViewUserLevelRank.setText(String.format(Locale.getDefault(), "%d", rankPopstarsList.getUser().getBroadcasterLevel()));
    }

    /**
     * Rock-star callbacks are left empty; this fragment shows only pop-star rankings.
     */
    @Override
    public void initRankRockStarsList(Pagination pagination, RankRockstarsListInfo rankRockstarsList) {

    }

    @Override
    public void initTopRankRockStarsList(Pagination pagination, List<RankRockstarsListInfo> rankRockstarsList) {

    }

}
