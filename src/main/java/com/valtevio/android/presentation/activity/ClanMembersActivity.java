/*
 * Shows one clan's details and lets the viewer join it, withdraw a pending join request, or open a
 * member's profile. onCreate reads the token and viewer level from shared preferences and the clan
 * from intent extras, builds the interactors, registers listeners and adapters, then calls
 * checkNetwork. A full load is a chain of callbacks: the membership status response sets the Join
 * and Cancel buttons and requests the clan by id. The clan response fills the header, head, admins
 * and featured members, then requests member page 1, and later pages load as the grid is scrolled.
 * All requests share one loading dialog, one error object and the static hasJoined flag.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.request.ClanIDParams;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanUserIDParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.request.UserFollowListParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanRemoveUserSuccess;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.data.restful.response.UserFollowListSuccess;
import com.valtevio.android.domain.interactor.ClanCancelMembershipImpl;
import com.valtevio.android.domain.interactor.ClanCancelMembershipInt;
import com.valtevio.android.domain.interactor.ClanIDImpl;
import com.valtevio.android.domain.interactor.ClanIDInt;
import com.valtevio.android.domain.interactor.ClanJoinImpl;
import com.valtevio.android.domain.interactor.ClanJoinInt;
import com.valtevio.android.domain.interactor.ClanLeaveImpl;
import com.valtevio.android.domain.interactor.ClanLeaveInt;
import com.valtevio.android.domain.interactor.ClanMembershipStatusImpl;
import com.valtevio.android.domain.interactor.ClanMembershipStatusInt;
import com.valtevio.android.domain.interactor.ClanRemoveUserImpl;
import com.valtevio.android.domain.interactor.ClanRemoveUserInt;
import com.valtevio.android.domain.interactor.ClanUserIDImpl;
import com.valtevio.android.domain.interactor.ClanUserIDInt;
import com.valtevio.android.domain.interactor.ClanUserImpl;
import com.valtevio.android.domain.interactor.ClanUserInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.domain.interactor.ProfileIDImpl;
import com.valtevio.android.domain.interactor.ProfileIDInt;
import com.valtevio.android.domain.interactor.UserFollowListImpl;
import com.valtevio.android.domain.interactor.UserFollowListInt;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanHead;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.ClanMemberInfo;
import com.valtevio.android.domain.model.ClanSearchInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.presentation.adapter.ClanAdminAdapter;
import com.valtevio.android.presentation.adapter.ClanDetailsFeaturedAdapter;
import com.valtevio.android.presentation.adapter.ClanMemberDetailsAdapter;
import com.valtevio.android.presentation.adapter.TopFansAdapter;
import com.valtevio.android.presentation.model.ClanDetails;
import com.valtevio.android.presentation.utilities.ClanBottomSheetDialog;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.GlideCircleTransform;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ClanMembersActivity extends AppCompatActivity implements ClanDetailsView, ClanIDInt.clanIDlistener, ClanRemoveUserInt.clanRemoveUserListener,
        ClanBottomSheetDialog.ClanBottomSheetListener, ProfileIDInt.profileIDListener, UserFollowListInt.userFollowListListener,
        ClanUserIDInt.clanUserIDListener, ClanMembershipStatusInt.clanMembershipStatusListener, ClanCancelMembershipInt.cancelClanMembershipListener {

    /**
     * Both this and mCtx are set to this activity in onCreate; mCtx is cast back to Activity
     * before dialogs are built, so a null field before onCreate would fail there.
     */
    private Activity mAct;

    private Context mCtx;

    /**
     * Static, so every instance of this activity shares it. A join click sets it to true, and
     * failure callbacks, the join success callback, or the 5-second Handler in onViewClicked set
     * it back to false. While it is true, further Join clicks start no new check.
     */
    public static boolean hasJoined;

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recyclerViewClanRanking)
    RecyclerView mRcyclerViewClanRanking;
    @BindView(R.id.recyclerViewAdmins)
    RecyclerView mRcyclerViewAdmins;
    @BindView(R.id.clanLogo)
    CircleImageView mCrcleImageViewClanLogo;

    @BindView(R.id.textViewClanName)
    TextView mTxtViewClanName;
    @BindView(R.id.textViewFounderName)
    TextView mTxtViewFounderName;

    @BindView(R.id.textViewClanMembers)
    TextView mTxtViewClanMembers;

    @BindView(R.id.linearLayoutHead)
    LinearLayout mLnrLayoutHead;

    @BindView(R.id.linearLayoutAdmin)
    LinearLayout mLnrLayoutAdmin;

    @BindView(R.id.circleImageViewFounder)
    CircleImageView mCrcleImageViewFounder;

    /**
     * The status and member callbacks hide one of these two whenever they show the other. An
     * approved membership hides both.
     */
    @BindView(R.id.textViewJoin)
    TextView mTxtViewJoin;
    @BindView(R.id.textViewCancel)
    TextView mTxtViewCancel;

    @BindView(R.id.recyclerViewFeaturedChummies)
    RecyclerView mRcyclerViewFeaturedChummies;
    @BindView(R.id.linearLayoutFeatureChummies)
    LinearLayout mLnrLayoutFeaturedChummies;
    /**
     * Shown only when the clan response carries more than two featured entries; each click toggles
     * the featured list between its start and its end.
     */
    @BindView(R.id.imageViewSwipe)
    ImageView mImgViewSwipe;

    /**
     * The three adapters are created with empty lists in initView and are later filled through
     * their update methods.
     */
    private ClanAdminAdapter clanAdminAdapter;

    private ClanMemberDetailsAdapter clanDetailsAdapter;

    private ClanDetailsFeaturedAdapter clanDetailsFeaturedAdapter;

    /**
     * Only one of these two parcelable extras is needed. When both are present, mClanInfo wins for
     * the header and for member paging.
     */
    private ClanInfo mClanInfo;

    private ClanSearchInfo mClanSearchInfo;

    /**
     * Set by the clan-by-id response. Its prefix is passed to the member adapter, so member pages
     * must be handled after the clan has loaded. This holds because member requests start only
     * from that response or from scrolling.
     */
    private ClanMemberInfo mClanDetails;

    /**
     * Stays null until the clan response reports a head. A founder-avatar click before then
     * reaches the "You" toast in goToProfile.
     */
    private ClanHead clanHeadInfo;

    private ClanIDInt mClanIDInteractor;

    private ClanRemoveUserInt mClanRemoveUserInteractor;

    private ClanJoinInt mClanJoinInteractor;

    private ClanUserIDInt mClanUserIDInteractor;

    private ClanUserRoleInt mClanUserRoleInteractor;

    private UserFollowListInt mUserFollowListInteractor;

    /**
     * Built in setUpListeners and passed by initJoin. setUpListeners must therefore run before any
     * join request, which the order in onCreate ensures.
     */
    private ClanJoinInt.clanJoinListener mClanJoinListener;

    private ProfileIDInt mProfileIDInteractor;

    /**
     * Converts the stored role data into the parcelable returned as the activity result when the
     * "already approved" dialog is closed.
     */
    private ClanUserRoleInfo mClanUserRoleParams;

    private ClanLeaveInt mClanLeaveInteractor;

    private ClanUserInt mClanUserInteractor;

    private ClanMembershipStatusInt mClanMembershipStatusInteractor;

    private ClanCancelMembershipInt mClanCancelMembershipInteractor;

    /**
     * Converts the fetched profile into the parcelable sent to UserMainActivity.
     */
    private MyProfileInfo profileInfoParams;

    /**
     * Kept in a field because the member scroll listener reads it to check whether the grid has
     * reached its end.
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Assigned in initView, after setUpListeners has registered the featured scroll listener. The
     * listener reads it only when a scroll happens, so it is set by then.
     */
    private LinearLayoutManager linearLayoutManager2;

    /**
     * Holds the single loading dialog. showDialog creates one only when this is null, and
     * hideDialog always sets it back to null.
     */
    private SFProgrssDialog mLoadingDialog;

    /**
     * Holds the last parsed error body. Every failure handler overwrites it, and the nested catch
     * blocks in the join listener read whatever it holds after a failed parse.
     */
    private JSONObject mJSONObjectError;

    /**
     * Holds the most recent confirm or remove dialog. Button handlers dismiss whatever this field
     * refers to when they are clicked, not necessarily the dialog that owns the button.
     */
    private AlertDialog dialog;

    private boolean hasActiveConn;

    /**
     * Filled by the follow-list response. The profile dialog hands this list to TopFansAdapter and
     * hides the fans row when it is empty.
     */
    private List<FollowList> mFollowList = new ArrayList<>();

    private List<ClanDetails> mClanDetailsList = new ArrayList<>();

    private List<ClanAdmin> adminList = new ArrayList<>();

    /**
     * Collects member pages as they arrive. Before each item is appended, checkMemberLists removes
     * any entry with the same id, so a member returned again is moved to the end instead of being
     * added twice.
     */
    private List<ClanAdmin> memberList = new ArrayList<>();

    private List<ClanFeaturedChummy> mClanFeaturedChummyList = new ArrayList<>();

    /**
     * Set from the last profile response. The bottom-sheet actions in onClick do nothing while it
     * is null.
     */
    private MyProfileInfo mProfileInfo = null;

    private String mToken;

    /**
     * Read from preferences with 1 as the default and compared with ClanActivity.mJoinLevel before
     * any join attempt.
     */
    private int mViewerLevel;

    private AlertDialog userInfoDialog;

    private ClanBottomSheetDialog bottomSheet;

    /**
     * Read from extras with 0 as the default. With 0, no clan is fetched after the status check or
     * from applyClan, and no pending request can match it.
     */
    private int mClanID;

    /**
     * The pagination links rendered as a string; the next page number is parsed from its tail.
     */
    private String page;

    /**
     * Set to true when any membership in the status response is "Approved". Nothing in this class
     * sets it back to false, and while it is true member loads never show the Join button again.
     */
    private boolean isApproved = false;

    private boolean isFounder = false;

    /**
     * Stored by approvedClan. When it is non-null, closing the "already approved" dialog returns
     * it as the activity result and finishes.
     */
    private ClanUserRoleSuccess myClanUserRole;

    /**
     * The total member count from pagination. The scroll listener stops requesting pages once
     * memberList.size() equals it.
     */
    private int totalSize;

    /**
     * Alternates between 0 and 1. The first click raises it to 1 and scrolls to the end; the next
     * raises it to 2, scrolls to 0 and resets it to 0.
     */
    private int swipeCount = 0;

    /**
     * The next page number to request; 0 means the last response had no "next" link, so no further
     * pages are requested.
     */
    private int nextPage = 0;

    /**
     * Set from the clan response: head becomes 1 when a head exists, and admin and feature take
     * the sizes of the unfiltered lists.
     */
    private int head = 0;
    private int admin = 0;
    private int feature = 0;
    private int members = 0;

    /**
     * cancelID is the id of a pending membership for this clan, and 0 makes a Cancel click do
     * nothing. pendingCount grows by one for each pending entry in a status response, goes back to
     * 0 on Cancel, and keeps Join hidden after member loads while it is nonzero.
     */
    private int cancelID = 0;
    private int pendingCount = 0;

    private RecyclerView.OnScrollListener mOnScrollListener;

    private RecyclerView.OnScrollListener mFeaturedChummyScrollListener;

    /**
     * Views are bound first because initClanLord writes to them. The interactors are created
     * before setUpListeners and initView, and checkNetwork runs last because its callbacks need
     * both the interactors and the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_members);
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;

        final Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            // Token and viewer level are read only when extras exist. Without extras, requests go
            // out with a null token and a viewer level of 0.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mViewerLevel = (Integer) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);

            mClanInfo = getIntent().getParcelableExtra(getString(R.string.params_clan_info));
            mClanSearchInfo = getIntent().getParcelableExtra(getString(R.string.params_clan_search_info));

            mClanID = mExtras.getInt(mCtx.getResources().getString(R.string.params_clan_id), 0);
            // Fills the header at once from the passed-in data. onSuccess(ClanIDSuccess) later
            // overwrites it with server values.
            if (mClanInfo != null) {
                initClanLord(mClanInfo.getClanImageUrl(), mClanInfo.getName(), mClanInfo.getTotalMember());
            } else {
                if (mClanSearchInfo != null)
                    initClanLord(mClanSearchInfo.getClanImageUrl(), mClanSearchInfo.getName(), mClanSearchInfo.getTotalMember());
            }

        }

        mClanIDInteractor = new ClanIDImpl();
        mClanRemoveUserInteractor = new ClanRemoveUserImpl();
        mProfileIDInteractor = new ProfileIDImpl();
        mUserFollowListInteractor = new UserFollowListImpl();
        mClanJoinInteractor = new ClanJoinImpl();
        mClanUserIDInteractor = new ClanUserIDImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        mClanLeaveInteractor = new ClanLeaveImpl();
        mClanUserInteractor = new ClanUserImpl();
        mClanUserRoleParams = new ClanUserRoleInfo();
        mClanMembershipStatusInteractor = new ClanMembershipStatusImpl();
        mClanCancelMembershipInteractor = new ClanCancelMembershipImpl();

        profileInfoParams = new MyProfileInfo();
        setUpListeners();
        initView();
        checkNetwork();
    }

    /**
     * Glide shows icon_live if the image fails to load. The count uses a fixed format, so 12
     * members are shown as "12 Members" until the plural resource replaces it.
     */
    private void initClanLord(String image, String name, Integer totalMember) {
        Glide.with(mCtx).load(image).error(R.mipmap.icon_live).centerCrop().into(mCrcleImageViewClanLogo);
        mTxtViewClanName.setText(name);
        mTxtViewClanMembers.setText(String.format(Locale.getDefault(), "%d Members", totalMember));
    }

    /**
     * Dispatches by view id. Back finishes with no transition animation, like onBackPressed.
     */
    @OnClick({R.id.imageButtonBack, R.id.textViewJoin, R.id.textViewCancel, R.id.circleImageViewFounder, R.id.imageViewSwipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.textViewJoin:
                // ClanActivity.mJoinLevel must parse as an integer, or parseInt throws. For
                // example, a viewer level of 1 against a join level of 2 shows the level alert and
                // stops here.
                if (mViewerLevel < Integer.parseInt(ClanActivity.mJoinLevel)) {
                    showConfirmDialog(mCtx.getResources().getString(R.string.alert_level_2_required));
                    break;
                }

                // Only the first click inside the 5-second window shows the loading dialog and
                // starts the membership check. Later clicks in that window fall through to the
                // Handler only.
                if (!hasJoined) {
                    hasJoined = true;
                    showDialog();
                    checkPendingJoinRequest();
                }

                // Every click that passes the level check posts this reset. The flag clears after
                // 5000 ms even if the request never answers, so Join cannot stay locked.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasJoined = false;
                    }
                }, 5000);

                break;
            case R.id.textViewCancel:
                // Runs only after a status response has recorded a pending request for this clan.
                // pendingCount is reset so the reload triggered by a successful cancel can show
                // Join again.
                if(cancelID != 0){
                    pendingCount = 0;
                    ClanCancelJoinParams params = new ClanCancelJoinParams(mToken, cancelID);
                    mClanCancelMembershipInteractor.requestClanCancelRequest(this, mCtx, params);
                }
                break;
            case R.id.circleImageViewFounder:
                // Passes the stored head; with null it falls through to the "You" toast.
                goToProfile(clanHeadInfo, null, null);
                break;
            case R.id.imageViewSwipe:
                if(++swipeCount == 1){
                    mRcyclerViewFeaturedChummies.smoothScrollToPosition(mClanFeaturedChummyList.size());
                } else {
                    mRcyclerViewFeaturedChummies.smoothScrollToPosition(0);
                    swipeCount = 0;
                }
                break;
        }
    }

    /**
     * Chains two requests: the viewer's current clan, then the viewer's clan role. It then chooses
     * to leave a clan, report an already-approved request, or send a join request for mClanID.
     * Failures are told apart by the exact error message text the server returns.
     */
    private void checkPendingJoinRequest() {
        ClanUserParams params = new ClanUserParams(mToken);
        mClanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(ClanUserSuccess myClan) {
                // Only a response whose status equals the HTTP_REQUEST_SUCCESSFUL resource goes on
                // to the role request. Any other status stops the chain here.
                if (myClan.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    ClanUserRoleParams params = new ClanUserRoleParams(mToken);
                    mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
                        @Override
                        public void onSuccess(ClanUserRoleSuccess success) {
                            if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                                // Role "0" with status "0" leaves the clan named in the role
                                // response. Role "0" with status "1" for the same clan id as
                                // myClan shows the approved notice. A clan id that differs between
                                // the two responses leaves myClan's clan. Anything else sends the
                                // join.
                                if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")){
                                    initCancelJoin(success.getData().getClanId());
                                }
                                else if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("1")
                                    && myClan.getData().getId().equals(success.getData().getClanId())){

                                    // Clears the flag and the spinner before the notice appears.
                                    // approvedClan must run before the dialog is closed, or the
                                    // close handler will not return a result.
                                    hasJoined = false;
                                    hideDialog();
                                    approvedClan(success);
                                    // The close handler in showConfirmDialog compares against this
                                    // exact text. Changing one without the other stops the role
                                    // from being returned.
                                    showConfirmDialog("Sorry! We cannot proceed with this request anymore. Your previous join request has been approved already");

                                }
                                else if(!myClan.getData().getId().equals(success.getData().getClanId())){
                                    initCancelJoin(myClan.getData().getId());
                                }
                                else {
                                    initJoin();
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody body) {
                            // A "No record found." message leaves myClan's clan, and the leave's
                            // success sends the join request.
                            try {
                                mJSONObjectError = new JSONObject(body.string());
                                if(mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")){
                                    initCancelJoin(myClan.getData().getId());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs whether or not parsing succeeded, so the spinner always goes
                            // away on this path.
                            hideDialog();
                        }

                        @Override
                        public void onFailure() {
                            // A network failure on the role request clears the flag at once
                            // instead of waiting for the 5-second reset.
                            hasJoined = false;
                            hideDialog();
                            showMessage("Unable to join... Please try again!");
                        }
                    }, mCtx, params);
                }
            }

            @Override
            public void onFailed(ResponseBody body) {
                // Either of these two messages means the viewer has no clan yet, so the join
                // request goes out. Any other message only hides the spinner.
                try {
                    mJSONObjectError = new JSONObject(body.string());
                    if(mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")){
                        initJoin();
                    }
                    else if(mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")){
                        initJoin();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                hideDialog();
            }

            @Override
            public void onFailure() {
                // Only hides the spinner here; hasJoined stays set until the 5-second Handler
                // clears it.
                hideDialog();
            }
        }, mCtx, params);
    }

    /**
     * Keeps the role response for the "already approved" dialog's close handler.
     */
    private void approvedClan(ClanUserRoleSuccess success) {
        myClanUserRole = success;
    }

    /**
     * Sends a leave request for the given clan id. Either kind of failure clears hasJoined, hides
     * the spinner and shows the retry toast.
     */
    private void initCancelJoin(Integer clanId) {
        ClanLeaveParams params = new ClanLeaveParams(mToken, clanId);
        mClanLeaveInteractor.requestLeaveClan(new ClanLeaveInt.clanLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess success) {
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    initJoin();
                }
            }

            @Override
            public void onFailed(ResponseBody body) {
                hasJoined = false;
                hideDialog();
                showMessage("Unable to join... Please try again!");
            }

            @Override
            public void onFailure() {
                hasJoined = false;
                hideDialog();
                showMessage("Unable to join... Please try again!");
            }
        }, mCtx, params);
    }

    /**
     * Joins the clan from the extras, not the one in mClanInfo. The result goes to
     * mClanJoinListener.
     */
    private void initJoin() {
        ClanJoinParams params = new ClanJoinParams(mToken, mClanID);
        mClanJoinInteractor.requestClanJoin(mClanJoinListener, mCtx, params);
    }

    /**
     * Shows a message-only dialog: the Yes and No row is hidden and the close button appears after
     * 2000 ms. Because the dialog cannot be cancelled, the viewer must wait for that button.
     * Nothing is shown while the activity is finishing. The dialog replaces the reference in
     * dialog without dismissing the previous one.
     */
    private void showConfirmDialog(final String message) {
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            final View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
            dialogBuilder.setView(dialogView);

            ImageButton mImgButtonClose = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNo = (Button) dialogView.findViewById(R.id.negativeButton);
            Button mBtnYes = (Button) dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(message);
            mBtnYes.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNo.setText(mCtx.getResources().getString(R.string.text_no));

            Handler handler = new Handler();
            // Posted on the main looper, so the close button becomes visible even if another
            // dialog has since taken the dialog field.
            handler.postDelayed(() -> mImgButtonClose.setVisibility(View.VISIBLE), 2000);

            mLnrLayoutButton.setVisibility(View.GONE);

            mImgButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();
                    // Returns RESULT_OK with the converted role and finishes only after the
                    // approved notice. Any other message just closes the dialog.
                    if(myClanUserRole != null && message.equals("Sorry! We cannot proceed with this request anymore. Your previous join request has been approved already")) {
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable(mCtx.getResources().getString(R.string.params_clan_user_role), mClanUserRoleParams.getUserRole(myClanUserRole.getData()));
                        Intent mIntent = new Intent();
                        mIntent.putExtras(mBundle);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                }
            });

            mBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });

            mBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();

                }
            });

            dialogBuilder.setCancelable(false);
            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Members appear in a three-column grid, while admins and featured members use horizontal
     * lists. Each adapter starts with an empty list and is filled by the clan and member
     * callbacks.
     */
    private void initView() {
        clanDetailsAdapter = new ClanMemberDetailsAdapter(this, new ArrayList<>(), mCtx, false);
        mGridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRcyclerViewClanRanking.setLayoutManager(mGridLayoutManager);
        mRcyclerViewClanRanking.setAdapter(clanDetailsAdapter);

        clanAdminAdapter = new ClanAdminAdapter(this, new ArrayList<>(), mCtx);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclerViewAdmins.setLayoutManager(linearLayoutManager);
        mRcyclerViewAdmins.setAdapter(clanAdminAdapter);

        clanDetailsFeaturedAdapter = new ClanDetailsFeaturedAdapter(this, new ArrayList<>(), mCtx, false);
        linearLayoutManager2 = new LinearLayoutManager(mCtx);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclerViewFeaturedChummies.setLayoutManager(linearLayoutManager2);
        mRcyclerViewFeaturedChummies.setAdapter(clanDetailsFeaturedAdapter);
    }

    /**
     * Registers the featured-list scroll listener, builds the join listener and registers the
     * member paging listener. It runs before initView, so the listeners must not be triggered
     * until the layout managers exist.
     */
    @Override
    public void setUpListeners() {

        mFeaturedChummyScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final int firstvisiblePosition = linearLayoutManager2.findFirstCompletelyVisibleItemPosition();

                final int lastVisibleItem = linearLayoutManager2.findLastVisibleItemPosition();

                int mLastItemVisible = linearLayoutManager2.findLastCompletelyVisibleItemPosition();

                int totalItemCount = linearLayoutManager2.getItemCount();

                // When a scroll event has no vertical movement and the list reports it cannot
                // scroll further toward its end, the featured list smooth-scrolls back to its
                // first item.
                if (dy == 0 && !recyclerView.canScrollHorizontally(1)) {
                    mRcyclerViewFeaturedChummies.smoothScrollToPosition(0);
                }
            }
        };

        mRcyclerViewFeaturedChummies.addOnScrollListener(mFeaturedChummyScrollListener);

        mClanJoinListener = new ClanJoinInt.clanJoinListener() {
            @Override
            public void onSuccess(ClanJoinSuccess success) {
                // checkNetwork runs before hideDialog. showDialog does nothing while a spinner
                // already exists, so the hideDialog that follows dismisses the only spinner while
                // the reload is still running.
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    checkNetwork();
                    hideDialog();
                    hasJoined = false;
                    showConfirmDialog(mCtx.getResources().getString(R.string.alert_joined_for_approval));
                }
            }

            @Override
            public void onFailed(ResponseBody body) {
                // Tries three error shapes in turn: a top-level "message" with
                // "errors.new_password", then "error.message", then "message" with
                // "errors.password". A JSON exception at each step moves on to the next. The toast
                // shows the first shape that parses.
                String errorMessage;
                try {
                    mJSONObjectError = null;
                    mJSONObjectError = new JSONObject(body.string());
                    errorMessage = mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString();
                    showMessage(errorMessage);
                } catch (Exception e) {
                    try {
                        showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                    } catch (Exception x) {
                        x.printStackTrace();
                        try {
                            errorMessage = mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString();
                            showMessage(errorMessage);
                        } catch (Exception y) {
                            y.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
                hasJoined = false;
                hideDialog();
            }

            @Override
            public void onFailure() {
                hasJoined = false;
                hideDialog();
                showMessage("Unable to join... Please try again!");
            }
        };

        // Once scrolling settles with the grid at its bottom, it requests nextPage while fewer
        // than totalSize members are held. For example, totalSize 45 with 30 held and nextPage 3
        // requests page 3, while nextPage 0 stops paging.
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();

                    int totalItemCount = mGridLayoutManager.getItemCount();

                    if (!recyclerView.canScrollVertically(1)) {
                        if (mClanInfo != null && memberList.size() != totalSize && nextPage > 0) {
                            initClanMembers(mClanInfo.getId(), nextPage);
                        } else if (mClanSearchInfo != null && memberList.size() != totalSize && nextPage > 0) {
                            initClanMembers(mClanSearchInfo.getId(), nextPage);
                        }

                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Records the direction of the last scroll; a positive dy means the list moved
                // toward its end.
                isSlidingToLast = dy > 0;

            }
        };

        mRcyclerViewClanRanking.addOnScrollListener(mOnScrollListener);
    }

    /**
     * The response arrives in onSuccess(ClanUserIDSuccess), which appends it to memberList.
     */
    private void initClanMembers(Integer id, int nextPageID) {
        ClanUserIDParams params = new ClanUserIDParams(mToken, id, nextPageID);
        mClanUserIDInteractor.requestClanUserID(this, mCtx, params);
    }

    /**
     * Starts a full reload: membership status, then the clan, then member page 1. It runs from
     * onCreate, after a successful join and after a successful cancel. With no network it shows a
     * toast and sends nothing.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            showDialog();
            ClanJoinRequestStatusParams params = new ClanJoinRequestStatusParams(mToken);
            mClanMembershipStatusInteractor.requestClanMembershipRequestStatus(this, mCtx, params);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void initAdminView(int visibility) {
        mLnrLayoutAdmin.setVisibility(visibility);
    }

    @Override
    public void initFeaturedChummyView(int visibility) {
        mLnrLayoutFeaturedChummies.setVisibility(visibility);
    }

    /**
     * Uses the first non-null argument, checked in order head, admin, featured. It fetches that
     * person's profile unless their chums id equals ClanActivity.mChumsID, in which case it shows
     * the "You" toast. The profile response opens UserMainActivity.
     */
    @Override
    public void goToProfile(ClanHead headInfo, ClanAdmin adminInfo, ClanFeaturedChummy featuredChummyInfo) {
        if (headInfo != null && ClanActivity.mChumsID != headInfo.getMyClanUserInfo().getChumsId()) {
            isFounder = true;
            ProfileIDParams params = new ProfileIDParams(mToken, headInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params);
        } else if (adminInfo != null && ClanActivity.mChumsID != adminInfo.getUser().getChumsId()) {
            isFounder = false;
            ProfileIDParams params = new ProfileIDParams(mToken, adminInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params);
        } else if (featuredChummyInfo != null && ClanActivity.mChumsID != featuredChummyInfo.getUser().getChumsId()) {
            isFounder = false;
            ProfileIDParams params = new ProfileIDParams(mToken, featuredChummyInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params);
        } else {
            showMessage("You");
        }
    }

    @Override
    public void initializeAds() {
    }

    @Override
    public void removeHead(final ClanHead memberInfo, final ClanAdmin adminInfo) {
    }

    @Override
    public void acceptMember(ClanAdmin adminInfo) {

    }

    @Override
    public void rejectMember(ClanAdmin adminInfo) {

    }

    @Override
    public void assignHead(ClanHead memberInfo, ClanAdmin adminInfo) {

    }

    @Override
    public void removeFeaturedChummy(ClanFeaturedChummy memberInfo, Object o) {

    }

    /**
     * Dismisses any current dialog, then shows the removal prompt with the Yes and No row visible
     * and the close button hidden. Every button handler only dismisses the dialog stored in
     * dialog.
     */
    @Override
    public void removeMember(final ClanAdmin adminInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mAct, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(mCtx);
            final View dialogView = inflater.inflate(R.layout.dialog_create_clan, null);
            dialogBuilder.setView(dialogView);

            ImageButton mImgButtonClose = (ImageButton) dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = (TextView) dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = (LinearLayout) dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNo = (Button) dialogView.findViewById(R.id.negativeButton);
            Button mBtnYes = (Button) dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_remove_user_to_clan));
            mBtnYes.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNo.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonClose.setVisibility(View.GONE);

            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });

            mBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });

            mBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null)
                        dialog.dismiss();

                }
            });

            dialogBuilder.setCancelable(false);
            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    public void assignAdmin(ClanAdmin adminInfo) {

    }

    @Override
    public void assignFeaturedChummy(ClanAdmin adminInfo) {


    }

    /**
     * Reuses an existing spinner, so nested calls from chained requests share one dialog, and a
     * single hideDialog removes it.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    /**
     * Dismisses only a spinner that is still showing, and skips the dismiss when the owning
     * activity is finishing or destroyed, because dismissing a dialog whose window is gone can
     * throw. The cast assumes the dialog's context is a ContextWrapper. The field is always set to
     * null so the next showDialog builds a new spinner.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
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
     * Fetches the follow list used by the profile dialog's fans row, and the profile of the chosen
     * person. Head is checked first, then admin, and otherwise featured. With all three arguments
     * null, the last branch dereferences null.
     */
    @Override
    public void showBottomSheetDialog(ClanHead headInfo, ClanAdmin adminInfo, ClanFeaturedChummy featuredChummyInfo) {

        UserFollowListParams params = new UserFollowListParams(mToken, 2, 1);
        mUserFollowListInteractor.requestFollowList(this, mCtx, params);

        if (headInfo != null) {
            isFounder = true;
            ProfileIDParams params2 = new ProfileIDParams(mToken, headInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params2);
        } else if (adminInfo != null) {
            isFounder = false;
            ProfileIDParams params2 = new ProfileIDParams(mToken, adminInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params2);
        } else {
            isFounder = false;
            ProfileIDParams params2 = new ProfileIDParams(mToken, featuredChummyInfo.getUserId());
            mProfileIDInteractor.requestProfileID(this, mCtx, params2);
        }
    }

    /**
     * Any exception from dismiss is swallowed. The finally block sets mLoadingDialog to null no
     * matter which dialog was passed in.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Requests the viewer's clan role. Role "0" with status "0" leaves that clan. Status "1"
     * clears SearchClanActivity's static flag rather than this class's, hides the spinner and
     * stores the role. Any other combination does nothing.
     */
    public void goToClan(String token) {
        ClanUserRoleParams params = new ClanUserRoleParams(token);
        mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
            @Override
            public void onSuccess(ClanUserRoleSuccess success) {
                if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                    if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")){
                        initCancelJoin(success.getData().getClanId());
                    }
                    else if(success.getData().getStatus().equals("1")) {
                        SearchClanActivity.hasJoined = false;
                        hideDialog();
                        approvedClan(success);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody body) {
                hasJoined = false;
                hideDialog();
            }

            @Override
            public void onFailure() {
                hasJoined = false;
                hideDialog();
            }
        }, mCtx, params);
    }

    /**
     * Rebuilds the header, head, admins and featured members from server data, then requests
     * member page 1. The plural resource picks the singular or plural wording from the member
     * count. The spinner is hidden whatever the status was.
     */
    @Override
    public void onSuccess(ClanIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

            if(!isFinishing()) {
                // Skips the logo load while the activity is finishing; the other views are still
                // updated.
                Glide.with(mCtx).load(success.getData().getClanImageUrl()).error(R.mipmap.icon_live).centerCrop().into(mCrcleImageViewClanLogo);
            }
            mTxtViewClanName.setText(success.getData().getName());
            mTxtViewClanMembers.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfMembers, success.getData().getTotalMember(), success.getData().getTotalMember()));

            mClanDetails = success.getData();

            if (success.getData().getClanHead() != null) {
                clanHeadInfo = success.getData().getClanHead();
                Glide.with(mCtx).load(success.getData().getClanHead().getMyClanUserInfo().getAvatar()).placeholder(R.mipmap.icon_chumchum).centerCrop().into(mCrcleImageViewFounder);

                // Puts the clan prefix in bold before the head's name exactly once. With prefix
                // "ABC", the name "Sam" becomes "<b>ABC</b> Sam", and "ABC Sam" has its leading
                // "ABC " removed first, giving the same result.
                if (!success.getData().getClanHead().getMyClanUserInfo().getName().startsWith(success.getData().getPrefix() + " "))
                    StringUtils.initHTML(mTxtViewFounderName, "<b>" + success.getData().getPrefix() + "</b> " + success.getData().getClanHead().getMyClanUserInfo().getName());
                else {
                    String[] myStringArray = success.getData().getClanHead().getMyClanUserInfo().getName().split(Pattern.quote(success.getData().getPrefix() + " "));

                    String userName = success.getData().getClanHead().getMyClanUserInfo().getName().replaceFirst(Pattern.quote(success.getData().getPrefix() + " "), "");
                    try {
                        StringUtils.initHTML(mTxtViewFounderName, "<b>" + success.getData().getPrefix() + "</b> " + userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mLnrLayoutHead.setVisibility(View.VISIBLE);

                head = 1;
            }
            // Clears admins left from an earlier load so that a reload after join or cancel does
            // not duplicate them.
            if (adminList.size() > 0) {
                adminList.clear();
                clanAdminAdapter.notifyDataSetChanged();
            }

            if (success.getData().getClanAdmins() != null && !success.getData().getClanAdmins().isEmpty()) {
                admin = success.getData().getClanAdmins().size();
                initAdminView(View.VISIBLE);
                for (int i = 0; i < success.getData().getClanAdmins().size(); i++) {
                    // Only entries with status "1" and role "2" are listed, although admin counts
                    // every entry returned.
                    if (success.getData().getClanAdmins().get(i).getStatus().equals("1") && success.getData().getClanAdmins().get(i).getRole().equals("2")) {
                        adminList.add(success.getData().getClanAdmins().get(i));
                        clanAdminAdapter.updateAdminList(success.getData().getPrefix(), adminList);
                    } else {
                        clanAdminAdapter.updateAdminList(success.getData().getPrefix(), adminList);
                    }
                }
            } else {
                initAdminView(View.GONE);
            }


            // Clears featured entries from an earlier load, as for admins, before they are
            // refilled.
            if(mClanFeaturedChummyList.size() > 0){
                mClanFeaturedChummyList.clear();
                clanDetailsFeaturedAdapter.notifyDataSetChanged();
            }
            if(success.getData().getClanFeatureChummies() != null && !success.getData().getClanFeatureChummies().isEmpty()){
                feature = success.getData().getClanFeatureChummies().size();
                initFeaturedChummyView(View.VISIBLE);
                for(int i = 0; i < success.getData().getClanFeatureChummies().size(); i++){
                    mClanFeaturedChummyList.add(success.getData().getClanFeatureChummies().get(i));
                    clanDetailsFeaturedAdapter.updateFeaturedChummyList(success.getData().getPrefix(), success.getData().getClanFeatureChummies());
                    // The swipe arrow appears only when the clan has more than two featured
                    // entries.
                    if(success.getData().getClanFeatureChummies().size() > 2){
                        mImgViewSwipe.setVisibility(View.VISIBLE);
                    }
                    else {
                        mImgViewSwipe.setVisibility(View.GONE);
                    }
                }
            } else {
                initFeaturedChummyView(View.GONE);
            }

            // Member paging uses the id from the passed-in clan data, not mClanID. memberList is
            // not cleared here; repeated members are removed by checkMemberLists.
            if (mClanInfo != null) {
                initClanMembers(mClanInfo.getId(), 1);
            } else if (mClanSearchInfo != null) {
                initClanMembers(mClanSearchInfo.getId(), 1);
            }

        }

        hideDialog();
    }


    /**
     * Stores the profile for the bottom-sheet actions and opens UserMainActivity with is_live
     * false and no transition animation. Profiles of the head, admins and featured members all end
     * here.
     */
    @Override
    public void onSuccess(ProfileIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mProfileInfo = success.getData();
            Bundle args = new Bundle();
            args.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
            args.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(mProfileInfo));
            Intent intent = new Intent(mCtx, UserMainActivity.class);
            intent.putExtras(args);
            mCtx.startActivity(intent);
            mAct.overridePendingTransition(0, 0);
        }
    }

    /**
     * Replaces the follow list on each successful response instead of appending to it.
     */
    @Override
    public void onSuccess(UserFollowListSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (mFollowList.size() > 0)
                mFollowList.clear();

            mFollowList.addAll(success.getData());
        }
    }

    /**
     * Removes the first member whose id equals adminInfo's id and stops there. For example, with
     * ids [4, 7, 9] and an incoming 7, the list becomes [4, 9] before the caller appends 7.
     */
    public void checkMemberLists(ClanAdmin adminInfo) {
        for (int i = 0; i < memberList.size(); i++) {
            ClanAdmin memberInfo = memberList.get(i);
            if (memberInfo.getId().equals(adminInfo.getId())) {
                memberList.remove(i);
                break;
            }
        }
    }

    @Override
    public void onSuccess(ClanUserIDSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getPagination() != null) {
                // Parses the next page number from the text after the last "=", with any "}"
                // removed. A links string ending in "page=3}" yields 3. An empty "[]" or a string
                // without "next" sets nextPage to 0.
                totalSize = success.getPagination().getTotal();
                page = success.getPagination().getLinks().toString();
                if (!page.equals("[]") && page.contains("next")) {
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                } else {
                    nextPage = 0;
                }

                // Loops to the pagination count, so getData() must hold at least that many items.
                // The adapter receives the whole list after each append, with admins and
                // ClanActivity.featuredChummyList for reference.
                for (int i = 0; i < success.getPagination().getCount(); i++) {
                    if(success.getData().get(i) != null) {
                        checkMemberLists(success.getData().get(i));
                        memberList.add(success.getData().get(i));

                        clanDetailsAdapter.updateMemberList(mClanDetails.getPrefix(), memberList, null, false, adminList, ClanActivity.featuredChummyList);
                    }
                }
            }

            // Join is shown only when no pending request was counted and no approval was seen. The
            // Cancel state set by the status response is not touched otherwise.
            if(pendingCount == 0 && !isApproved) {
                mTxtViewJoin.setVisibility(View.VISIBLE);
                mTxtViewCancel.setVisibility(View.GONE);
            }

            hideDialog();
        }
    }


    @Override
    public void onSuccess(ClanCancelJoinSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            // Reloads so that the member callback can restore the Join button once pendingCount is
            // 0, then reports the withdrawal.
            checkNetwork();
            showConfirmDialog("You've declined joining this clan successfully!");
        }
    }

    /**
     * Walks every membership of the viewer. A pending entry for this clan records its id for
     * Cancel and swaps the buttons. An approved entry in any clan hides both buttons. After that,
     * the clan itself is requested when mClanID is nonzero.
     */
    @Override
    public void onSuccess(ClanJoinRequestStatusSuccess success) {
        if (success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().size() > 0) {
                for (int i = 0; i < success.getData().size(); i++) {
                    MyClanMembership membership = success.getData().get(i);
                    if (membership.getStatus().equals("Pending")) {
                        pendingCount++;
                        // A pending request for this clan can be cancelled instead of joined again
                        if (membership.getClanId().equals(mClanID)) {
                            cancelID = membership.getId();
                            mTxtViewJoin.setVisibility(View.GONE);
                            mTxtViewCancel.setVisibility(View.VISIBLE);
                        }
                    } else if (membership.getStatus().equals("Approved")) {
                        isApproved = true;
                        mTxtViewJoin.setVisibility(View.GONE);
                        mTxtViewCancel.setVisibility(View.GONE);
                    }
                }
            }

            if (mClanID != 0) {
                ClanIDParams params = new ClanIDParams(mToken, mClanID);
                mClanIDInteractor.requestClanID(this, mCtx, params);
            }
        }
    }

    /**
     * Shared by every listener interface this activity implements that declares
     * onFailed(ResponseBody). It branches on the exact error message: already in a clan, still
     * pending, or request not found. Any other message becomes a toast. The flag and spinner are
     * cleared whichever branch runs.
     */
    @Override
    public void onFailed(ResponseBody body) {
        String errorMessage;
        try {
            mJSONObjectError = new JSONObject(body.string());

            if (mJSONObjectError.getJSONObject("error").getString("message").equals("You already have a clan. You are not allowed to have multiple clans at one time.")
                    || mJSONObjectError.getJSONObject("error").getString("message").equals("You are already member of this clan.")) {
                // goToClan's request is sent before the dialog appears, so the role can be stored
                // before the viewer closes the notice.
                initClanRole();
                showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
            }
            else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Your previous request to join this clan is still to be approved.")) {
                errorMessage = mJSONObjectError.getJSONObject("error").getString("message");
                showConfirmDialog(errorMessage);
            }
            else if(mJSONObjectError.getJSONObject("error").getString("message").equals("Clan membership request not found.")){
                // A missing membership request leads to loading the clan by id. That load ends
                // with member page 1 being requested.
                applyClan();
            }
            else {
                showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        hasJoined = false;
        hideDialog();
    }

    private void initClanRole() {
        goToClan(mToken);
    }


    /**
     * Network failure for any of this activity's own listeners: clears the join flag and the
     * spinner.
     */
    @Override
    public void onFailure() {
        hasJoined = false;
        hideDialog();
    }

    /**
     * Requests the clan by mClanID and does nothing when it is 0.
     */
    public void applyClan(){
        if(mClanID != 0){
            ClanIDParams params = new ClanIDParams(mToken, mClanID);
            mClanIDInteractor.requestClanID(this, mCtx, params);
        }
    }

    @Override
    public void onSuccess(ClanRemoveUserSuccess success) {

    }

    /**
     * Handles the bottom-sheet choices by their exact strings "view profile" and "send message".
     * Both need a profile already loaded into mProfileInfo. Any existing profile dialog is
     * dismissed first.
     */
    @Override
    public void onClick(String params) {
        if (userInfoDialog != null)
            userInfoDialog.dismiss();

        if (mProfileInfo != null && (params.equals("view profile"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mCtx, R.style.DialogClanProfile);
            //Bind layout
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_main, null);

            final ImageView mImgViewAvatar = (ImageView) view.findViewById(R.id.imageViewAvatar);
            final FrameLayout mFrameVip = (FrameLayout) view.findViewById(R.id.frameLayoutVip);
            final ImageView mImgViewVIP = (ImageView) view.findViewById(R.id.imageViewVip);
            final TextView mTxtViewName = (TextView) view.findViewById(R.id.textViewName);
            final ImageView mImgViewSex = (ImageView) view.findViewById(R.id.imageViewSex);
            final TextView mTxtViewGems = (TextView) view.findViewById(R.id.textViewGems);
            final TextView mTxtViewGiverLevel = (TextView) view.findViewById(R.id.textViewGiverLevel);
            final TextView mTxtViewBroadcasterLevel = (TextView) view.findViewById(R.id.textViewBroadcasterLevel);
            final TextView mTxtViewChumsID = (TextView) view.findViewById(R.id.textViewChumsID);
            final TextView mTxtViewLocation = (TextView) view.findViewById(R.id.textViewLocation);
            final TextView mTxtViewSignature = (TextView) view.findViewById(R.id.textViewSignature);
            final LinearLayout mLnrLytBiggestFans = (LinearLayout) view.findViewById(R.id.linearLayoutBiggestFans);
            final RecyclerView mRcyclerViewBiggestFans = (RecyclerView) view.findViewById(R.id.recyclerViewTopFans);
            final TextView mTxtViewClose = (TextView) view.findViewById(R.id.textViewClose);

            TopFansAdapter topFansAdapter = new TopFansAdapter(mFollowList, null, mCtx);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRcyclerViewBiggestFans.setLayoutManager(linearLayoutManager);
            mRcyclerViewBiggestFans.setAdapter(topFansAdapter);

            // The fans row shows the list fetched in showBottomSheetDialog and is hidden when that
            // list is empty.
            if (mFollowList.size() == 0) {
                mLnrLytBiggestFans.setVisibility(View.GONE);
            } else {
                mLnrLytBiggestFans.setVisibility(View.VISIBLE);
            }

            Glide.with(mCtx).load(mProfileInfo.getAvatar()).error(R.mipmap.icon_avatar_default).placeholder(R.mipmap.icon_avatar_default).transform(new GlideCircleTransform(mCtx)).into(mImgViewAvatar);
            // VIP values 1, 2 and 3 choose icon_mayor, icon_governor and icon_congressman. Any
            // other positive value shows the frame with no badge set, and 0 or less makes it
            // invisible.
            if (mProfileInfo.getVipSubscription() > 0) {
                mFrameVip.setVisibility(View.VISIBLE);
                if (mProfileInfo.getVipSubscription() == 1)
                    mImgViewVIP.setBackgroundResource(R.mipmap.icon_mayor);
                else if (mProfileInfo.getVipSubscription() == 2)
                    mImgViewVIP.setBackgroundResource(R.mipmap.icon_governor);
                else if (mProfileInfo.getVipSubscription() == 3)
                    mImgViewVIP.setBackgroundResource(R.mipmap.icon_congressman);
            } else
                mFrameVip.setVisibility(View.INVISIBLE);

            mTxtViewName.setText(mProfileInfo.getName());
            if (mProfileInfo.getGender() != null) {
                // Only "F" selects the female icon; any other value, or null, selects the male
                // icon.
                if (mProfileInfo.getGender().equals("F")) {
                    mImgViewSex.setImageResource(R.mipmap.icon_female);
                } else {
                    mImgViewSex.setImageResource(R.mipmap.icon_male);
                }
            } else {
                mImgViewSex.setImageResource(R.mipmap.icon_male);
            }

            mTxtViewGems.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getGems()));
            mTxtViewGiverLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getViewerLevel()));
            mTxtViewBroadcasterLevel.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getBroadcasterLevel()));
            mTxtViewChumsID.setText(String.format(Locale.getDefault(), "%d", mProfileInfo.getChumsId()));
            // Falls back to the unknown text for a null or empty location, or for the literal
            // string "null".
            if (mProfileInfo.getLocation() != null && !mProfileInfo.getLocation().isEmpty() && !mProfileInfo.getLocation().equals("null")) {
                mTxtViewLocation.setText(mProfileInfo.getLocation());
            } else {
                mTxtViewLocation.setText(mCtx.getResources().getString(R.string.text_unknown));
            }

            mTxtViewSignature.setText(mProfileInfo.getMyStatus());

            mTxtViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userInfoDialog.dismiss();
                }
            });

            //Build and show dialog
            builder.setView(view);
            userInfoDialog = builder.create();
            // Cannot be cancelled, so only the close text dismisses it; it is shown only while the
            // activity is not destroyed.
            userInfoDialog.setCancelable(false);
            if (!isDestroyed()) {
                userInfoDialog.show();
            }
        } else if(mProfileInfo != null && (params.equals("send message"))){
            //sending message to the user
            ChatInfo chatInfo = new ChatInfo();
            // Opens a C2C conversation keyed by the user's chums id as a string, and passes it to
            // PrivateMessageActivity in the "chatInfo" extra.
            chatInfo.setType(TIMConversationType.C2C);

            chatInfo.setId(String.valueOf(mProfileInfo.getChumsId()));
            chatInfo.setChatName(mProfileInfo.getName());

            Intent messageIntent = new Intent(mCtx, PrivateMessageActivity.class);
            messageIntent.putExtra("chatInfo", chatInfo);
            messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(messageIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears MainActivity's static goToMessages flag every time this screen comes back to the
        // foreground.
        MainActivity.goToMessages = false;
    }

    @Override
    public void onBackPressed() {
        // Finishes with no transition animation, matching the back button in onViewClicked.
        finish();
        overridePendingTransition(0, 0);
    }
}
