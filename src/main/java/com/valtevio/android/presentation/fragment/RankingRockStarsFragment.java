/*
 * Shows a ranking with a three-slot header for the top entries and a paged list below it, fed by a
 * presenter through the RankingStarsView callbacks. onCreateView reads the token and user id from
 * shared preferences and empties the local following table. It then asks the presenter for page 1
 * of the follow list and page 1 of the ranking for the current period and category. The presenter
 * answers through initTopRankRockStarsList, initRankRockStarsList, loadFollowList and
 * setUpNextPage, which fill the header, append rows, tick the header follow boxes and store the
 * next page for the scroll listener. Period buttons reset the numbering and the list, then request
 * page 1 again. A native ad loaded on each onStart is handed to the adapter and can be added to
 * the list as a null entry.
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
import com.valtevio.android.presentation.adapter.RankingGiversAdapter;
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

public class RankingRockStarsFragment extends Fragment implements RankingStarsView {

    private RankingView mView;
    private Activity mAct;
    private Context mCtx;
    private String mToken;
    private RankingStarsPresenter mPresenter;
    /**
     * Selected period: 1 today, 2 week, 3 month, 4 overall, matching the values onViewClicked
     * passes to onTappedPeriod.
     */
    private int mPeriod = 1;
    /**
     * Rank number given to the next list row. It starts at 4 because ranks 1 to 3 sit in the
     * header, and it is reset to 4 whenever the list is rebuilt.
     */
    private int mRankID = 4;
    private int mUserId;
    /**
     * Page to request when the list is scrolled to its end; the scroll listener loads nothing
     * while this is 0 or less.
     */
    private int mNextPage;
    private int mCategoryType;
    /**
     * Total from the last ranking page's pagination, used to stop appending once the list holds
     * every entry below the top three.
     */
    private int totalSize;

    /**
     * Local copy of the user's follow records, used to tick the header checkboxes and to find the
     * record id that an unfollow needs.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();

    /**
     * Rows shown below the header; may hold null entries that setAds adds as ad placeholders.
     */
    private List<RankRockstarsListInfo> mRankingList = new ArrayList<>();

    private LinearLayoutManager mLnrLayoutManager;
    private RankingGiversAdapter mRankingGiversAdapter;

    private RecyclerView.OnScrollListener mOnScrollListener;

    private RankProfileInfo profileInfoParams;

    /**Variables for Top Ranking*/
    private int mUserID1, mUserID2, mUserID3;

    /**
     * Chums ids of the three header users, sent as strings with follow and unfollow requests.
     */
    private int mChumsID1, mChumsID2, mChumsID3;

    /**
     * Ids of the follow records, not of the users, for the header users. loadFollowList sets them
     * and header unfollow requests send them.
     */
    private int mUnFollowID1, mUnFollowID2, mUnFollowID3;

    /**
     * Header entries opened by goToUserProfile when their avatar is tapped; each stays null until
     * a top list fills that slot.
     */
    private RankRockstarsListInfo rank1, rank2, rank3;

    /**Admob Native Advanced*/
    private AdLoader mAdLoader;
    private NativeAd mUnifiedNativeAd;

    /**Local database for followings*/
    private DBFollowingList dbFollowingList;

    @BindView(R.id.recyclerViewRanking)
    RecyclerView mRcyclerViewRanking;
    @BindView(R.id.circleImageViewRank1)
    CircleImageView mCrcleImageViewRank1;
    @BindView(R.id.circleImageViewRank2)
    CircleImageView mCrcleImageViewRank2;
    @BindView(R.id.circleImageViewRank3)
    CircleImageView mCrcleImageViewRank3;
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
    @BindView(R.id.linearLayoutRank1)
    LinearLayout mLnrLayoutRank1;
    @BindView(R.id.linearLayoutRank2)
    LinearLayout mLnrLayoutRank2;
    @BindView(R.id.linearLayoutRank3)
    LinearLayout mLnrLayoutRank3;
    @BindView(R.id.linearLayoutTop)
    LinearLayout mLnrLayoutTop;
    @BindView(R.id.linearLayoutRankList)
    LinearLayout mLnrLayoutRankList;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.checkBoxFollowRank1)
    CheckBox mChckBoxFollowRank1;
    @BindView(R.id.checkBoxFollowRank2)
    CheckBox mChckBoxFollowRank2;
    @BindView(R.id.checkBoxFollowRank3)
    CheckBox mChckBoxFollowRank3;

    @Override
    public void onStart() {
        super.onStart();
        // A new AdLoader and request are built on every start, so returning to the fragment loads
        // a fresh native ad.
        initializeAds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking_givers, container, false);
        ButterKnife.bind(this, rootView);

        mAct = getActivity();
        mCtx = getContext();

        Bundle bundle = getArguments();
        // Without arguments the token stays null, the user id stays 0 and the category 0, yet the
        // requests below still go out.
        if(bundle != null && mCtx != null){
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mUserId = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "userID", 0);
            mCategoryType = bundle.getInt(mCtx.getResources().getString(R.string.params_category_type), 0);
        }

        dbFollowingList = new DBFollowingList(mCtx);
        profileInfoParams = new RankProfileInfo();
        mPresenter = new RankingStarsPresenterImpl(this, mCtx);
        mView.showDialog();
        // The adapter notified below and the scroll listener are created in setUpListener and
        // setUpLayoutManager, so the presenter's onStart is expected to have called both, in that
        // order, before this method goes on.
        mPresenter.onStart();
        // The following table is emptied so that loadFollowList can rebuild it from the server's
        // answers.
        dbFollowingList.deleteRows();
        mRankID = 4;

        if(mMyFollowList.size() > 0){
            mMyFollowList.clear();
        }

        mChckBoxFollowRank1.setChecked(false);
        mChckBoxFollowRank2.setChecked(false);
        mChckBoxFollowRank3.setChecked(false);

        mRankingList.clear();
        dbFollowingList.deleteRows();
        // Only page 1 of each is asked for here; initAllFollowList keeps pulling further follow
        // pages, and the scroll listener pulls further ranking pages.
        mPresenter.setUpFollowList(mToken, 1, 1);
        mPresenter.initRanking(mToken, mPeriod, 1, mCategoryType);
        mRankingGiversAdapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RankingView, which supplies the progress dialog and
        // messages; any other host fails at attach time.
        if (context instanceof RankingView) {
            mView = (RankingView) context;
        } else {
            throw new ClassCastException("Must implement RankingView");
        }
    }

    @OnClick({R.id.checkBoxFollowRank1, R.id.checkBoxFollowRank2, R.id.checkBoxFollowRank3,
            R.id.circleImageViewRank1, R.id.circleImageViewRank2, R.id.circleImageViewRank3,
            R.id.rb_today, R.id.rb_week, R.id.rb_month, R.id.rb_overall})
    public void onViewClicked(View view) {
        // Checkbox ids follow or unfollow a header user, avatar ids open that user's profile, and
        // period ids map to the codes 1 to 4.
        switch (view.getId()) {
            case R.id.checkBoxFollowRank1: {
                initFollow(view, mUserID1, mChumsID1, mUnFollowID1);
                break;
            }
            case R.id.checkBoxFollowRank2: {
                initFollow(view, mUserID2, mChumsID2, mUnFollowID2);
                break;
            }
            case R.id.checkBoxFollowRank3: {
                initFollow(view, mUserID3, mChumsID3, mUnFollowID3);
                break;
            }
            case R.id.circleImageViewRank1: {
                goToUserProfile(rank1);
                break;
            }
            case R.id.circleImageViewRank2: {
                goToUserProfile(rank2);
                break;
            }
            case R.id.circleImageViewRank3: {
                goToUserProfile(rank3);
                break;
            }
            case R.id.rb_today: {
                onTappedPeriod(1);
                break;
            }
            case R.id.rb_week: {
                onTappedPeriod(2);
                break;
            }
            case R.id.rb_month: {
                onTappedPeriod(3);
                break;
            }
            case R.id.rb_overall: {
                onTappedPeriod(4);
                break;
            }
        }
    }

    private void goToUserProfile(RankRockstarsListInfo rank){
        // The profile opens with is-live set to false and a profile object that RankProfileInfo
        // builds from the entry's user.
        Bundle bundle = new Bundle();
        bundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_rank_info), profileInfoParams.getProfileInfo(rank.getUser()));
        Intent intent = new Intent(mCtx, UserMainActivity.class);
        intent.putExtras(bundle);
        mCtx.startActivity(intent);
    }

    private void onTappedPeriod(int period){
        // Tapping the period already shown does nothing, so no duplicate request is sent.
        if(mPeriod == period)
            return;

        // Everything tied to the old period is reset: numbering goes back to 4, header boxes are
        // unticked, rows are cleared and every panel is hidden until the new top list decides what
        // to show.
        mRankID = 4;
        mView.showDialog();
        mChckBoxFollowRank1.setChecked(false);
        mChckBoxFollowRank2.setChecked(false);
        mChckBoxFollowRank3.setChecked(false);

        mRankingList.clear();
        mRankingGiversAdapter.notifyDataSetChanged();
        initDataView(View.GONE, View.GONE, View.GONE, View.GONE);
        // mPeriod is updated before the request so that later pages asked for by the scroll
        // listener use the new period too.
        mPeriod = period;

        mPresenter.initRanking(mToken, mPeriod, 1, mCategoryType);
    }

    private void initFollow(View view, int userID, int chumsID, int unFollowID){
        // The click listener runs after the checkbox has toggled, so isChecked is the state the
        // user just chose. Ticked sends a follow (action 1), unticked sends an unfollow (action
        // 2).
        CheckBox checkBox = (CheckBox) view;

        if(checkBox.isChecked()){
            /**Follow User*/
            mPresenter.onTapped(mToken, userID, String.valueOf(chumsID), 1);
        } else {

            /**Unfollow User*/
            for(int i=0; i < mMyFollowList.size(); i++){
                // The record is dropped locally by its follow-record id before the unfollow
                // request, so a later loadFollowList does not tick the box again from the old
                // copy.
                if(mMyFollowList.get(i).getId().equals(unFollowID)){
                    mMyFollowList.remove(i);
                    break;
                }
            }

            // Unfollow sends the follow-record id rather than the user id, which is why the
            // mUnFollowID values must first be set by loadFollowList.
            mPresenter.onTapped(mToken, unFollowID, String.valueOf(chumsID), 2);
        }
    }

    @Override
    public void setUpLayoutManager() {
        // The adapter starts empty and receives rows through updateRankList. It also gets this
        // fragment so that row taps come back through onTappedFollow and onTappedUnFollow.
        mRankingGiversAdapter = new RankingGiversAdapter(new ArrayList<RankRockstarsListInfo>(), mCtx, this, mUserId);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewRanking.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewRanking.setAdapter(mRankingGiversAdapter);
        // setUpListener must have run first so that mOnScrollListener is already built when it is
        // attached here.
        mRcyclerViewRanking.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setUpListener() {
        mOnScrollListener = new RecyclerView.OnScrollListener() {

            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling stops, so a single fling asks for at most one
                // page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int lastVisibleItemPosition = mLnrLayoutManager.findLastVisibleItemPosition();
                    int itemCount = mLnrLayoutManager.getItemCount();

                    // Load the next page once the list can no longer scroll down
                    if(!recyclerView.canScrollVertically(1)){
                        // Paging stops once the list passes 100 rows or when setUpNextPage has
                        // stored 0 or less. For example, with 100 rows and next page 3, page 3 is
                        // requested; with 101 rows nothing is.
                        if(mRankingList.size() <= 100){
                            if(mNextPage > 0){
                                mView.showDialog();
                                mPresenter.initRanking(mToken, mPeriod, mNextPage, mCategoryType);
                            }
                        }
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
    public void onTappedFollow(Integer userID, String chumsId, String message) {
        // Follow taps from list rows go straight to the presenter with action 1; refreshing the
        // follow list is left to setUpFollow.
        mPresenter.onTapped(mToken, userID, chumsId, 1);
    }

    @Override
    public void onTappedUnFollow(Integer userID, String chumsId, String message){
        mPresenter.onTapped(mToken, userID, chumsId, 2);
        // Row unfollows also remove the user from the local following table by user id, while
        // header unfollows only change mMyFollowList.
        dbFollowingList.deleteUser(userID);
    }

    @Override
    public void initRankRockStarsList(Pagination pagination, RankRockstarsListInfo user) {
        // Each call brings a single entry together with the pagination of its page.
        totalSize = pagination.getTotal();

        /**For Duplication*/
        for(int i=0; i < mRankingList.size(); i++){
            // An entry already listed for the same user is kept and the repeat is skipped, so a
            // user never appears twice and rank numbers keep matching positions. The catch lets
            // the scan pass null ad placeholders, whose getUserId call throws.
            try {
                if(mRankingList.get(i).getUserId().equals(user.getUserId())){
                    hideDialog();
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Rows are added until the count of ranked (non-null) rows equals the total minus the three
        // header users, and only while the list holds at most 100 rows. For example, with a total
        // of 10 the seventh row is the last one, and the rows are numbered 4 to 10.
        if (mRankingList.size() - Collections.frequency(mRankingList, null) != totalSize - 3) {
            if (mRankingList.size() <= 100) {
                // mRankID++ numbers this row and advances the counter for the next one.
                mRankingList.add(RankRockstarsListInfo.getRankList(mRankID++, user));
                mRankingGiversAdapter.updateRankList(mRankingList);
            }
        }

        hideDialog();
    }

    @Override
    public void setAds() {
        // A null row is appended only when an ad has been loaded and the list is within its
        // 100-row limit; the adapter is not notified here.
        if(mRankingList.size() <= 100){
            if(mUnifiedNativeAd != null){
                mRankingList.add(null);
            }
        }
    }

    @Override
    public void initializeAds() {
        mCtx.getResources().getString(R.string.adID_prod_native_advanced_ads);
        // Builds a loader for one native ad, using the ad unit id from resources; the callback
        // destroys the ad it replaces, stores the new one and passes it to the adapter; an ad that
        // arrives after the fragment has left its activity is destroyed at once.
        mAdLoader = new AdLoader.Builder(mCtx, mCtx.getResources().getString(R.string.adID_prod_native_advanced_ads))
            .forNativeAd(unifiedNativeAd -> {
                // Hand the loaded ad to the adapter.
                LogUtils.d("TESTING", unifiedNativeAd.getBody());
                LogUtils.d("TESTING", unifiedNativeAd.getHeadline());
                LogUtils.d("TESTING", "rating "+unifiedNativeAd.getStarRating());

                if (getActivity() == null) {
                    unifiedNativeAd.destroy();
                    return;
                }
                if (mUnifiedNativeAd != null && mUnifiedNativeAd != unifiedNativeAd) {
                    mUnifiedNativeAd.destroy();
                }
                mUnifiedNativeAd = unifiedNativeAd;

                // Adapter calls are wrapped so that a failure there is logged instead of escaping
                // the ad callback.
                try {
                    mRankingGiversAdapter.loadAds(mUnifiedNativeAd);
                    // While the loader is still fetching, the adapter gets GONE and INVISIBLE;
                    // after that it gets VISIBLE for both. What the two values control is decided
                    // by the adapter's initAds.
                    if(mAdLoader.isLoading()){
                        mRankingGiversAdapter.initAds(View.GONE, View.INVISIBLE);
                    } else {
                        mRankingGiversAdapter.initAds(View.VISIBLE, View.VISIBLE);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            })
            .withAdListener(new AdListener() {
                // Load failures are ignored, so mUnifiedNativeAd keeps its earlier value, and
                // setAds adds no placeholder if no ad ever loaded.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }
            })
            .withNativeAdOptions(new NativeAdOptions.Builder()
                .build())
            .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        // The test device list goes into the global MobileAds configuration before the request, so
        // it applies to this request and later ones in the process.
        List<String> testDeviceIds = Collections.singletonList("C18D7F3416DF088068B5E4A8BC5D9AEF");
        RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdLoader.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an ad that actually loaded is destroyed when the fragment goes away.
        if(mAdLoader != null){
            if(mUnifiedNativeAd != null){
                mUnifiedNativeAd.destroy();
            }
        }
    }

    @Override
    public void setUpFollow(boolean fromFollow) {
        // After a follow action the whole follow list is fetched again from page 1, so the
        // checkboxes and the local table catch up.
        if(fromFollow){
            mPresenter.setUpFollowList(mToken, 1, 1);
        }
    }

    @Override
    public void hideDialog() {
        mView.hideDialog();
    }

    @Override
    public void onFailure() {
        // On a failed request only the no-data panel is shown; rows already in mRankingList stay
        // in memory.
        initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void initRankBroadcasterFansList(Pagination pagination, RankBroadcasterFansInfo user) {

    }

    @Override
    public void initRankPopStarsList(Pagination pagination, RankPopstarsListInfo user) {
    }

    @Override
    public void initTopRankBroadcasterFansList(Pagination pagination, List<RankBroadcasterFansInfo> list) {
    }

    @Override
    public void initTopRankPopStarsList(Pagination pagination, List<RankPopstarsListInfo> list) {
    }

    @Override
    public void initTopRankRockStarsList(Pagination pagination, List<RankRockstarsListInfo> topRankingList) {
        // Visibility follows the total count. A total of up to 3 with at least one result shows
        // the header only, more than 3 adds the list, and an empty result shows the no-data panel.
        // For example, a total of 2 shows the header with slots 1 and 2.
        if(pagination.getTotal() <= 3 && topRankingList.size() != 0){
            initDataView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        } else if(pagination.getTotal() > 3) {
            initDataView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        }

        // Exactly one entry fills slot 1 and hides slots 2 and 3.
        if(topRankingList.size() == 1){
            rank1 = topRankingList.get(0);
            mUserID1 = topRankingList.get(0).getUserId();
            mChumsID1 = topRankingList.get(0).getUser().getChumsId();

            initTopChummies(topRankingList.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.GONE, View.GONE);
        }

        // Two or more entries fill slots 1 and 2 and hide slot 3. With three entries the next
        // block runs as well and makes slot 3 visible.
        if(topRankingList.size() >=2){
            rank1 = topRankingList.get(0);
            rank2 = topRankingList.get(1);
            mUserID1 = topRankingList.get(0).getUserId();
            mChumsID1 = topRankingList.get(0).getUser().getChumsId();
            mUserID2 = topRankingList.get(1).getUserId();
            mChumsID2 = topRankingList.get(1).getUser().getChumsId();

            initTopChummies(topRankingList.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
            initTopChummies(topRankingList.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.VISIBLE, View.GONE);
        }

        if(topRankingList.size() >= 3){
            rank1 = topRankingList.get(0);
            rank2 = topRankingList.get(1);
            rank3 = topRankingList.get(2);
            mUserID1 = topRankingList.get(0).getUserId();
            mChumsID1 = topRankingList.get(0).getUser().getChumsId();
            mUserID2 = topRankingList.get(1).getUserId();
            mChumsID2 = topRankingList.get(1).getUser().getChumsId();
            mUserID3 = topRankingList.get(2).getUserId();
            mChumsID3 = topRankingList.get(2).getUser().getChumsId();

            initTopChummies(topRankingList.get(0), mCrcleImageViewRank1, mTxtViewUserNameRank1, mTxtViewUserGemsRank1, mTxtViewUserLevelRank1);
            initTopChummies(topRankingList.get(1), mCrcleImageViewRank2, mTxtViewUserNameRank2, mTxtViewUserGemsRank2, mTxtViewUserLevelRank2);
            initTopChummies(topRankingList.get(2), mCrcleImageViewRank3, mTxtViewUserNameRank3, mTxtViewUserGemsRank3, mTxtViewUserLevelRank3);
            initRankViews(mCrcleImageViewRank2, mTxtViewUserNameRank2, mLnrLayoutRank2, mChckBoxFollowRank2,
                    mCrcleImageViewRank3, mTxtViewUserNameRank3, mLnrLayoutRank3, mChckBoxFollowRank3,
                    View.VISIBLE, View.VISIBLE);
        }

        // The follow list is requested again now that mUserID1 to mUserID3 hold the new top users,
        // because loadFollowList ticks the header boxes by comparing against those ids.
        mPresenter.setUpFollowList(mToken, 1, 1);
        hideDialog();
    }

    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        // Keeps asking for follow pages until the presenter reports next page 0 or the same page
        // as the current one, so pages are pulled one after another.
        if(nextPage != 0 && nextPage != pagination.getCurrentPage()){
            mPresenter.setUpFollowList(mToken, 1, nextPage);
        }
    }

    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> userList) {
        LogUtils.d("GIVERS", "" + mMyFollowList.size());
        // Only records that carry a followed user are used. Each one replaces any local record
        // with the same id, and no records are added once the local list reaches the reported
        // total.
        for(int i=0; i < userList.size(); i++){
            if(userList.get(i).getFollowUser() != null){
                if(mMyFollowList.size() != pagination.getTotal()){
                    for(int j=0; j < mMyFollowList.size(); j++){
                        if(userList.get(i).getId().equals(mMyFollowList.get(j).getId())){
                            mMyFollowList.remove(j);
                            break;
                        }
                    }

                    mMyFollowList.add(userList.get(i));
                }
                // The local table gets one row per followed user id; users already present are
                // skipped.
                if(!dbFollowingList.checkDuplicate(userList.get(i).getFollowUserId())){
                    dbFollowingList.insertFollowingList(userList.get(i).getId(), userList.get(i).getFollowUserId(), userList.get(i).getFollowUser().getChumsId());
                }
            }
        }

        // Header boxes are only ever ticked here, never unticked, and the matching follow-record
        // id is kept for a later unfollow. The checks are chained with else, so a record matches
        // at most one slot.
        for(int j=0; j < mMyFollowList.size(); j++){
            if(mMyFollowList.get(j).getFollowUser() != null){
                if(mMyFollowList.get(j).getFollowUser().getId().equals(mUserID1)){
                    mChckBoxFollowRank1.setChecked(true);
                    mUnFollowID1 = mMyFollowList.get(j).getId();
                } else if(mMyFollowList.get(j).getFollowUser().getId().equals(mUserID2)){
                    mChckBoxFollowRank2.setChecked(true);
                    mUnFollowID2 = mMyFollowList.get(j).getId();
                } else if(mMyFollowList.get(j).getFollowUser().getId().equals(mUserID3)) {
                    mChckBoxFollowRank3.setChecked(true);
                    mUnFollowID3 = mMyFollowList.get(j).getId();
                }
            }
        }

        mRankingGiversAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpNextPage(int nextPage) {
        // A value of zero or less stops the scroll listener from asking for more pages.
        mNextPage = nextPage;
    }

    /**
     * Sets the visibility of the rank container, the top section, the list and the no-data panel,
     * in that order.
     */
    private void initDataView(int rankDataVis, int topDataVis, int recyclerViewVis, int noDataVis){
        mLnrLayoutRankList.setVisibility(rankDataVis);
        mLnrLayoutTop.setVisibility(topDataVis);
        mRcyclerViewRanking.setVisibility(recyclerViewVis);
        mLnrLayoutNoData.setVisibility(noDataVis);
    }

    /**
     * The parameters shadow the fields of the same names. i sets every view of slot 2 and j every
     * view of slot 3; slot 1 is never hidden here.
     */
    private void initRankViews(CircleImageView mCrcleImageViewRank2,
                               TextView mTxtViewUserNameRank2,
                               LinearLayout mLnrLayoutRank2,
                               CheckBox mChckBoxFollowRank2,
                               CircleImageView mCrcleImageViewRank3,
                               TextView mTxtViewUserNameRank3,
                               LinearLayout mLnrLayoutRank3,
                               CheckBox mChckBoxFollowRank3,
                               int i, int j) {
        mCrcleImageViewRank2.setVisibility(i);
        mTxtViewUserNameRank2.setVisibility(i);
        mLnrLayoutRank2.setVisibility(i);
        mChckBoxFollowRank2.setVisibility(i);
        mCrcleImageViewRank3.setVisibility(j);
        mTxtViewUserNameRank3.setVisibility(j);
        mLnrLayoutRank3.setVisibility(j);
        mChckBoxFollowRank3.setVisibility(j);
    }

    private void initTopChummies(RankRockstarsListInfo chumsLeaderboard, CircleImageView crcleImageViewRank1, TextView mTxtViewUserNameRank1, TextView mTxtViewUserGemsRank1, TextView mTxtViewUserLevelRank1) {
        // The avatar is loaded with the application context and falls back to the app icon while
        // loading or on error.
        Glide.with(mAct.getApplicationContext())
                .load(chumsLeaderboard.getUser().getAvatar())
                .placeholder(R.mipmap.icon_chumchum)
                .error(R.mipmap.icon_chumchum)
                .into(crcleImageViewRank1);

        // The clan prefix is shown in bold before the name without being repeated. Prefix ABC with
        // name Joe shows ABC in bold, then Joe. For the name "ABC Joe", the leading "ABC " is
        // removed first, so the shown text is the same.
        if(chumsLeaderboard.getUser().getClanPrefix() != null){
            if(!chumsLeaderboard.getUser().getName()
                    .startsWith(chumsLeaderboard.getUser().getClanPrefix()+" ")){
                StringUtils.initHTML(mTxtViewUserNameRank1, "<b>" +
                        chumsLeaderboard.getUser().getClanPrefix() + "</b> " + chumsLeaderboard.getUser().getName());
            } else {
                String replaceName = chumsLeaderboard.getUser().getName()
                        .substring((chumsLeaderboard.getUser().getClanPrefix()+" ").length());
                try {
                    StringUtils.initHTML(mTxtViewUserNameRank1, "<b>" +
                            chumsLeaderboard.getUser().getClanPrefix() + "</b> " + replaceName);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            mTxtViewUserNameRank1.setText(chumsLeaderboard.getUser().getName());
        }

        // The gems column shows the entry's current experience and the level column the user's
        // viewer level, each formatted as a plain integer in the default locale.
        mTxtViewUserGemsRank1.setText(String.format(Locale.getDefault(), "%d", chumsLeaderboard.getCurrentExperience()));
        mTxtViewUserLevelRank1.setText(String.format(Locale.getDefault(), "%d", chumsLeaderboard.getUser().getViewerLevel()));
    }
}
