/*
 * Shows the signed-in user's own clan: a header with the logo and name, the clan head, horizontal
 * rows of admins and featured members, a three-column member grid that loads in pages, and a
 * member search overlay. Loading runs as a chain through the presenter. checkNetwork asks for the
 * user's role and clan, initMyClan requests the clan details, initVipList fills the head, admin
 * and featured rows and asks for member page 1, and initMemberList then appends each member as it
 * arrives. The admin and featured rows are backed by static lists on ClanActivity, which this
 * fragment clears and refills and which the grid adapter also reads. Each role change (assign head
 * or admin, feature, remove, leave) shows a yes/no dialog built from one shared layout, and only
 * its yes button starts the loader and calls the presenter.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanDetailsParams;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.domain.model.ClanAdmin;
import com.valtevio.android.domain.model.ClanFeaturedChummy;
import com.valtevio.android.domain.model.ClanHead;
import com.valtevio.android.domain.model.ClanMemberInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClan;
import com.valtevio.android.domain.model.MyClanUser;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.EditClanProfileActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.activity.UserMainActivity;
import com.valtevio.android.presentation.activity.view.ClanDetailsView;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.adapter.ClanDetailsAdminAdapter;
import com.valtevio.android.presentation.adapter.ClanDetailsFeaturedAdapter;
import com.valtevio.android.presentation.adapter.ClanMemberDetailsAdapter;
import com.valtevio.android.presentation.adapter.SearchMembersAdapter;
import com.valtevio.android.presentation.fragment.view.MyMembersView;
import com.valtevio.android.presentation.presenter.MyMembersPresenter;
import com.valtevio.android.presentation.presenter.MyMembersPresenterImpl;
import com.valtevio.android.presentation.utilities.ClanBottomSheetDialog;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.StringUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The fragment is both the view that the clan-details adapters call back into (ClanDetailsView)
 * and the presenter's callback target (MyMembersView), so taps in the rows and server results
 * reach the same instance.
 */
public class MyMembersFragment extends Fragment implements ClanDetailsView, MyMembersView {

    /**
     * These views are bound by ButterKnife.bind in onCreateView and are null before it runs, so
     * every method that touches them assumes onCreateView has finished.
     */
    @BindView(R.id.recyclerViewAdmins)
    RecyclerView mRcyclerViewAdmins;
    @BindView(R.id.recyclerViewFeaturedChummies)
    RecyclerView mRcyclerViewFeaturedChummies;
    @BindView(R.id.recyclerViewClanMembers)
    RecyclerView mRcyclerViewClanMembers;
    @BindView(R.id.textViewClanName)
    TextView mTxtViewClanName;
    @BindView(R.id.textViewClanMembers)
    TextView mTxtViewClanMembers;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefreshLayout;
    @BindView(R.id.imageViewSearchMembers)
    ImageView mImgViewSearchMembers;
    @BindView(R.id.linearLayoutSearchBar)
    LinearLayout mLnrLayoutSearchBar;
    @BindView(R.id.recyclerViewSearchResults)
    RecyclerView mRcyclrViewSearchResults;
    @BindView(R.id.editTextSearch)
    EditText mEdttextSearch;
    @BindView(R.id.linearLayoutBackDrop)
    LinearLayout mLnrLayoutBackDrop;
    @BindView(R.id.imageViewEdit)
    ImageView mCrcleImageViewEdit;
    @BindView(R.id.linearLayoutHead)
    LinearLayout mLnrLayoutHead;
    @BindView(R.id.textViewLeaveClan)
    TextView mTxtViewLeaveClan;
    @BindView(R.id.circleImageViewFounder)
    CircleImageView mCrcleImageViewFounder;
    @BindView(R.id.linearLayoutAdmins)
    LinearLayout mLnrLayoutAdmins;
    @BindView(R.id.linearLayoutFeaturedChummies)
    LinearLayout mLnrLayoutFeaturedChummies;
    @BindView(R.id.textViewFounderName)
    TextView mTxtViewFounderName;
    @BindView(R.id.imageViewSwipe)
    ImageView mImgViewSwipe;
    @BindView(R.id.clanLogo)
    CircleImageView mCrcleImageViewClanLogo;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNstedScrollView;

    /*MODELS*/
    private MyClan myClanInfo;
    /**
     * Holds the member most recently delivered by initMemberList and is overwritten on every call.
     */
    private ClanAdmin mClanMemberInfo;
    /**
     * Holds the clan details from the latest initVipList and stays null until then, which is why
     * the edit and founder click handlers check it before use.
     */
    private ClanMemberInfo mClanDetails;
    /**
     * Used only as a converter: getProfileInfo turns a profile into the parcelable that goes into
     * profile-screen intents.
     */
    private MyProfileInfo profileInfoParams;
    /**
     * Holds the head from the latest details response, set only when the response includes a head.
     */
    private ClanHead clanHeadInfo;

    /*OTHER CLASSES*/
    private ClanDetailsParams mClanDetailsParams;
    /**
     * Built from the fragment's context in onCreateView rather than obtained from the host
     * activity.
     */
    private BaseActivity mBaseActivity;
    /**
     * Created in onCreateView with this fragment as its view, so every result comes back through
     * the MyMembersView callbacks below.
     */
    private MyMembersPresenter mPresenter;

    /**
     * Holds the search hits now shown. displaySearch rebuilds it through officialResults so that a
     * user returned by both the name search and the ID search appears only once.
     */
    private List<MyClanUser> searchResult = new ArrayList<>();
    private SearchMembersAdapter mSearchMemberAdapter;
    /**
     * Holds the one confirmation dialog on screen. Every dialog builder first dismisses the
     * previous dialog and then stores its own here, so the button handlers always dismiss
     * whichever dialog is current.
     */
    private AlertDialog dialog;
    private InputMethodManager mInputMethodManager;

    /*Activity | Context | RecylerView Adapters*/
    public static ClanDetailsAdminAdapter clanDetailsAdminAdapter;
    public static ClanDetailsFeaturedAdapter clanDetailsFeaturedAdapter;
    private ClanMemberDetailsAdapter clanDetailsAdapter;
    /**
     * The activity and context are captured once in onCreateView and used by every dialog, toast
     * and intent below.
     */
    private Activity mAct;
    private Context mCtx;
    /**
     * The host activity, set in onAttach. It is used for limit and refusal messages and for
     * switching tabs after resignation.
     */
    private ClanView mClanView;

    /*RECYCLERVIEW - REFRESHING*/
    private GridLayoutManager mGridLayoutManager;

    /*STRING/INTEGERS*/
    private int mViewerLevel;
    /**
     * These values are read from the "user" preferences in onCreateView. mViewerLevel defaults to
     * 1 and must be at least 5 before the edit screen opens.
     */
    private int mUserID;
    private String mToken;
    private String mName;
    /**
     * Counts back taps on an empty search bar. The first tap shows a hint and sets it to 1, and
     * the second tap closes the overlay and resets it to 0.
     */
    private int ctrBack = 0;
    /**
     * Alternates between 1 and 0 so that successive taps on the swipe arrow scroll the featured
     * row to its end and then back to the start.
     */
    private int swipeCount = 0;
    /**
     * These four counters are reset to 0 by checkNetwork. initVipList sets head to 1 and sets
     * admin and feature to the sizes of the returned lists.
     */
    private int head = 0;
    private int admin = 0;
    private int feature = 0;
    private int members = 0;
    /**
     * Latch for the nested-scroll pager. It is set once a page request is sent during a downward
     * scroll and cleared on any scroll that is not downward, so one downward gesture sends at most
     * one request.
     */
    private boolean isSlidingToLast = false;
    private String mMyStatus;
    private String mGender;
    private Bundle mBundle;
    /**
     * The next member page to request. A value of 0 means there are no more pages, and both scroll
     * handlers send nothing in that case.
     */
    private int mNextPage;
    /**
     * The member page most recently sent by the nested-scroll pager. It is not sent again until a
     * different next page is stored, and it is reset when page 1 is requested.
     */
    private int mRequestedPage;
    /**
     * The current user's clan role, stored statically through showMembers. Role "1" or "2" unlocks
     * the edit button and search in initPrivileges and the edit click handler.
     */
    public static ClanUserRoleInfo mClanUserRoleInfo;
    /**
     * The de-duplicating set used by displaySearch. It is reassigned on every hit rather than kept
     * between hits.
     */
    private Set<MyClanUser> officialResults = new HashSet<>();
    /**
     * The progress dialog managed by showDialog and hideDialog. A value of null means no loader is
     * being tracked.
     */
    private SFProgrssDialog mLoadingDialog;
    /**
     * Records whether the last checkNetwork found a connection.
     */
    private boolean hasActiveConn;
    /**
     * Members gathered across all loaded pages. The list scroll listener compares its size with
     * totalSize to decide whether more pages remain.
     */
    private List<ClanAdmin> memberList = new ArrayList<>();
    /**
     * The server's total member count from the latest page, set in initMemberList.
     */
    private int totalSize;
    /**
     * Read by initAction, which does nothing while this is null.
     */
    private MyProfileInfo mProfileInfo = null;

    /*LISTENER*/
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private View.OnKeyListener mKeyListener;
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Stores the role in a static field, so it can be set before this fragment exists.
     * initPrivileges and the edit click handler read it later.
     */
    public static void showMembers(ClanUserRoleInfo data) {
        mClanUserRoleInfo = data;
    }

    /**
     * The order matters here: bind the views, read the session values, create the presenter, and
     * build the listeners before initView attaches the refresh listener and setUpLayoutManager
     * attaches the key listener. Loading then starts with checkNetwork.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_members, container, false);
        ButterKnife.bind(this, view);

        mAct = getActivity();
        mCtx = getContext();
        mClanDetailsParams = new ClanDetailsParams();
        mBaseActivity = new BaseActivity(mCtx);
        mBundle = new Bundle();

        // The session values are read from the "user" preference group, and defaults apply when a
        // key is missing: an empty token, name, status and gender, user ID 0 and viewer level 1.
        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mName = (String) SharePrefsUtils.get(mCtx, "user", "name", "");
            mUserID = (int) SharePrefsUtils.get(mCtx, "user", "userID", 0);
            mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user", "viewerlevel", 1);
            mMyStatus = (String) SharePrefsUtils.get(mCtx, "user", "status", "");
            mGender = (String) SharePrefsUtils.get(mCtx, "user", "gender", "");
        }

        mPresenter = new MyMembersPresenterImpl(mCtx, this);
        // The input method manager is kept for opening the soft keyboard when the search field is
        // touched and for closing it after a search or a back tap.
        mInputMethodManager = (InputMethodManager) mCtx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        profileInfoParams = new MyProfileInfo();

        // setUpListeners must come before initView and setUpLayoutManager, because both of them
        // attach listener fields that it creates.
        setUpListeners();
        initView();
        checkNetwork();
        setUpLayoutManager();
        return view;
    }

    /**
     * Creates the search results adapter with an empty list, stacks the results vertically, and
     * attaches the Enter-key handler to the search field.
     */
    public void setUpLayoutManager() {
        mSearchMemberAdapter = new SearchMembersAdapter(new ArrayList<>(), mCtx, this);
        mRcyclrViewSearchResults.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclrViewSearchResults.setAdapter(mSearchMemberAdapter);
        mEdttextSearch.setOnKeyListener(mKeyListener);
    }

    /**
     * Fails fast with a ClassCastException when the host does not implement ClanView, since limit
     * messages, refusals and resignation all go through mClanView.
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

    /**
     * Starts the refresh spinner, then sets up three lists with empty data. They are filled later
     * by initVipList and initMemberList.
     */
    private void initView() {
        initLoader(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        clanDetailsAdapter = new ClanMemberDetailsAdapter(this, new ArrayList<>(), mCtx, true);
        // Three columns per row, so 7 members fill rows of 3, 3 and 1.
        mGridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRcyclerViewClanMembers.setLayoutManager(mGridLayoutManager);
        mRcyclerViewClanMembers.setAdapter(clanDetailsAdapter);
        // Pull-to-refresh uses mOnRefreshListener, which reruns checkNetwork.
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        // The admin and featured rows scroll horizontally. Their static adapters are refreshed
        // from ClanActivity's lists in initVipList.
        clanDetailsAdminAdapter = new ClanDetailsAdminAdapter(this, new ArrayList<>(), mCtx);
        LinearLayoutManager linearLayoutAdmin = new LinearLayoutManager(mCtx);
        linearLayoutAdmin.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclerViewAdmins.setLayoutManager(linearLayoutAdmin);
        mRcyclerViewAdmins.setAdapter(clanDetailsAdminAdapter);

        clanDetailsFeaturedAdapter = new ClanDetailsFeaturedAdapter(this, new ArrayList<>(), mCtx, true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mCtx);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyclerViewFeaturedChummies.setLayoutManager(linearLayout);
        mRcyclerViewFeaturedChummies.setAdapter(clanDetailsFeaturedAdapter);
    }

    @Override
    public void setUpListeners() {

        // A pull-to-refresh reruns the whole load chain from its first step.
        mOnRefreshListener = this::checkNetwork;

        // Acts only on Enter when the key goes down. Returning true consumes Enter so the field
        // does not handle it, while every other key returns false and keeps its normal behaviour.
        mKeyListener = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // An empty query dims the backdrop and hides the results list without
                        // searching.
                        if (mEdttextSearch.getText().length() == 0) {
                            mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#9C000000"));
                            mRcyclrViewSearchResults.setVisibility(View.GONE);
                        } else if (mEdttextSearch.getText().length() > 0) {
                            // Resets the back-tap counter, clears the previous hits, and shows the
                            // loader. It then sends two independent searches, one by name and one
                            // by numeric user ID, whose hits merge in displaySearch.
                            ctrBack = 0;
                            mRcyclrViewSearchResults.setVisibility(View.VISIBLE);
                            if (searchResult.size() > 0) {
                                searchResult.clear();
                                mSearchMemberAdapter.notifyDataSetChanged();
                            }
                            showDialog();
                            // Any exception here, including a null clan before initMyClan has run,
                            // is printed and does not stop the ID search.
                            try {
                                mPresenter.initSearchMemberName(mToken, myClanInfo.getId(), mEdttextSearch.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Integer.parseInt throws NumberFormatException for text such as
                            // "sam", so only a query made of digits, such as "1024", reaches the
                            // ID search. The exception is caught and printed.
                            try {
                                mPresenter.initSearchMemberUserID(mToken, myClanInfo.getId(), Integer.parseInt(mEdttextSearch.getText().toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The keyboard is closed after both searches are sent, and the results
                            // arrive later through showSearchResults.
                            hideKeyboard();
                        }
                        return true;
                    default:
                        break;
                }
            }
            return false;
        };

        // Focuses the field and opens the soft keyboard on touch. It returns false so the EditText
        // still handles the touch, for example to place the cursor.
        mEdttextSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEdttextSearch.requestFocus();
                mInputMethodManager.showSoftInput(mEdttextSearch, 0);
                return false;
            }
        });

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when a scroll comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mGridLayoutManager.findLastVisibleItemPosition();
                    mGridLayoutManager.getItemCount();
                    // canScrollVertically(1) returns false at the bottom of the list. A page is
                    // requested only when fewer members than totalSize are held and a next page
                    // exists.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (memberList.size() != totalSize) {
                            if (mNextPage > 0) {
                                mPresenter.initClanUserID(mToken, myClanInfo.getId(), mNextPage);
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

        // The member grid sits inside the NestedScrollView, so this listener drives the paging.
        // For example, a scroll from y=400 to y=420 with mNextPage at 2 shows the spinner and
        // requests page 2 once. Further downward steps only stop the spinner until the user
        // scrolls up and releases the latch.
        mNstedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                if (!isSlidingToLast && mNextPage > 0 && mNextPage != mRequestedPage) {
                    mSwpRefreshLayout.setRefreshing(true);
                    mRequestedPage = mNextPage;
                    mPresenter.initClanUserID(mToken, myClanInfo.getId(), mNextPage);
                    isSlidingToLast = true;
                } else {
                    mSwpRefreshLayout.setRefreshing(false);
                }
            } else {
                isSlidingToLast = false;
            }
        });
    }

    /**
     * Adds the new hit, copies the list into a HashSet and refills the list from the set, so
     * duplicates are judged by MyClanUser's equals and hashCode. The displayed order follows the
     * set's iteration order, not the order the hits arrived in.
     */
    private void displaySearch(MyClanUser data) {
        searchResult.add(data);
        officialResults = new HashSet<>(searchResult);
        searchResult.clear();
        searchResult.addAll(officialResults);
        mSearchMemberAdapter.showSearchResult(searchResult);
        // The loader is hidden after each accepted hit, so the first hit that arrives ends the
        // loading state.
        hideDialog();
    }

    @OnClick({R.id.imageViewSearchMembers, R.id.linearLayoutHead, R.id.imageButtonBack, R.id.textViewLeaveClan, R.id.imageViewEdit, R.id.circleImageViewFounder, R.id.imageViewSwipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the search overlay. The results list stays hidden until Enter is pressed on a
            // non-empty query.
            case R.id.imageViewSearchMembers:
                mLnrLayoutBackDrop.setVisibility(View.VISIBLE);
                mLnrLayoutSearchBar.setVisibility(View.VISIBLE);
                break;
            case R.id.textViewLeaveClan:
                setUpLeavingClan();
                break;
            // With an empty query, the first back tap shows a hint and arms ctrBack, and the next
            // tap closes the overlay. With text in the field, neither branch runs, so the tap only
            // clears the text, the keyboard and the results, and the overlay stays open.
            case R.id.imageButtonBack:
                if (ctrBack == 1) {
                    mLnrLayoutBackDrop.setVisibility(View.GONE);
                    mLnrLayoutSearchBar.setVisibility(View.GONE);
                    ctrBack = 0;
                } else if (mEdttextSearch.getText().length() == 0) {
                    showMessage("tap again to close");
                    ctrBack++;
                }
                hideKeyboard();
                mEdttextSearch.setText("");
                mRcyclrViewSearchResults.setVisibility(View.GONE);
                break;
            // Opens the editor only for viewer level 5 or higher with clan role "1" or "2",
            // passing the current clan details. onActivityResult matches request code 1 and
            // reloads on RESULT_OK.
            case R.id.imageViewEdit:
                if (mClanUserRoleInfo != null && mClanDetails != null && mViewerLevel >= 5) {
                    if (mClanUserRoleInfo.getRole().equals("1") || mClanUserRoleInfo.getRole().equals("2")) {
                        Intent intent = new Intent(mAct, EditClanProfileActivity.class);
                        intent.putExtra(mCtx.getResources().getString(R.string.params_clan_details), mClanDetailsParams.getClanDetailParams(mClanDetails));
                        startActivityForResult(intent, 1);
                        // Passing 0 for both animations makes the editor appear without a
                        // transition.
                        mAct.overridePendingTransition(0, 0);
                    }
                }
                break;
            // Opens the head's profile through goToProfile, which skips the request if the head is
            // the current user.
            case R.id.circleImageViewFounder:
                if (mClanDetails != null) {
                    goToProfile(mClanDetails.getClanHead(), null, null);
                }
                break;
            // Odd taps scroll the featured row toward its last position, and even taps scroll it
            // back to 0 and reset the counter.
            case R.id.imageViewSwipe:
                swipeCount++;
                if (swipeCount == 1) {
                    mRcyclerViewFeaturedChummies.smoothScrollToPosition(ClanActivity.featuredChummyList.size());
                } else {
                    mRcyclerViewFeaturedChummies.smoothScrollToPosition(0);
                    swipeCount = 0;
                }
                break;
        }
    }

    /**
     * Asks the user to confirm leaving the clan. Yes shows the loader, closes the dialog and asks
     * the presenter to leave by clan ID.
     */
    private void setUpLeavingClan() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The cast requires the context to be an Activity. No dialog is built while that activity
        // is finishing.
        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_leaving_clan));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            // The close icon is hidden and the yes/no row is shown, so only the two buttons can
            // dismiss this dialog.
            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // The leave request is sent only when the clan has an ID. The loader already
                    // shown stays up until a result callback hides it.
                    if (myClanInfo.getId() != null) {
                        mPresenter.initLeaveClan(mToken, myClanInfo.getId());
                    }
                }
            });
            // A non-cancelable dialog ignores the back key and taps outside, so the user must pick
            // yes or no.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * The entry point of the load chain and the target of pull-to-refresh. It resets the row
     * counters. When online, it requests the user's clan role and, if
     * NetworkUtils.getStrictModePolicy() returns true, the user's clan, which comes back through
     * initMyClan. When offline, it shows a toast, stops the spinner and records the lost connection.
     */
    @Override
    public void checkNetwork() {
        head = 0;
        admin = 0;
        feature = 0;
        members = 0;

        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            initLoader(false);
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            mPresenter.getUserClanRole(mToken);

            if (NetworkUtils.getStrictModePolicy()) {
                mPresenter.initClanUser(mToken);
            }
        }
    }


    @Override
    public void initNavi() {
        // The bottom sheet is shown only while a fragment manager is available, that is, while the
        // fragment is attached.
        ClanBottomSheetDialog dialog = ClanBottomSheetDialog.newInstance();
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "dialog_fragment");
        }
    }

    /**
     * A two-step confirmation. The first dialog asks whether to make the member head. On yes, a
     * member below ClanActivity.mHeadLevel is refused; otherwise a second dialog names the member,
     * and only its yes shows the loader and calls changeClanHead.
     */
    @Override
    public void assignHead(ClanHead data, ClanAdmin clanAdminInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_assign_head));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // mHeadLevel is a string parsed on each tap. With "5", a level-4 member is
                    // refused and a level-5 member goes on to the second dialog.
                    if (clanAdminInfo.getUser().getViewerLevel() < Integer.parseInt(ClanActivity.mHeadLevel)) {
                        mClanView.showConfirmDialog("Sorry, <b>" + clanAdminInfo.getUser().getName() + "</b> must be Level 5 or higher to be the new head for this clan.");
                    } else {
                        // The second dialog is stored in the same dialog field, so its buttons
                        // dismiss it and not the first dialog, which was already closed.
                        if (!((Activity) mCtx).isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
                            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
                            builder.setView(dialogView);
                            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
                            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
                            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
                            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
                            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

                            // initHTML lets the bold tags around the member's name render as bold
                            // text.
                            StringUtils.initHTML(mTxtViewMessage, "You've assigned <b>" + clanAdminInfo.getUser().getName() + "</b> to be the Clan Head");
                            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
                            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

                            mImgButtonCloseDialog.setVisibility(View.GONE);
                            mLnrLayoutButton.setVisibility(View.VISIBLE);

                            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    showDialog();
                                    // The clan ID and user ID come from the admin entry passed in,
                                    // not from myClanInfo.
                                    mPresenter.changeClanHead(mToken, clanAdminInfo.getClanId(), clanAdminInfo.getUserId());
                                }
                            });

                            builder.setCancelable(false);
                            dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });

            // This builder belongs to the first dialog. It is created and shown only after every
            // button listener above has been attached.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Confirms removal of an admin entry. Yes shows the loader and calls deleteClanLeader with the
     * entry's own ID, not the user's ID.
     */
    @Override
    public void removeHead(ClanHead head, ClanAdmin clanAdminInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            // The entry is the current user when its chums ID equals ClanActivity.mChumsID; the
            // message then describes leaving the admin role rather than removing someone.
            if (clanAdminInfo.getUser().getChumsId() == ClanActivity.mChumsID) {
                mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_leave_admin));
            } else {
                mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_remove_admin));
            }

            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    if (clanAdminInfo.getId() != null) {
                        mPresenter.deleteClanLeader(mToken, clanAdminInfo.getId());
                    }
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Allows at most 3 leaders. If the activity is finishing, or getClanLeader() already holds 3
     * or more entries, the confirmation is skipped and the limit message is shown instead.
     */
    @Override
    public void assignAdmin(ClanAdmin userInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // myClanInfo must have been loaded by initMyClan before this runs, since the leader count
        // is read from it.
        if (!((Activity) mCtx).isFinishing() && myClanInfo.getClanLeader().size() < 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_assign_admin));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // mAdminLevel is parsed the same way as the head level. A member below it is
                    // refused after the first yes, and no request is sent.
                    if (userInfo.getUser().getViewerLevel() < Integer.parseInt(ClanActivity.mAdminLevel)) {
                        mClanView.showConfirmDialog("Sorry, <b>" + userInfo.getUser().getName() + "</b> must be Level 5 or higher to be an admin for this clan.");
                    } else {
                        showDialog();
                        mPresenter.addClanLeader(mToken, userInfo.getClanId(), userInfo.getUser().getId());
                    }
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        } else {
            mClanView.showConfirmDialog("Sorry, you've already reached a number of admins! Kindly remove first and try again.");
        }
    }

    /**
     * Allows at most 10 featured members, using the count from myClanInfo. For example, 9 lets one
     * more through, while 10 shows the limit message.
     */
    @Override
    public void assignFeaturedChummy(ClanAdmin userInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        int count = myClanInfo.getClanFeatureChummies().size();

        if (count < 10 && !((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_assign_featured_chummy));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Adds the member by clan ID and user ID. The row itself refreshes only when a
                    // later details load runs initVipList.
                    mPresenter.addFeaturedChummy(mToken, userInfo.getClanId(), userInfo.getUser().getId());
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        } else {
            mClanView.showConfirmDialog("Sorry, you've already reached a number of featured chummies! Kindly remove first and try again.");
        }
    }

    /**
     * Confirms removing a member from the clan. Yes shows the loader and calls removeMember with
     * the entry's clan ID and user ID.
     */
    @Override
    public void removeMember(ClanAdmin userInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_remove_user_to_clan));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    mPresenter.removeMember(mToken, userInfo.getClanId(), userInfo.getUserId());
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Request code 1 is the edit screen started from onViewClicked. A RESULT_OK return reloads
     * everything so the header shows the edits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                checkNetwork();
            }
        }
    }

    /**
     * Uses the first non-null of head, admin and featured entry and requests that user's profile.
     * The featured branch assumes chummyInfo is non-null when the other two are null.
     */
    @Override
    public void showBottomSheetDialog(ClanHead userInfo, ClanAdmin memberInfo, ClanFeaturedChummy chummyInfo) {
        if (userInfo != null) {
            mPresenter.initProfileID(mToken, userInfo.getMyClanUserInfo().getId());
        } else if (memberInfo != null) {
            mPresenter.initProfileID(mToken, memberInfo.getUser().getId());
        } else {
            mPresenter.initProfileID(mToken, chummyInfo.getUser().getId());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * These two methods show or hide the admin and featured sections as a whole. initVipList calls
     * them depending on whether each list is empty.
     */
    @Override
    public void initAdminView(int visibility) {
        mLnrLayoutAdmins.setVisibility(visibility);
    }

    @Override
    public void initFeaturedChummyView(int visibility) {
        mLnrLayoutFeaturedChummies.setVisibility(visibility);
    }

    /**
     * Confirms removing a featured member. Nothing is shown when the entry has no ID, and yes
     * calls deleteFeaturedChummy with that ID.
     */
    @Override
    public void removeFeaturedChummy(ClanFeaturedChummy userInfo, Object extra) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (userInfo.getId() != null && !((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(mCtx.getResources().getString(R.string.alert_remove_featured_chummy));
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(View.GONE);
            mLnrLayoutButton.setVisibility(View.VISIBLE);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    if (userInfo.getId() != null) {
                        mPresenter.deleteFeaturedChummy(mToken, userInfo.getId());
                    }
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Requests the profile for the first non-null argument, unless that person is the current user
     * by chums ID. Tapping yourself, or passing all nulls, shows a short toast instead.
     */
    @Override
    public void goToProfile(ClanHead headInfo, ClanAdmin adminInfo, ClanFeaturedChummy chummyInfo) {
        if (headInfo != null && ClanActivity.mChumsID != headInfo.getMyClanUserInfo().getChumsId()) {
            mPresenter.initProfileID(mToken, headInfo.getMyClanUserInfo().getId());
        } else if (adminInfo != null && ClanActivity.mChumsID != adminInfo.getUser().getChumsId()) {
            mPresenter.initProfileID(mToken, adminInfo.getUser().getId());
        } else if (chummyInfo != null && ClanActivity.mChumsID != chummyInfo.getUser().getChumsId()) {
            mPresenter.initProfileID(mToken, chummyInfo.getUser().getId());
        } else {
            showMessage("You");
        }
    }

    /**
     * Only the action strings "view profile" and "send message" are handled, and both need
     * mProfileInfo. Any other string, or a null profile, does nothing.
     */
    @Override
    public void initAction(String actionType) {
        if (actionType.equals("view profile") && mProfileInfo != null) {
            mBundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
            // The type value 1 and the is-live flag false are sent as extras for UserMainActivity
            // to read.
            mBundle.putInt(mCtx.getResources().getString(R.string.params_type), 1);
            mBundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(mProfileInfo));
            Intent intent = new Intent(mCtx, UserMainActivity.class);
            intent.putExtras(mBundle);
            mCtx.startActivity(intent);
        } else if (actionType.equals("send message") && mProfileInfo != null) {
            // Opens a one-to-one chat whose conversation ID is the target's chums ID as a string
            // and whose title is their name.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(String.valueOf(mProfileInfo.getChumsId()));
            chatInfo.setChatName(mProfileInfo.getName());

            Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            // FLAG_ACTIVITY_NEW_TASK is added before the message screen is started from the
            // fragment.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The second stage of the load chain. It fills the header, head, admin and featured rows from
     * the clan details, then requests member page 1.
     */
    @Override
    public void initVipList(ClanIDSuccess vipSuccess) {
        // The header is updated only while the activity is not finishing. The details themselves
        // are stored regardless.
        if (!mAct.isFinishing()) {
            Glide.with(mCtx)
                    .load(vipSuccess.getData().getClanImageUrl())
                    .error(R.mipmap.icon_live)
                    .centerCrop()
                    .into(mCrcleImageViewClanLogo);
            mTxtViewClanName.setText(vipSuccess.getData().getName());
        }

        mClanDetails = vipSuccess.getData();

        if (vipSuccess.getData().getClanHead() != null) {
            clanHeadInfo = vipSuccess.getData().getClanHead();
            Glide.with(mAct.getApplicationContext())
                    .load(vipSuccess.getData().getClanHead().getMyClanUserInfo().getAvatar())
                    .placeholder(R.mipmap.icon_chumchum)
                    .centerCrop()
                    .into(mCrcleImageViewFounder);

            // Shows the clan prefix in bold before the head's name without repeating it. If the
            // name already starts with the prefix and a space, that first occurrence is removed.
            // With prefix "XY", both "XY Sam" and "Sam" display as bold XY followed by " Sam".
            if (!vipSuccess.getData().getClanHead().getMyClanUserInfo().getName().startsWith(vipSuccess.getData().getPrefix() + " ")) {
                StringUtils.initHTML(mTxtViewFounderName, "<b>" + vipSuccess.getData().getPrefix() + "</b> " + vipSuccess.getData().getClanHead().getMyClanUserInfo().getName());
            } else {
                vipSuccess.getData().getClanHead().getMyClanUserInfo().getName().split(Pattern.quote(vipSuccess.getData().getPrefix() + " "));
                String cleanName = vipSuccess.getData().getClanHead().getMyClanUserInfo().getName().replaceFirst(Pattern.quote(vipSuccess.getData().getPrefix() + " "), "");

                try {
                    StringUtils.initHTML(mTxtViewFounderName, "<b>" + vipSuccess.getData().getPrefix() + "</b> " + cleanName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mLnrLayoutHead.setVisibility(View.VISIBLE);
            head = 1;
        }

        // The shared static lists are cleared before refilling so that a refresh does not append
        // duplicates to the rows.
        if (ClanActivity.adminList.size() > 0) {
            ClanActivity.adminList.clear();
            clanDetailsAdminAdapter.notifyDataSetChanged();
        }
        // Only entries with status "1" and role "2" enter the admin row, but admin counts every
        // returned entry.
        if (vipSuccess.getData().getClanAdmins() != null && !vipSuccess.getData().getClanAdmins().isEmpty()) {
            admin = vipSuccess.getData().getClanAdmins().size();
            initAdminView(View.VISIBLE);
            for (int i = 0; i < vipSuccess.getData().getClanAdmins().size(); i++) {
                if (vipSuccess.getData().getClanAdmins().get(i).getStatus().equals("1")) {
                    if (vipSuccess.getData().getClanAdmins().get(i).getRole().equals("2")) {
                        ClanActivity.adminList.add(vipSuccess.getData().getClanAdmins().get(i));
                    }
                }
                clanDetailsAdminAdapter.updateAdminList(vipSuccess.getData().getPrefix(), ClanActivity.adminList);
            }
        } else {
            initAdminView(View.GONE);
        }

        if (ClanActivity.featuredChummyList.size() > 0) {
            ClanActivity.featuredChummyList.clear();
            clanDetailsFeaturedAdapter.notifyDataSetChanged();
        }
        // Every featured entry is shown. The swipe arrow appears only when there are more than 2,
        // for example 3 entries show it and 2 hide it.
        if (vipSuccess.getData().getClanFeatureChummies() != null && !vipSuccess.getData().getClanFeatureChummies().isEmpty()) {
            feature = vipSuccess.getData().getClanFeatureChummies().size();
            initFeaturedChummyView(View.VISIBLE);
            for (int i = 0; i < vipSuccess.getData().getClanFeatureChummies().size(); i++) {
                ClanActivity.featuredChummyList.add(vipSuccess.getData().getClanFeatureChummies().get(i));
                clanDetailsFeaturedAdapter.updateFeaturedChummyList(vipSuccess.getData().getPrefix(), vipSuccess.getData().getClanFeatureChummies());

                if (vipSuccess.getData().getClanFeatureChummies().size() > 2) {
                    mImgViewSwipe.setVisibility(View.VISIBLE);
                } else {
                    mImgViewSwipe.setVisibility(View.GONE);
                }
            }
        } else {
            initFeaturedChummyView(View.GONE);
        }

        // Member pages restart at 1 here. Later pages are driven by setUpNextPage and the scroll
        // listeners.
        mNextPage = 0;
        mRequestedPage = 0;
        mPresenter.initClanUserID(mToken, vipSuccess.getData().getId(), 1);
    }

    /**
     * Stores the next page number. Receiving the same value twice in a row resets it to 0, which
     * the scroll handlers treat as no more pages. For example, 2 followed by 3 keeps paging, while
     * 3 followed by 3 stops it.
     */
    @Override
    public void setUpNextPage(int nextPage) {
        if (mNextPage != nextPage) {
            mNextPage = nextPage;
        } else {
            mNextPage = 0;
        }
    }

    /**
     * Removes the first member whose ID equals the given entry's ID and stops there. The grid
     * adapter is not notified in this method.
     */
    @Override
    public void checkMemberLists(ClanAdmin data) {
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getId().equals(data.getId())) {
                memberList.remove(i);
                return;
            }
        }
    }

    /**
     * Called once per member. It appends the member and hands the grid adapter the whole list
     * together with the current admin and featured lists, so the grid can mark each member's role.
     */
    @Override
    public void initMemberList(Pagination page, ClanAdmin adminInfo) {
        // The server's total, which the list scroll listener compares with memberList.size() to
        // decide whether to request another page.
        totalSize = page.getTotal();
        mClanMemberInfo = adminInfo;
        memberList.add(adminInfo);

        clanDetailsAdapter.updateMemberList(myClanInfo.getPrefix(), memberList, null, true, ClanActivity.adminList, ClanActivity.featuredChummyList);
        // The loader is hidden after each delivered member, so the first member that arrives ends
        // the loading state.
        hideDialog();
    }

    @Override
    public void initLoader(boolean isLoading) {
        // Drives the pull-to-refresh spinner directly. initView passes true so the spinner shows
        // during the first load.
        mSwpRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * The presenter's route to a profile screen. It opens the profile without a transition
     * animation.
     */
    @Override
    public void goToProfile(MyProfileInfo profileInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(mCtx.getResources().getString(R.string.params_is_live), false);
        bundle.putParcelable(mCtx.getResources().getString(R.string.params_profile_info), profileInfoParams.getProfileInfo(profileInfo));
        Intent intent = new Intent(mCtx, UserMainActivity.class);
        intent.putExtras(bundle);
        mCtx.startActivity(intent);
        mAct.overridePendingTransition(0, 0);
    }

    /**
     * Stores the clan, even when it is null; a null clan starts no loading. Otherwise it clears
     * the previous members, requests the details that come back through initVipList, and shows the
     * name and member count at once.
     */
    @Override
    public void initMyClan(MyClan myClan) {
        this.myClanInfo = myClan;
        if (myClan != null) {
            if (memberList.size() > 0) {
                memberList.clear();
                clanDetailsAdapter.notifyDataSetChanged();
            }
            mPresenter.initClanID(mToken, myClan.getId());
            mTxtViewClanName.setText(myClan.getName());
            // getQuantityString chooses the plural form from the total member count, for example
            // the singular form for 1 and the plural form for 12.
            mTxtViewClanMembers.setText(mCtx.getResources().getQuantityString(R.plurals.numberOfMembers, myClan.getTotalMember(), myClan.getTotalMember()));
        }
    }

    /**
     * Toggles the loader. It creates and shows one when none is tracked; otherwise it dismisses
     * the existing one and clears the field.
     */
    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        } else {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Dismisses the loader only when its base context is not a finishing or destroyed activity. A
     * base context that is not an activity is dismissed directly. The field is cleared in every
     * case so the next showDialog creates a new loader.
     */
    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The cast assumes the dialog's context is a ContextWrapper, and the unwrapped
                // base context is what is checked against Activity.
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
     * Role "1" sees search and edit but not leave. Role "2" sees search and leave. Other users
     * with status "4" see none of the three, and everyone else sees search and leave. Any argument
     * other than VISIBLE is applied to all three as given.
     */
    @Override
    public void initPrivileges(int visible) {
        if (visible == View.VISIBLE) {
            if (mClanUserRoleInfo != null && mClanUserRoleInfo.getRole().equals("1")) {
                mImgViewSearchMembers.setVisibility(View.VISIBLE);
                mCrcleImageViewEdit.setVisibility(View.VISIBLE);
                mTxtViewLeaveClan.setVisibility(View.GONE);
            } else if (mClanUserRoleInfo != null && mClanUserRoleInfo.getRole().equals("2")) {
                mImgViewSearchMembers.setVisibility(View.VISIBLE);
                mCrcleImageViewEdit.setVisibility(View.GONE);
                mTxtViewLeaveClan.setVisibility(View.VISIBLE);
            } else {
                if (mClanUserRoleInfo != null && mClanUserRoleInfo.getStatus().equals("4")) {
                    mImgViewSearchMembers.setVisibility(View.GONE);
                    mCrcleImageViewEdit.setVisibility(View.GONE);
                    mTxtViewLeaveClan.setVisibility(View.GONE);
                } else {
                    mImgViewSearchMembers.setVisibility(View.VISIBLE);
                    mCrcleImageViewEdit.setVisibility(View.GONE);
                    mTxtViewLeaveClan.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mCrcleImageViewEdit.setVisibility(visible);
            mImgViewSearchMembers.setVisibility(visible);
            mTxtViewLeaveClan.setVisibility(visible);
        }
    }

    /**
     * Any exception thrown by dismiss is swallowed, and the finally block clears mLoadingDialog
     * whether or not dismiss succeeded.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * An informational dialog with the given message. The caller chooses whether the close icon
     * and the button row are visible, and every button only dismisses the dialog.
     */
    @Override
    public void showDialog(String message, int exitBtnVisible, int layButtonsVisible) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!((Activity) mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.Dialog);
            View dialogView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogView);
            ImageButton mImgButtonCloseDialog = dialogView.findViewById(R.id.ib_create_close);
            TextView mTxtViewMessage = dialogView.findViewById(R.id.textViewMessage);
            LinearLayout mLnrLayoutButton = dialogView.findViewById(R.id.linearLayoutButton);
            Button mBtnNegative = dialogView.findViewById(R.id.negativeButton);
            Button mBtnPositive = dialogView.findViewById(R.id.positiveButton);

            mTxtViewMessage.setText(message);
            mBtnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            mBtnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            mImgButtonCloseDialog.setVisibility(exitBtnVisible);
            mLnrLayoutButton.setVisibility(layButtonsVisible);

            mImgButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void hideKeyboard() {
        // Uses the search field's window token, so it works whichever view currently has focus in
        // that window.
        mInputMethodManager.hideSoftInputFromWindow(mEdttextSearch.getWindowToken(), 0);
    }

    /**
     * Only users with status "1" are passed on to displaySearch. If no entry qualifies, nothing
     * here hides the loader.
     */
    @Override
    public void showSearchResults(List<MyClanUser> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus().equals("1")) {
                displaySearch(data.get(i));
            }
        }
    }

    @Override
    public void initializeAds() {

    }

    /**
     * Resigns each admin entry (type 2) and featured entry (type 0) that belongs to the current
     * user, matched by chums ID. It then tells the host to show all clans and sets its six tab
     * visibilities.
     */
    @Override
    public void initResignation() {
        for (ClanAdmin adminInfo : ClanActivity.adminList) {
            if (adminInfo.getUser().getChumsId() == ClanActivity.mChumsID) {
                LogUtils.d("RESIGN", "admin " + adminInfo.getId());
                mPresenter.resign(mToken, adminInfo.getId(), 2);
            }
        }

        for (ClanFeaturedChummy featuredChummy : ClanActivity.featuredChummyList) {
            if (featuredChummy.getUser().getChumsId() == ClanActivity.mChumsID) {
                LogUtils.d("RESIGN", "featured " + featuredChummy.getId());
                mPresenter.resign(mToken, featuredChummy.getId(), 0);
            }
        }

        mClanView.goToAllClans();
        mClanView.setUpClanTabs(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets MainActivity's static goToMessages flag each time this fragment becomes visible.
        MainActivity.goToMessages = false;
    }

    /**
     * acceptMember, rejectMember and initView(int) are interface methods that have no effect in
     * this fragment.
     */
    @Override
    public void acceptMember(ClanAdmin userInfo) {

    }

    @Override
    public void rejectMember(ClanAdmin userInfo) {

    }

    @Override
    public void initView(int visibility) {

    }
}
