/*
 * Shows another user's profile card and a paged list of that user's follow relations, and tracks
 * whether the viewer already follows the shown user. onCreate takes the profile from whichever of
 * five parcelable extras is present and copies it into plain fields through initParcelable. It
 * then reads the session token from shared preferences and hands control to UserMainPresenterImpl,
 * which reports back through the UserMainView methods this activity implements. Two lists are kept
 * apart: mMyFollowList and the DBFollowingList table hold the viewer's own follow records (type 1
 * via setUpFollowList), while mFollowList holds the rows of the selected tab (type 1 or 2 via
 * initTopFollowers). The paging state in mNextPage, totalSize and type is shared by the tab
 * handlers, onResume, checkNetwork and the scroll listener.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.FollowUserInfo;
import com.valtevio.android.domain.model.MyClanUserInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.presentation.activity.view.UserMainView;
import com.valtevio.android.presentation.adapter.FollowAdapter;
import com.valtevio.android.presentation.adapter.TopFansAdapter;
import com.valtevio.android.presentation.fragment.FollowFragment;
import com.valtevio.android.presentation.presenter.UserMainPresenter;
import com.valtevio.android.presentation.presenter.UserMainPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LevelGuide;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserMainActivity extends AppCompatActivity implements UserMainView
{

    private Context mCtx;

    private Activity mAct;

    @BindView(R.id.imageViewAvatar)
    ImageView mImgViewAvatar;
    @BindView(R.id.imageViewSex)
    ImageView mImgViewSex;

    @BindView(R.id.frameLayoutVip)
    FrameLayout mFrmLayoutVip;

    @BindView(R.id.imageViewVip)
    ImageView mImgViewVip;

    @BindView(R.id.textViewName)
    TextView mTxtViewName;

    @BindView(R.id.linearLayoutFollow)
    LinearLayout mLnrLayoutFollow;

    @BindView(R.id.textViewFollowing)
    TextView mTxtViewFollowing;

    @BindView(R.id.textViewGiverLevel)
    TextView mTxtViewGiverLevel;

    @BindView(R.id.textViewBroadcasterLevel)
    TextView mTxtViewBroadcasterLevel;

    @BindView(R.id.seekBarBroadcasterLevel)
    SeekBar seekBarBroadcaster;

    @BindView(R.id.seekBarGiverLevel)
    SeekBar seekBarGiver;

    @BindView(R.id.textViewGems)
    TextView mTxtViewGems;

    @BindView(R.id.textViewChumsID)
    TextView mTxtViewChumsID;

    @BindView(R.id.textViewLocation)
    TextView mTxtViewLocation;

    @BindView(R.id.textViewSignature)
    TextView mTxtViewSignature;

    @BindView(R.id.textViewMinGiverLevelRange)
    TextView textViewMinGiverLevelRange;
    @BindView(R.id.textViewMaxGiverLevelRange)
    TextView textViewMaxGiverLevelRange;
    @BindView(R.id.textViewMinBroadcasterLevelRange)
    TextView textViewMinBroadcasterLevelRange;
    @BindView(R.id.textViewMaxBroadcasterLevelRange)
    TextView textViewMaxBroadcasterLevelRange;

    @BindView(R.id.tv_follows)
    TextView tvFollows;

    @BindView(R.id.tv_following)
    TextView tvFollowing;

    @BindView(R.id.tv_fans_title)
    TextView tvGifts;

    @BindView(R.id.view_line_follow)
    View viewFollow;

    @BindView(R.id.view_line_following)
    View viewFollowing;

    @BindView(R.id.buttonLiveStatus)
    Button mBtnLiveStatus;

    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;

    @BindView(R.id.recyclerViewTopFans)
    RecyclerView rcyclerViewTopFans;

    @BindView(R.id.user_main_recycleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.frameLayoutNoData)
    FrameLayout mFrmLayoutNoData;

    @BindView(R.id.iv_fuzzy)
    ImageView ivFuzzy;

    @BindView(R.id.linearLayoutPrivateMessage)
    LinearLayout linearLayoutPrivateMessage;

    private UserMainPresenter mPresenter;

    public static List<String> mFollowListUser = new ArrayList<>();

    /**
     * Session token read from the user preferences file in onCreate, with an empty string when
     * none is stored; every presenter request in this activity passes it along.
     */
    private String token;


    private Bundle data;

    private RankProfileInfo rankInfo;

    private MyProfileInfo myProfileInfo;

    private FollowUserInfo followUserInfo;

    private MyClanUserInfo clanUserInfo;

    private SearchInfo searchInfo;

    private String name, location, avatar, signature, online, gender, clanPrefix;

    /**
     * Filled by initParcelable from the shown profile. userID is the id used in follow and list
     * requests, while chumsID is used as the chat id and to match the viewer's follow records
     * against the shown profile.
     */
    private int gems, rockStarExperience, giverLevel, broadcasterLevel, chumsID, vipSubscription, userID;

    /**
     * type holds the selected tab: 1 for linearLayoutFollowing and 2 for linearLayoutFollowers,
     * set only by isSelectedFollows; its initial 0 falls into the type 1 branches in onResume and
     * the scroll listener.
     */
    private int mChumsID, type;

    private boolean hasActiveConn;

    private boolean isViewedOnLive = false;

    /**
     * While true, loadFollowList may switch the follow header to "following" when it finds the
     * shown profile among the viewer's follows; the row-level follow callbacks clear it so their
     * reloads leave the header alone.
     */
    private boolean isChummyProfile = true;

    private LinearLayoutManager mLnrLayoutManager;

    /**
     * The viewer's own follow records, gathered page by page in loadFollowList with at most one
     * entry per record id.
     */
    private List<FollowList> mMyFollowList = new ArrayList<>();

    /**
     * Rows shown in mRecyclerView for the selected tab; cleared on a tab change and in onResume,
     * then grown one item per initFollowList call.
     */
    private List<FollowList> mFollowList = new ArrayList<>();

    private FollowAdapter followAdapter;

    private DBFollowingList dbFollowingList;

    /**
     * Id of the viewer's follow record for the shown profile, found by loadFollowList and sent
     * with action 2 to unfollow; 0 means no record is known, so a tap on textViewFollowing does
     * nothing.
     */
    private int mUnFollowID = 0;

    private SFProgrssDialog mLoadingDialog;

    private TopFansAdapter topFansAdapter;

    /**
     * Next page of the selected tab as reported by the presenter; the scroll listener requests
     * more rows only while this is above 0.
     */
    private int mNextPage;

    private String chatroom;

    private int mUserId;

    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Total row count of the selected tab from the last initFollowList pagination; paging stops
     * once mFollowList reaches it.
     */
    private int totalSize;

    private Bundle bundle;

    private int broadcastID;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);
        ButterKnife.bind(this);
        mAct = this;
        mCtx = this;

        bundle = new Bundle();

        // retrieve intent extras
        data = getIntent().getExtras();

        // Consuming every touch makes both level bars display-only, so their progress only changes
        // through setUpProfileInfo.
        seekBarBroadcaster.setOnTouchListener((v, event) -> true);

        seekBarGiver.setOnTouchListener((v, event) -> true);

        dbFollowingList = new DBFollowingList(mCtx);

        // Reads an extra that is absent as false; data itself comes straight from the launching
        // intent.
        isViewedOnLive = data.getBoolean(mCtx.getResources().getString(R.string.params_is_live));

        myProfileInfo = getIntent().getParcelableExtra(getString(R.string.params_profile_info));

        followUserInfo = getIntent().getParcelableExtra(getString(R.string.params_follow_info));

        rankInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_rank_info));

        clanUserInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_clan_search_info));

        searchInfo = getIntent().getParcelableExtra(mCtx.getResources().getString(R.string.params_search_user_info));


        // The extras are checked in a fixed order (profile, follow, rank, clan search, user
        // search) and the first non-null one wins, so later ones are ignored when several are
        // present.
        if(myProfileInfo != null)
        {
            initParcelable(myProfileInfo.getAvatar(), myProfileInfo.getId(), myProfileInfo.getName(),
                    myProfileInfo.getGender(), myProfileInfo.getGems(),
                    myProfileInfo.getRockstarExperience(), myProfileInfo.getViewerLevel(),
                    myProfileInfo.getBroadcasterLevel(), myProfileInfo.getChumsId(),
                    myProfileInfo.getLocation(), myProfileInfo.getMyStatus(),
                    myProfileInfo.getOnline(), myProfileInfo.getVipSubscription(),
                    myProfileInfo.getClanPrefix());
        }
        else if(followUserInfo !=null)
        {
            initParcelable(followUserInfo.getAvatar(), followUserInfo.getId(), followUserInfo.getName(),
                    followUserInfo.getGender(), followUserInfo.getGems(),
                    followUserInfo.getRockstarExperience(), followUserInfo.getViewerLevel(),
                    followUserInfo.getBroadcasterLevel(), followUserInfo.getChumsId(),
                    followUserInfo.getLocation(), followUserInfo.getMyStatus(),
                    followUserInfo.getOnline(), followUserInfo.getVipSubscription(),
                    followUserInfo.getClanPrefix());
        }
        else if(rankInfo !=null)
        {
            // Rank, clan and search models expose gender as an object, so it is turned into a
            // string here; a null gender becomes "", which initParcelable treats as present,
            // leaving the sex icon visible and showing the male icon in setUpProfileInfo.
            String sex = "";
            if(rankInfo.getGender()==null)
                sex = "";
            else
                sex = rankInfo.getGender().toString();
            initParcelable(rankInfo.getAvatar(), rankInfo.getId(), rankInfo.getName(),
                    sex, rankInfo.getGems(),
                    rankInfo.getRockstarExperience(), rankInfo.getViewerLevel(),
                    rankInfo.getBroadcasterLevel(), rankInfo.getChumsId(),
                    rankInfo.getLocation(), rankInfo.getMyStatus(),
                    rankInfo.getOnline(), rankInfo.getVipSubscription(),
                    rankInfo.getClanPrefix());
        }
        else if(clanUserInfo !=null)
        {
            String sex = "";
            if(clanUserInfo.getGender()==null)
                sex = "";
            else
                sex = clanUserInfo.getGender().toString();
            initParcelable(clanUserInfo.getAvatar(), clanUserInfo.getId(), clanUserInfo.getName(),
                    sex, clanUserInfo.getGems(),
                    clanUserInfo.getRockstarExperience(), clanUserInfo.getViewerLevel(),
                    clanUserInfo.getBroadcasterLevel(), clanUserInfo.getChumsId(),
                    clanUserInfo.getLocation(), clanUserInfo.getMyStatus(),
                    clanUserInfo.getOnline(), clanUserInfo.getVipSubscription(),
                    clanUserInfo.getClanPrefix());
        }
        else if(searchInfo != null)
        {
            String sex = "";
            if(searchInfo.getGender()==null)
                sex = "";
            else
                sex = searchInfo.getGender().toString();
            initParcelable(searchInfo.getAvatar(), searchInfo.getId(), searchInfo.getName(),
                    sex, searchInfo.getGems(),
                    searchInfo.getRockstarExperience(), searchInfo.getViewerLevel(),
                    searchInfo.getBroadcasterLevel(), searchInfo.getChumsId(),
                    searchInfo.getLocation(), searchInfo.getMyStatus(),
                    searchInfo.getOnline(), searchInfo.getVipSubscription(),
                    searchInfo.getClanPrefix());
        }


        token = (String) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user),
                "token", "");

        // Read from the preferences file literally named "user" with a default of 0.
        mChumsID = (int) SharePrefsUtils.get(mCtx, "user", "chumsID", 0);

        // Passed to FollowAdapter in setUpLayoutManager; 0 when no user id is stored.
        mUserId = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user),"userID", 0);

        mPresenter = new UserMainPresenterImpl(this,mCtx);

        // Requests page 1 of the viewer's own follow list (type 1) before the presenter starts, so
        // loadFollowList can mark the shown profile as already followed.
        mPresenter.setUpFollowList(token, 1, 1);

        mPresenter.onStart();

    }

    /**
     * Copies one profile into the activity fields and normalises two values: the clan prefix is
     * put in front of the name once, and gender is never left null. Example: prefix "ABC" with
     * name "Bob" gives "ABC Bob", and name "ABC Bob" stays unchanged.
     */
    private void initParcelable(String avatar, Integer userID,
                                String name, String gender, Integer gems, Integer rockStarExperience,
                                Integer viewerLevel, Integer broadcasterLevel, Integer chumsID,
                                String location, String signature, String online, Integer vipSubscription,
                                String clanPrefix)
    {
        this.avatar = avatar;
        this.userID = userID;
        if(clanPrefix != null)
        {
            // The check for "prefix plus space" keeps a name that already carries the prefix from
            // getting it twice.
            if(!name.startsWith(clanPrefix + " "))
            {
                this.name = clanPrefix + " " + name;
            }
            else
            {
                this.name = name;
            }
        }
        else
        {
            this.name = name;
        }
        // The sex icon is shown only when a gender string is present; an empty string keeps
        // setUpProfileInfo's gender.equals call from hitting null.
        if(gender != null)
        {
            this.gender = gender;
            mImgViewSex.setVisibility(View.VISIBLE);
        }
        else
        {
            this.gender = "";
            mImgViewSex.setVisibility(View.GONE);
        }
        this.gems = gems;
        this.rockStarExperience = rockStarExperience;
        this.giverLevel = viewerLevel;
        this.broadcasterLevel = broadcasterLevel;
        this.chumsID = chumsID;
        this.location = location;
        this.signature = signature;
        this.online = online;
        this.vipSubscription = vipSubscription;

        this.clanPrefix = clanPrefix;
    }

    @Override
    public void setUpProfileInfo()
    {
        // The avatar is loaded as a circle, and the default avatar shows both while loading and
        // when the load fails.
        Glide.with(mCtx).
                load(avatar).
                error(R.mipmap.icon_avatar_default).
                placeholder(R.mipmap.icon_avatar_default).
                transform(new GlideCircleTransform(mCtx)).
                into(mImgViewAvatar);

        // The clan prefix is rendered in bold through HTML. Because initParcelable has already
        // prefixed the name, the else branch usually runs: "ABC Bob" loses its first "ABC " to
        // give "Bob", and the text becomes "<b>ABC</b> Bob".
        if(clanPrefix != null)
        {
            if(!name.startsWith(clanPrefix + " "))
            {
                StringUtils.initHTML(mTxtViewName, "<b>" + clanPrefix +"</b> " + name);
            }
            else
            {
                String displayName = name.substring(clanPrefix.length() + 1);
                try
                {
                    StringUtils.initHTML(mTxtViewName, "<b>" + clanPrefix +"</b> " + displayName);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            mTxtViewName.setText(name);
        }

        // Any gender other than "F", including the empty string, shows the male icon.
        if(gender.equals("F"))
        {
            mImgViewSex.setImageResource(R.mipmap.icon_female);
        }
        else
        {
            mImgViewSex.setImageResource(R.mipmap.icon_male);
        }



        mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", gems));
        mTxtViewGiverLevel.setText(String.format(Locale.getDefault(), "Level %d", giverLevel));
        mTxtViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "Level %d", broadcasterLevel));



        // The broadcaster range labels are filled from gems and the giver range labels from
        // rockStarExperience. Each min label shows the current value, and each max label shows
        // LevelGuide.getMaxRange of the level derived from that value.
        textViewMinBroadcasterLevelRange.setText(String.format(Locale.getDefault(), "%d", gems));
        // When getMaxRange returns 0, the max label repeats the current value instead. Example:
        // gems 500 at a level whose max range is 0 shows 500 on both labels.
        textViewMaxBroadcasterLevelRange.setText(String.format(Locale.getDefault(), "%d", LevelGuide.getMaxRange(LevelGuide.getLevel(gems,mCtx), mCtx)==0 ? gems :  LevelGuide.getMaxRange(LevelGuide.getLevel(gems,mCtx), mCtx)));
        textViewMinGiverLevelRange.setText(String.format(Locale.getDefault(), "%d", rockStarExperience));
        textViewMaxGiverLevelRange.setText(String.format(Locale.getDefault(), "%d", LevelGuide.getMaxRange(LevelGuide.getLevel(rockStarExperience,mCtx), mCtx)==0 ? rockStarExperience : LevelGuide.getMaxRange(LevelGuide.getLevel(rockStarExperience,mCtx),mCtx)));
        // Progress is a fixed 45 when getMaxRange returns 0 for the stored level, and otherwise
        // comes from LevelGuide.getProgress. The bars use the stored levels, while the range
        // labels above derive levels from the raw values.
        seekBarBroadcaster.setProgress( LevelGuide.getMaxRange(broadcasterLevel, mCtx)==0 ? 45 : LevelGuide.getProgress(gems,broadcasterLevel, mCtx));
        seekBarGiver.setProgress( LevelGuide.getMaxRange(giverLevel, mCtx)==0 ? 45 : LevelGuide.getProgress(rockStarExperience, giverLevel, mCtx));


        mTxtViewChumsID.setText(String.format(Locale.getDefault(), "%d", chumsID));
        // Only the city part of the location is shown, through StringUtils.getCity; a null
        // location shows "Unknown".
        if(location != null)
        {
            mTxtViewLocation.setText(StringUtils.getCity(location));
        }
        else
        {
            mTxtViewLocation.setText("Unknown");
        }

        mTxtViewSignature.setText(signature);

        // Only "Y" counts as live; any other value shows the offline text.
        if(online.equals("Y"))
        {
            mBtnLiveStatus.setText(mCtx.getResources().getString(R.string.text_live));
        }
        else
        {
            mBtnLiveStatus.setText(mCtx.getResources().getString(R.string.text_offline));
        }

        // Values 1 to 3 pick one of three badge icons. Another positive value shows the frame
        // without setting a new icon, and 0 or less hides it with INVISIBLE, which keeps its
        // layout space.
        if(vipSubscription > 0)
        {
            mFrmLayoutVip.setVisibility(View.VISIBLE);


            if(vipSubscription ==1)
                mImgViewVip.setBackgroundResource(R.mipmap.icon_mayor);
            else if(vipSubscription ==2)
                mImgViewVip.setBackgroundResource(R.mipmap.icon_governor);
            else if(vipSubscription ==3)
                mImgViewVip.setBackgroundResource(R.mipmap.icon_congressman);

        }
        else
        {
            mFrmLayoutVip.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Follows the viewer's own follow list page by page. Nothing is requested when nextPage is 0
     * or equals the page just received; for example, current page 1 with nextPage 2 requests page
     * 2.
     */
    @Override
    public void initAllFollowList(Pagination pagination, int nextPage) {
        if(nextPage == 0 || nextPage == pagination.getCurrentPage())
            return;
        mPresenter.setUpFollowList(token, 1, nextPage);
    }

    /**
     * Merges one page of the viewer's follow records into mMyFollowList and the local
     * DBFollowingList table, and updates the follow header for the shown profile. Records whose
     * follow user is null are skipped.
     */
    @Override
    public void loadFollowList(Pagination pagination, int nextPage, List<FollowList> followLists) {
        LogUtils.d("USERMAIN", "" + mMyFollowList.size());
                // An empty page resets the header to the follow button, so a viewer who follows
                // nobody can always follow.
                if (followLists.size() > 0) {
                    for (int i = 0; i < followLists.size(); i++)
                    {
                        if (followLists.get(i).getFollowUser() != null) {
                            // The merge runs only until the list holds pagination.getTotal()
                            // entries. An entry with the same record id is removed first and the
                            // new one appended, so a reloaded page replaces entries without
                            // duplicating them.
                            if (mMyFollowList.size() != pagination.getTotal()) {
                                for (int j = 0; j < mMyFollowList.size(); j++) {
                                    if (followLists.get(i).getId().equals(mMyFollowList.get(j).getId())) {
                                        mMyFollowList.remove(j);
                                        break;
                                    }
                                }
                                mMyFollowList.add(followLists.get(i));
                            }

                            // The table is keyed by follow user id, and a row is inserted only
                            // when that user is not yet stored.
                            if (!dbFollowingList.checkDuplicate(followLists.get(i).getFollowUserId())) {
                                dbFollowingList.insertFollowingList(followLists.get(i).getId(),
                                        followLists.get(i).getFollowUserId(),
                                        followLists.get(i).getFollowUser().getChumsId());
                            }

                            if (isChummyProfile) {
                                for (int j = 0; j < followLists.size(); j++) {   // shown profile is already followed: show "following"
                                    if (followLists.get(j).getFollowUser() != null) {
                                        if (followLists.get(j).getFollowUser().getChumsId() == chumsID) {
                                            // The record id is kept, not the user id, because the
                                            // unfollow request in onViewClicked sends this id with
                                            // action 2.
                                            mUnFollowID = followLists.get(j).getId();
                                            mLnrLayoutFollow.setVisibility(View.GONE);
                                            mTxtViewFollowing.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    mLnrLayoutFollow.setVisibility(View.VISIBLE);
                    mTxtViewFollowing.setVisibility(View.GONE);
                }
    }

    @Override
    public void initFollowUser(FollowList followList) {

    }

    /**
     * Shows exactly one of the follow button and the "following" label.
     */
    @Override
    public void setUpFollow(boolean isFollow)
    {
        if(isFollow)
        {
            mLnrLayoutFollow.setVisibility(View.GONE);
            mTxtViewFollowing.setVisibility(View.VISIBLE);
        }
        else
        {
            mLnrLayoutFollow.setVisibility(View.VISIBLE);
            mTxtViewFollowing.setVisibility(View.GONE);
        }
    }





    /**
     * Stores the next page for the scroll listener; 0 or less stops further paging.
     */
    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    /**
     * Switches the tab styling and type together. true selects the followers tab (type 2, its
     * underline visible), and false selects the other tab (type 1). The two text colors swap
     * between the tabs.
     */
    private void isSelectedFollows(boolean isSelected) {
        if (isSelected) {
            type = 2;
            tvFollowing.setTextColor(Color.parseColor("#FC3F48"));
            viewFollowing.setVisibility(View.INVISIBLE);

            tvFollows.setTextColor(Color.parseColor("#F83E59"));
            viewFollow.setVisibility(View.VISIBLE);
        } else {
            type = 1;
            tvFollowing.setTextColor(Color.parseColor("#F83E59"));
            viewFollowing.setVisibility(View.VISIBLE);

            tvFollows.setTextColor(Color.parseColor("#FC3F48"));
            viewFollow.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.imageButtonBack, R.id.linearLayoutPrivateMessage,
            R.id.linearLayoutFollow, R.id.linearLayoutFollowing,
            R.id.textViewFollowing, R.id.linearLayoutFollowers})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {


            case R.id.imageButtonBack:
                onBackPressed();
                break;
            // Opens a one-to-one chat whose id is the shown profile's chumsID as a string. The
            // chat name is the stored name, so it includes any clan prefix.
            case R.id.linearLayoutPrivateMessage:
                ChatInfo chatInfo2 = new ChatInfo();
                chatInfo2.setType(TIMConversationType.C2C);
                chatInfo2.setId(String.valueOf(chumsID));
                chatInfo2.setChatName(name);
                Intent intentPrivateMessage = new Intent(mCtx, PrivateMessageActivity.class);
                intentPrivateMessage.putExtra("chatInfo", chatInfo2);
                intentPrivateMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intentPrivateMessage);
                break;
            // Sends a follow (action 1) for the shown profile's userID and switches the header at
            // once, without waiting for the presenter's result. Setting isChummyProfile lets the
            // next loadFollowList store the new record id needed for unfollow.
            case R.id.linearLayoutFollow:
                isChummyProfile = true;
                mPresenter.onTappedFollow(token, userID, 1, isChummyProfile,
                        String.valueOf(chumsID));
                mLnrLayoutFollow.setVisibility(View.GONE);
                mTxtViewFollowing.setVisibility(View.VISIBLE);
                break;
            case R.id.textViewFollowing:
                // Action 2 is sent with the follow record id found by loadFollowList; the header
                // flips back to the follow button right away.
                if(mUnFollowID != 0) {                                  // no follow record known yet
                    isChummyProfile = true;
                    mPresenter.onTappedFollow(token,
                            mUnFollowID, 2, isChummyProfile,
                            String.valueOf(chumsID));
                    mLnrLayoutFollow.setVisibility(View.VISIBLE);
                    mTxtViewFollowing.setVisibility(View.GONE);
                }
                break;
            // Tapping the tab that is already selected, detected through its visible underline,
            // only shows the list again and keeps the loaded rows. Otherwise the rows are cleared,
            // the tab is switched and page 1 of type 1 is requested.
            case R.id.linearLayoutFollowing:
                mRecyclerView.setVisibility(View.GONE);
                mFrmLayoutNoData.setVisibility(View.VISIBLE);
                if(viewFollowing.getVisibility() == View.VISIBLE)
                {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mFrmLayoutNoData.setVisibility(View.GONE);
                    return;
                }

                // followAdapter is created in setUpLayoutManager, and mFollowList only gains rows
                // through initFollowList, which already uses the adapter, so a non-empty list
                // means the adapter exists.
                if(mFollowList.size() > 0) {

                    mFollowList.clear();
                    followAdapter.notifyDataSetChanged();
                }
                isSelectedFollows(false);
                mPresenter.initTopFollowers(token, 1, userID, 1);
                break;
            // Same flow as the other tab, requesting page 1 of type 2 for the shown profile.
            case R.id.linearLayoutFollowers:

                mRecyclerView.setVisibility(View.GONE);
                mFrmLayoutNoData.setVisibility(View.VISIBLE);
                if(viewFollow.getVisibility() == View.VISIBLE)
                {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mFrmLayoutNoData.setVisibility(View.GONE);
                    return;
                }

                if(mFollowList.size() > 0) {
                    mFollowList.clear();
                    followAdapter.notifyDataSetChanged();
                }

                isSelectedFollows(true);
                mPresenter.initTopFollowers(token, 2, userID, 1);
                break;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Writes a static field shared with FollowFragment every time this activity becomes
        // visible.
        FollowFragment.followType = 1;
    }

    @Override
    public void setUpListeners() {

        mOnScrollListener = new RecyclerView.OnScrollListener() {

            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Get the linearLayoutManager
                LinearLayoutManager manager;
                manager = mLnrLayoutManager;
                // Paging is checked only when scrolling stops, which avoids repeat requests while
                // the list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // at the bottom: load the next page if more items remain
                    if (!recyclerView.canScrollVertically(1) && mFollowList.size() <= 100)
                    {

                        // Loads more only while the rows shown differ from totalSize, the list has
                        // at most 100 rows, and the presenter reported a next page. The request
                        // repeats the current tab's type and shows the loading dialog first.
                        if (mFollowList.size() != totalSize)
                        {
                            if(mNextPage > 0)
                            {
                                showDialog();
                                if (type == 2) {
                                    isSelectedFollows(true);
                                    mPresenter.initTopFollowers(token, 2, userID, mNextPage);
                                } else {
                                    isSelectedFollows(false);
                                    mPresenter.initTopFollowers(token, 1, userID, mNextPage);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Records whether the last scroll moved toward the end of the list.
                isSlidingToLast = dy > 0;
            }
        };
    }


    /**
     * Row-level follow from the list. Clearing isChummyProfile keeps the reload that follows from
     * touching the profile header. userChumsID must be a decimal integer string for parseInt.
     */
    @Override
    public void onTappedFollow(Integer followID, Integer ID, String userChumsID, String message)
    {
        isChummyProfile = false;

        // The local row is added before the request so it is already present when the list
        // redraws.
        if(!dbFollowingList.checkDuplicate(ID))
        {
            dbFollowingList.insertFollowingList(followID, ID, Integer.parseInt(userChumsID));
        }

        mPresenter.onTappedFollow(token, ID, 1, isChummyProfile, userChumsID);
    }

    /**
     * Row-level unfollow: sends action 2 with the row's follow user id and removes that user from
     * the local table, whose rows are keyed by follow user id.
     */
    @Override
    public void onTappedUnFollow(Integer followUserID, String userChumsID, String message) {
        isChummyProfile = false;
        mPresenter.onTappedFollow(token, followUserID, 2, false, userChumsID);
        dbFollowingList.deleteUser(followUserID);
    }

    /**
     * Reloads page 1 of the viewer's own follow list, which refreshes mMyFollowList and the local
     * table through loadFollowList.
     */
    @Override
    public void updateFollow() {

        mPresenter.setUpFollowList(token, 1, 1);
    }

    /**
     * Adds one row to the tab list per call, replacing any row with the same record id. For
     * example, [a, b] plus a new b becomes [a, b-new]. followList is only used to decide whether
     * to reveal the list; mFollow is the item stored.
     */
    @Override
    public void initFollowList(List<FollowList> followList, FollowList mFollow, Pagination pagination) {
        // Updated on every call so the scroll listener compares against the latest total.
        totalSize = pagination.getTotal();
        for (int i = 0; i < mFollowList.size(); i++)
        {
            if (mFollowList.get(i).getId().equals(mFollow.getId()))
            {
                mFollowList.remove(i);
                break;
            }
        }

        if (followList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mFrmLayoutNoData.setVisibility(View.GONE);


        }

        mFollowList.add(mFollow);

        followAdapter.updateFollowList(mFollowList);
    }

    /**
     * Without a network connection it shows a message and hides the dialog. With one, it loads
     * page 1 of the tab named by the params_type extra: 2 selects followers, and any other value,
     * including a missing key (which Bundle.getInt reads as 0), selects type 1.
     */
    @Override
    public void checkNetwork()
    {

        if(!NetworkUtils.isNetworkAvailable(mCtx))
        {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            hideDialog();
        }
        else
        {
            hasActiveConn = true;
            if(data != null)
            {
                if(data.getInt(mCtx.getResources().getString(R.string.params_type)) == 2 )
                {
                    isSelectedFollows(true);
                    mPresenter.initTopFollowers(token, 2, userID, 1);
                }
                else
                {
                    isSelectedFollows(false);
                    mPresenter.initTopFollowers(token, 1, userID, 1);
                }
            }

        }
    }

    /**
     * Rebuilds everything on each return to the foreground. The local following table is emptied
     * and the tab list cleared, then page 1 of the current tab and page 1 of the viewer's follow
     * list are requested, so loadFollowList fills the table again from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.goToMessages = false;
        dbFollowingList.deleteRows();
        mRecyclerView.setVisibility(View.GONE);
        mFrmLayoutNoData.setVisibility(View.VISIBLE);
        if(mFollowList.size() > 0)
        {
            mFollowList.clear();
            followAdapter.notifyDataSetChanged();
        }
        if(type == 2)
        {
            isSelectedFollows(true);
            mPresenter.initTopFollowers(token, 2, userID, 1);
        }
        else
        {
            isSelectedFollows(false);
            mPresenter.initTopFollowers(token, 1, userID, 1);
        }

        mPresenter.setUpFollowList(token, 1, 1);
    }

    /**
     * Sets up two lists: a horizontal top-fans strip and the vertical follow list with dividers.
     * Both adapters start empty, and the follow list gets the scroll listener built in
     * setUpListeners.
     */
    @Override
    public void setUpLayoutManager()
    {
        LinearLayoutManager rcyclerViewLayoutManager = new LinearLayoutManager(this);
        rcyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyclerViewTopFans.setLayoutManager(rcyclerViewLayoutManager);
        topFansAdapter = new TopFansAdapter(new ArrayList<>(), this, mCtx);
        rcyclerViewTopFans.setAdapter(topFansAdapter);

        mLnrLayoutManager = new LinearLayoutManager(this);
        mLnrLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLnrLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        followAdapter = new FollowAdapter(mAct, new ArrayList<>(), mCtx, null,this, mUserId, false);
        mRecyclerView.setAdapter(followAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Creates at most one loading dialog; a new one appears only after hideDialog or
     * dismissWithExceptionHandling has reset mLoadingDialog to null.
     */
    @Override
    public void showDialog() {
        if(mLoadingDialog == null)
        {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        if(mLoadingDialog != null) {
            if(mLoadingDialog.isShowing()) {
                // The dialog's base context is checked, and an Activity that is finishing or
                // destroyed is left alone. mLoadingDialog is still cleared, so the next showDialog
                // starts fresh.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                }
                else
                {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMessage(String toastText)
    {
        ToastUtil.toastShortMessage(mAct, mCtx, toastText);
    }


    /**
     * Swallows any exception thrown by dismiss and always clears mLoadingDialog, keeping
     * showDialog able to create a new dialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception ignored)
        {
        }
        finally
        {
            mLoadingDialog = null;
        }
    }

    /**
     * Closes the screen with no exit animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0,0);
    }
}
