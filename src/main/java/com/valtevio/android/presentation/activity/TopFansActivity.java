/*
 * Shows the fans ranking of one broadcaster, passed in as an intent extra, for a period chosen by
 * three tabs. The top three fans fill podium views with avatars and follow checkboxes, and the
 * rest are added one at a time to a paged RecyclerView, ranked from 4 up.
 * RankingStarsPresenterImpl does the fetching and calls back through the RankingStarsView methods
 * below. Those callbacks share mRankingList, the mRankID counter and the followed-users list. The
 * followed users are also mirrored into a local DBFollowingList table so checkbox states can be
 * matched to the podium users. When a native ad has loaded, null entries in mRankingList mark
 * where ads go, and the ranking count ignores them.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.databinding.ActivityTopFansBinding;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.RankPopstarsListInfo;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.domain.model.RankRockstarsListInfo;
import com.valtevio.android.presentation.adapter.RankingTopFansAdapter;
import com.valtevio.android.presentation.fragment.view.RankingStarsView;
import com.valtevio.android.presentation.presenter.RankingStarsPresenter;
import com.valtevio.android.presentation.presenter.RankingStarsPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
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
 * Acts both as the presenter's view and as the single click handler for the period tabs, the
 * podium avatars, the podium follow checkboxes and the back button; onClick tells them apart by
 * comparing view identity.
 */
public class TopFansActivity extends AppCompatActivity implements RankingStarsView, View.OnClickListener {

    private ActivityTopFansBinding binding;
    private Context mCtx;
    private Activity mAct;
    private String mToken;
    /**
     * Selected ranking period sent to the presenter: 1 for the Today tab, 3 for Month and 4 for
     * Overall. It starts at Overall, which matches the tab onCreate highlights.
     */
    private int mPeriod = 4;
    private int mCategoryType = 1;

    private AdLoader mAdLoader;
    private NativeAd mUnifiedNativeAd;

    private RankingStarsPresenter mPresenter;

    private List<FollowList> mMyFollowList = new ArrayList<>();
    private List<RankBroadcasterFansInfo> mRankingList = new ArrayList<>();

    private RecyclerView.OnScrollListener mOnScrollListener;
    private LinearLayoutManager mLnrLayoutManager;

    /**
     * Rank given to the next list entry. It starts at 4 because ranks 1 to 3 are shown on the
     * podium, and it is reset to 4 whenever the list is rebuilt.
     */
    private int mRankID = 4;

    private SFProgrssDialog mLoadingDialog;

    /**
     * User ids of the podium fans, set in initTopRankBroadcasterFansList and matched against
     * followed users in loadFollowList.
     */
    private int mUserID1, mUserID2, mUserID3;
    /**
     * Follow-record ids (FollowList.getId) for the podium fans the current user already follows;
     * initFollow sends them when unfollowing. They keep their last value until loadFollowList
     * finds a new match.
     */
    private int mUnFollowID1, mUnFollowID2, mUnFollowID3;

    /**
     * Page number supplied by the presenter through setUpNextPage; the scroll listener only
     * requests more when it is above 0.
     */
    private int mNextPage;

    private DBFollowingList dbFollowingList;

    private RankingTopFansAdapter mRankingTopFansAdapter;

    private RankProfileInfo profileInfoParams;

    /**
     * Total fan count reported by the last paged response, which sets when the list is full.
     */
    private int totalSize;

    private Bundle mBundle;
    private int mBroadcasterUserID;

    /**
     * Podium entries, set only once the top-fans response arrives. onClick reads them for the
     * checkbox and avatar clicks.
     */
    private RankBroadcasterFansInfo rank1;
    private RankBroadcasterFansInfo rank2;
    private RankBroadcasterFansInfo rank3;

    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTopFansBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mAct = this;
        mCtx = this;
        // Token and user id come from shared preferences, with an empty string and 0 as the
        // defaults when nothing is stored.
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
        mUserId = (int) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user), "userID", 0);

        mBundle = getIntent().getExtras();

        if (mBundle != null) {
            // Without the extra, or with no extras at all, the broadcaster id stays 0 and is still
            // sent in the ranking requests.
            mBroadcasterUserID = mBundle.getInt(mCtx.getResources().getString(R.string.params_broadcaster_user_id), 0);
        }

        dbFollowingList = new DBFollowingList(mCtx);

        profileInfoParams = new RankProfileInfo();

        mPresenter = new RankingStarsPresenterImpl(this, mCtx);
        // showDialog only creates a dialog when none is open, so this and later calls before a
        // response do not stack dialogs.
        showDialog();

        // Highlights Overall to match the initial mPeriod of 4.
        binding.rankTop.rbOverall.setBackgroundResource(R.drawable.rect_governor_border);
        binding.rankTop.rbMonth.setBackgroundColor(0);
        binding.rankTop.rbToday.setBackgroundColor(0);
        mPresenter.onStart();
        dbFollowingList.deleteRows();
        mRankID = 4;

        if (mMyFollowList.size() > 0) {
            mMyFollowList.clear();
        }

        binding.checkBoxFollowRank1.setChecked(false);
        binding.checkBoxFollowRank2.setChecked(false);
        binding.checkBoxFollowRank3.setChecked(false);

        mRankingList.clear();
        dbFollowingList.deleteRows();
        // Fetches the first page of followed users so loadFollowList can tick the podium
        // checkboxes. The ranking request then starts at page 1.
        mPresenter.setUpFollowList(mToken ,1,1);
        mPresenter.initBroadcasterFansRanking(mToken,mPeriod,mBroadcasterUserID,1);

        // mRankingTopFansAdapter is assigned only in setUpLayoutManager, so that method must
        // already have run by this point.
        mRankingTopFansAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpLayoutManager() {

        // The adapter gets the current user id and starts with an empty list. Entries reach it
        // later through updateRankList.
        mPresenter.setUpFollowList(mToken ,1,1);
        mRankingTopFansAdapter = new RankingTopFansAdapter(new ArrayList<>(), mCtx, this, mUserId);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        binding.recyclerViewRanking.setLayoutManager(mLnrLayoutManager);
        binding.recyclerViewRanking.setAdapter(mRankingTopFansAdapter);
        // mOnScrollListener is built in setUpListener, so setUpListener has to run before this
        // method for paging to be attached.
        binding.recyclerViewRanking.addOnScrollListener(mOnScrollListener);

    }

    @Override
    public void setUpListener() {

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once the list stops at its bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only when the list cannot move further down.
                    // Together with the idle state, this means the user has stopped at the last
                    // row.
                    if (!recyclerView.canScrollVertically(1)) {
                        // Paging stops once the list, ad placeholders included, holds more than
                        // 100 entries. A next page of 0 or below also means there is nothing more
                        // to load.
                        if(mRankingList.size() <= 100){
                            if(mNextPage > 0){
                                showDialog();
                                mPresenter.initBroadcasterFansRanking(mToken,mPeriod,mBroadcasterUserID,mNextPage);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                    this.isSlidingToLast = true;
                else {
                    this.isSlidingToLast = false;
                }
            }
        };

        binding.rankTop.rbToday.setOnClickListener(this);
        binding.rankTop.rbMonth.setOnClickListener(this);
        binding.rankTop.rbOverall.setOnClickListener(this);

        binding.checkBoxFollowRank1.setOnClickListener(this);
        binding.checkBoxFollowRank2.setOnClickListener(this);
        binding.checkBoxFollowRank3.setOnClickListener(this);

        binding.circleImageViewRank1.setOnClickListener(this);
        binding.circleImageViewRank2.setOnClickListener(this);
        binding.circleImageViewRank3.setOnClickListener(this);

        binding.imageButtonBack.setOnClickListener(this);
    }

    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {

    }

    @Override
    public void initRankRockStarsList(Pagination pagination, RankRockstarsListInfo rankChummyInfo) {

    }

    @Override
    public void initTopRankRockStarsList(Pagination pagination, List<RankRockstarsListInfo> rankChummyInfo) {

    }

    @Override
    public void initRankPopStarsList(Pagination pagination, RankPopstarsListInfo rankChummyInfo) {

    }

    @Override
    public void initTopRankPopStarsList(Pagination pagination, List<RankPopstarsListInfo> rankChummyInfo) {

    }

    @Override
    public void initTopRankBroadcasterFansList(Pagination pagination, List<RankBroadcasterFansInfo> rankChummyInfo) {
        // Chooses which sections show. A total of 1 to 3 with data shows only the podium. A total
        // above 3 also shows the recycler list. Anything else, such as a total of 0, shows the
        // no-data view. For example, a total of 5 shows the podium plus the list holding ranks 4
        // and 5.
        if(pagination.getTotal() <= 3 && rankChummyInfo.size() != 0){
            initDataView(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        } else if(pagination.getTotal() > 3){
            initDataView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        } else {
            initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        }

        // The size checks run one after another, so with 3 or more entries each block runs and the
        // last one wins. With an empty list none runs, and the podium fields keep their earlier
        // values.
        if(rankChummyInfo.size() == 1){
            rank1 = rankChummyInfo.get(0);
            mUserID1 = rankChummyInfo.get(0).getUserId();
            initTopChummies(rankChummyInfo.get(0), binding.circleImageViewRank1, binding.textViewUserNameRank1, binding.textViewGemsRank1, binding.textViewLevelRank1);
            // With one fan, the second and third podium slots are hidden.
            initRankViews(binding.circleImageViewRank2, binding.textViewUserNameRank2, binding.linearLayoutRank2, binding.checkBoxFollowRank2, binding.circleImageViewRank3, binding.textViewUserNameRank3, binding.linearLayoutRank3, binding.checkBoxFollowRank3, View.GONE, View.GONE);
        }

        if(rankChummyInfo.size() >= 2){
            rank1 = rankChummyInfo.get(0);
            rank2 = rankChummyInfo.get(1);
            mUserID1 = rankChummyInfo.get(0).getUserId();
            mUserID2 = rankChummyInfo.get(1).getUserId();
            initTopChummies(rankChummyInfo.get(0), binding.circleImageViewRank1, binding.textViewUserNameRank1, binding.textViewGemsRank1, binding.textViewLevelRank1);
            initTopChummies(rankChummyInfo.get(1), binding.circleImageViewRank2, binding.textViewUserNameRank2, binding.textViewGemsRank2, binding.textViewLevelRank2);
            initRankViews(binding.circleImageViewRank2, binding.textViewUserNameRank2, binding.linearLayoutRank2, binding.checkBoxFollowRank2, binding.circleImageViewRank3, binding.textViewUserNameRank3, binding.linearLayoutRank3, binding.checkBoxFollowRank3, View.VISIBLE, View.GONE);
        }

        if(rankChummyInfo.size() >= 3){
            rank1 = rankChummyInfo.get(0);
            rank2 = rankChummyInfo.get(1);
            rank3 = rankChummyInfo.get(2);
            mUserID1 = rankChummyInfo.get(0).getUserId();
            mUserID2 = rankChummyInfo.get(1).getUserId();
            mUserID3 = rankChummyInfo.get(2).getUserId();
            initTopChummies(rankChummyInfo.get(0), binding.circleImageViewRank1, binding.textViewUserNameRank1, binding.textViewGemsRank1, binding.textViewLevelRank1);
            initTopChummies(rankChummyInfo.get(1), binding.circleImageViewRank2, binding.textViewUserNameRank2, binding.textViewGemsRank2, binding.textViewLevelRank2);
            initTopChummies(rankChummyInfo.get(2), binding.circleImageViewRank3, binding.textViewUserNameRank3, binding.textViewGemsRank3, binding.textViewLevelRank3);
            initRankViews(binding.circleImageViewRank2, binding.textViewUserNameRank2, binding.linearLayoutRank2, binding.checkBoxFollowRank2, binding.circleImageViewRank3, binding.textViewUserNameRank3, binding.linearLayoutRank3, binding.checkBoxFollowRank3, View.VISIBLE, View.VISIBLE);
        }

        // Reloads the followed users now that mUserID1 to mUserID3 are known, so loadFollowList
        // can check the matching podium boxes.
        mPresenter.setUpFollowList(mToken ,1,1);
        hideDialog();
    }

    @Override
    public void initRankBroadcasterFansList(Pagination pagination, RankBroadcasterFansInfo rankChummyInfo) {
        totalSize = pagination.getTotal();
        // A fan already in the list is kept and the repeat is skipped, so rank numbers keep
        // matching positions. An entry whose user or id throws is skipped and the scan goes on.
        for(int k = 0; k < mRankingList.size(); k++){
            try {
                if(mRankingList.get(k).getUser().getId().equals(rankChummyInfo.getUser().getId())){
                    hideDialog();
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // The top three fans sit in the podium views and never enter this list, so the list is
        // complete at total minus 3 ranked (non-null) entries. For example, a total of 10 stops it
        // at 7 entries, ranked 4 to 10. The size check still lets an entry through when the list
        // holds exactly 100.
        if(mRankingList.size() - Collections.frequency(mRankingList, null) != totalSize-3 && mRankingList.size() <= 100){
            // RankBroadcasterFansInfo.getRankList pairs the entry with the current mRankID, which
            // is then incremented. The rank therefore depends on arrival order: the first entry
            // added after a reset gets 4, the next 5, and so on.
            mRankingList.add(RankBroadcasterFansInfo.getRankList(mRankID++,rankChummyInfo));
            mRankingTopFansAdapter.updateRankList(mRankingList);
        }

        hideDialog();
    }

    /**
     * Opens UserMainActivity for the fan, marked as not live. The profile is converted through
     * RankProfileInfo.getProfileInfo.
     */
    private void goToUserProfile(RankBroadcasterFansInfo rankFansInfo){

        Bundle mBundle = new Bundle();
        mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
        mBundle.putParcelable(mCtx.getResources().getString(R.string.params_rank_info), profileInfoParams.getProfileInfo(rankFansInfo.getUser()));

        Intent mIntent = new Intent(mCtx, UserMainActivity.class);
        mIntent.putExtras(mBundle);
        mCtx.startActivity(mIntent);
    }

    @Override
    public void onTappedFollow(Integer id, String chumsId, String message) {
        // The last argument selects the action: 1 when following here, 2 when unfollowing in
        // onTappedUnFollow and initFollow.
        mPresenter.onTapped(mToken, id, chumsId, 1);
    }

    @Override
    public void onTappedUnFollow(Integer id, String chumsId, String message) {
        mPresenter.onTapped(mToken, id, chumsId, 2);
        // Also removes the follow record from the local table so a later checkDuplicate does not
        // find it.
        dbFollowingList.deleteUser(id);
    }

    @Override
    public void onFailure() {
        // A failed request hides every section except the no-data view.
        initDataView(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.toastShortMessage(mAct, mCtx, msg);
    }

    private void onTappedPeriod(int periodType) {

        // Tapping the period already shown does nothing, so no request is sent and the list is not
        // cleared.
        if (mPeriod == periodType) {
            return;
        }

        // Restarts ranking at 4, unticks the podium boxes and empties the list before the new
        // period's first page is requested, so entries from the old period don't mix in. All
        // sections stay hidden until the top-fans response chooses which to show.
        mRankID = 4;

        showDialog();

        binding.checkBoxFollowRank1.setChecked(false);
        binding.checkBoxFollowRank2.setChecked(false);
        binding.checkBoxFollowRank3.setChecked(false);

        mRankingList.clear();
        mRankingTopFansAdapter.notifyDataSetChanged();
        initDataView(View.GONE, View.GONE, View.GONE, View.GONE);

        this.mPeriod = periodType;

        mPresenter.initBroadcasterFansRanking(mToken,mPeriod,mBroadcasterUserID,1);

    }

    /**
     * Called from onClick after the CheckBox has already toggled itself, so isChecked() gives the
     * new state. Unticked means unfollow using the stored follow-record id, which is first dropped
     * from mMyFollowList. Ticked means follow using the fan's user id.
     */
    private void initFollow(View v, int userID, int chumsID, int unFollowID) {
        CheckBox c = (CheckBox) v;

        if (!c.isChecked()) {
            for (int i = 0; i < mMyFollowList.size(); i++) {
                if (mMyFollowList.get(i).getId().equals(unFollowID)) {
                    mMyFollowList.remove(i);
                    break;
                }
            }
            mPresenter.onTapped(mToken, unFollowID, String.valueOf(chumsID), 2);
        } else {
            mPresenter.onTapped(mToken, userID, String.valueOf(chumsID), 1);
        }
    }

    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followedUsers) {
        LogUtils.d("BROADCASTERS",""+mMyFollowList.size());
        for (int i = 0; i < followedUsers.size(); i++) {
            // Entries are merged only while the local count differs from the server total. An
            // entry with an id already held is removed and re-added at the end, so the same record
            // is not stored twice.
            if(mMyFollowList.size() != pagination.getTotal()) {
                for(int k = 0; k < mMyFollowList.size(); k++){
                    if(followedUsers.get(i).getId().equals(mMyFollowList.get(k).getId())){
                        mMyFollowList.remove(k);
                        break;
                    }
                }
                mMyFollowList.add(followedUsers.get(i));
            }
            // The local table is keyed for duplicates by the followed user's id. A follow whose
            // user is already stored is not inserted again.
            if (!dbFollowingList.checkDuplicate(followedUsers.get(i).getFollowUserId())) {
                dbFollowingList.insertFollowingList(followedUsers.get(i).getId(), followedUsers.get(i).getFollowUserId(), followedUsers.get(i).getFollowUser().getChumsId());
            }
        }

        // Only ever ticks podium checkboxes, never unticks them; unticking happens in onCreate and
        // onTappedPeriod. It also remembers the follow-record id that initFollow needs for an
        // unfollow.
        for (int j = 0; j < mMyFollowList.size(); j++) {
            if (mMyFollowList.get(j).getFollowUser().getId().equals(mUserID1)) {
                binding.checkBoxFollowRank1.setChecked(true);
                mUnFollowID1 = mMyFollowList.get(j).getId();
            } else if (mMyFollowList.get(j).getFollowUser().getId().equals(mUserID2)) {
                binding.checkBoxFollowRank2.setChecked(true);
                mUnFollowID2 = mMyFollowList.get(j).getId();
            } else if (mMyFollowList.get(j).getFollowUser().getId().equals(mUserID3)) {
                binding.checkBoxFollowRank3.setChecked(true);
                mUnFollowID3 = mMyFollowList.get(j).getId();
            }
        }
        mRankingTopFansAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpNextPage(int nextPage) {
        // The presenter reports the page to request next; the scroll listener reads it.
        this.mNextPage = nextPage;
    }

    public void showDialog() {
        if(mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * Sets, in order, the outer list container, the podium block, the RecyclerView and the no-data
     * view.
     */
    private void initDataView(int listVisibility, int topVisibility, int rankingVisibility, int noFansVisibility) {
        binding.linearLayoutRankList.setVisibility(listVisibility);
        binding.linearLayoutTop.setVisibility(topVisibility);
        binding.recyclerViewRanking.setVisibility(rankingVisibility);
        binding.linearLayoutNoData.setVisibility(noFansVisibility);
    }

    @Override
    public void setUpFollow(boolean isDoneTapping) {
        // After a follow or unfollow finishes, reloading the followed users re-syncs the podium
        // checkboxes and the list.
        if (isDoneTapping)
            mPresenter.setUpFollowList(mToken ,1,1);
    }

    @Override
    public void hideDialog() {
        cancelDialog();
    }

    @Override
    public void setAds() {
        // Adds a null placeholder for an ad slot, but only once an ad has loaded and while the
        // list holds at most 100 entries. initRankBroadcasterFansList leaves nulls out of its
        // count.
        if (mRankingList.size() <= 100) {
            if (mUnifiedNativeAd != null) {
                mRankingList.add(null);
            }
        }
    }

    @Override
    public void initializeAds() {

        String adID = getString(R.string.adID_prod_native_advanced_ads);

        AdLoader.Builder builder = new AdLoader.Builder(mCtx, adID);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        LogUtils.d("TESTING",unifiedNativeAd.getBody());
                        LogUtils.d("TESTING",unifiedNativeAd.getHeadline());
                        LogUtils.d("TESTING","rating " + unifiedNativeAd.getStarRating());

                        try {
                            // The loaded ad is kept so onDestroy can destroy it and setAds knows
                            // ad slots may be added. Any exception from the adapter calls is
                            // caught and printed.
                            mUnifiedNativeAd = unifiedNativeAd;
                            mRankingTopFansAdapter.loadAds(unifiedNativeAd);
                            if (mUnifiedNativeAd == null) {
                                mRankingTopFansAdapter.initAds(View.GONE, 4);
                            } else {
                                mRankingTopFansAdapter.initAds(View.VISIBLE, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Load failures are ignored. mUnifiedNativeAd then stays null, so setAds never adds
        // placeholders.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

        };

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        mAdLoader = builder.withAdListener(adListener).withNativeAdOptions(adOptions).build();

        List<String> testDeviceIds = Collections.singletonList("C1F92417FC800051A7D5A37E4B1082B9");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        // The request configuration is set globally through MobileAds before the ad request is
        // made.
        MobileAds.setRequestConfiguration(configuration);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        mAdLoader.loadAd(adRequest.build());

    }

    /**
     * The first four views take visibility1 and the last four take visibility2.
     */
    private void initRankViews(CircleImageView imageView1, TextView textView1, LinearLayout linearLayoutRank1, CheckBox checkBoxFollow1, CircleImageView imageView2, TextView textView2, LinearLayout linearLayoutRank2, CheckBox checkBoxFollow2, int visibility1, int visibility2) {
        imageView1.setVisibility(visibility1);
        textView1.setVisibility(visibility1);
        linearLayoutRank1.setVisibility(visibility1);
        checkBoxFollow1.setVisibility(visibility1);

        imageView2.setVisibility(visibility2);
        textView2.setVisibility(visibility2);
        linearLayoutRank2.setVisibility(visibility2);
        checkBoxFollow2.setVisibility(visibility2);
    }

    private void initTopChummies(RankBroadcasterFansInfo rankChummyInfo, CircleImageView imageViewProfile, TextView textViewUserName, TextView textViewGems, TextView textViewLevel) {
        Glide.with(mAct.getApplicationContext()).load(rankChummyInfo.getUser().getAvatar()).placeholder(R.mipmap.icon_chumchum)
                .error(R.mipmap.icon_chumchum).into(imageViewProfile);

        // Puts the clan prefix in bold before the name, dropping a copy of the prefix the name
        // already starts with. For example, a prefix ABC with the name "ABC Joe" is cut to "Joe"
        // and rendered as "<b>ABC</b> Joe". The name "Joe" renders the same way.
        if (rankChummyInfo.getUser().getClanPrefix() != null) {
            if (!rankChummyInfo.getUser().getName().startsWith(rankChummyInfo.getUser().getClanPrefix() + " ")) {
                StringUtils.initHTML(textViewUserName, "<b>" + rankChummyInfo.getUser().getClanPrefix() + "</b> " + rankChummyInfo.getUser().getName());
            } else {
                String name = rankChummyInfo.getUser().getName().substring((rankChummyInfo.getUser().getClanPrefix() + " ").length());

                try {
                    StringUtils.initHTML(textViewUserName, "<b>" + rankChummyInfo.getUser().getClanPrefix() + "</b> " + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            textViewUserName.setText(rankChummyInfo.getUser().getName());
        }
        // The gems view shows the fan's experience value. The level view shows the user's
        // broadcaster level.
        textViewGems.setText(String.format(Locale.getDefault(), "%s", rankChummyInfo.getExperience()));
        textViewLevel.setText(String.format(Locale.getDefault(), "%d", rankChummyInfo.getUser().getBroadcasterLevel()));
    }

    public void cancelDialog() {
        if(mLoadingDialog != null) {
            if(mLoadingDialog.isShowing()) {
                // Reads the Activity behind the dialog's context wrapper. Dismissing is skipped if
                // that Activity is finishing or destroyed, and the reference is dropped either
                // way.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if(context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if(!activity.isFinishing() && !activity.isDestroyed()){
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Any exception from dismiss is ignored. The finally block clears the field, not the parameter
     * that shadows it, so showDialog can create a fresh dialog next time.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog mLoadingDialog){
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {
        } finally {
            this.mLoadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {

        if (v == binding.rankTop.rbToday) {
            binding.rankTop.rbToday.setBackgroundResource(R.drawable.rect_governor_border);
            binding.rankTop.rbMonth.setBackgroundColor(0);
            binding.rankTop.rbOverall.setBackgroundColor(0);
            onTappedPeriod(1);
        }else if (v == binding.rankTop.rbMonth){
            binding.rankTop.rbToday.setBackgroundColor(0);
            binding.rankTop.rbMonth.setBackgroundResource(R.drawable.rect_governor_border);
            binding.rankTop.rbOverall.setBackgroundColor(0);
            onTappedPeriod(3);
        }

        else if(v == binding.rankTop.rbOverall) {
            binding.rankTop.rbToday.setBackgroundColor(0);
            binding.rankTop.rbMonth.setBackgroundColor(0);
            binding.rankTop.rbOverall.setBackgroundResource(R.drawable.rect_governor_border);
            onTappedPeriod(4);
        } else if (v == binding.checkBoxFollowRank1) {
            // rank1 to rank3 are set only after the top-fans response, so these branches read
            // podium data loaded earlier. A checkbox for a slot the response did not fill stays
            // hidden by initRankViews.
            initFollow(v, mUserID1, rank1.getUser().getChumsId(), mUnFollowID1);
        } else if (v == binding.checkBoxFollowRank2) {
            initFollow(v, mUserID2, rank2.getUser().getChumsId(), mUnFollowID2);
        } else if (v == binding.checkBoxFollowRank3) {
            initFollow(v, mUserID3, rank3.getUser().getChumsId(), mUnFollowID3);
        } else if (v == binding.circleImageViewRank1) {
            goToUserProfile(rank1);
        } else if (v == binding.circleImageViewRank2) {
            goToUserProfile(rank2);
        } else if (v == binding.circleImageViewRank3) {
            goToUserProfile(rank3);
        } else if(v == binding.imageButtonBack){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native ad is destroyed only when a loader was built and an ad actually arrived.
        if(mAdLoader != null) {
            if (mUnifiedNativeAd != null) {
                mUnifiedNativeAd.destroy();
            }
        }
    }
}
