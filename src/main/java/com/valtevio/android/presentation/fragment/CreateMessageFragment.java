/*
 * Lets the user start a conversation by browsing their followings, searching other users and
 * picking several of them to create a group chat. Following pages and search results come back
 * through the MyFollowView and SearchView methods this fragment implements, and are shown through
 * the follow and search adapters. Chosen members sit in the static info list and the two static
 * member adapters. Those are shared beyond this instance, so detach, cancel and reset all clear
 * them. A group is built by entering create mode, picking members, opening the bottom sheet,
 * naming the group and tapping create. The group is then made, member name cards are set, the
 * screen is reset and the new chat opens.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.BlockViewerInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.MessageActivity;
import com.valtevio.android.presentation.activity.PrivateMessageActivity;
import com.valtevio.android.presentation.adapter.FollowAdapter;
import com.valtevio.android.presentation.adapter.GroupMemberAdapter;
import com.valtevio.android.presentation.adapter.GroupMemberSelectedAdapter;
import com.valtevio.android.presentation.adapter.NewMessageSearchAdapter;
import com.valtevio.android.presentation.fragment.view.MyFollowView;
import com.valtevio.android.presentation.fragment.view.SearchView;
import com.valtevio.android.presentation.presenter.FollowPresenter;
import com.valtevio.android.presentation.presenter.FollowPresenterImpl;
import com.valtevio.android.presentation.presenter.SearchPresenter;
import com.valtevio.android.presentation.presenter.SearchPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateMessageFragment extends Fragment implements MyFollowView, SearchView, View.OnClickListener {

    private static final String TAG = "CreateMessageFragment";
    /**
     * Holds mGroupMemberAdapter. onDestroy checks which adapter this recycler still has before it
     * clears the static adapter fields.
     */
    @BindView(R.id.recyclerGroupMember)
    RecyclerView mRcyclerGroupMember;

    @BindView(R.id.recyclerViewSuggestedResults)
    RecyclerView mRcyclerViewFollow;

    @BindView(R.id.edtTxtSearchCreate)
    EditText mEdtTxtSearchCreate;

    @BindView(R.id.textViewNoData)
    TextView mTxtViewNoData;

    /**
     * Toggles create-group mode. enableCreateGroupChat reads its text ("Cancel" or the
     * create_a_new_group string) as the current mode, and it is disabled while the bottom sheet is
     * expanded.
     */
    @BindView(R.id.btnCreateNewGroup)
    Button mBtnCreateGroup;

    @BindView(R.id.lnrGroupMember)
    LinearLayout mLnrGroupMember;

    @BindView(R.id.lnrSuggested)
    LinearLayout mLnrSuggested;

    @BindView(R.id.recyclerViewSearchResults)
    RecyclerView mRcyclerViewSearchResults;

    /**
     * Shows mGroupMemberSelectedAdapter in a vertical list set up in onCreateView.
     */
    @BindView(R.id.recyclerGroupMember2)
    RecyclerView mRcyclerGroupMember2;

    /**
     * Starts createGroupChatRoomV2. It stays disabled while a create request is pending.
     */
    @BindView(R.id.btnCreateGroup)
    Button mBtnCreateGroupFinal;

    @BindView(R.id.edtTxtGroupName)
    EditText mEdtTxtGroupName;

    /**
     * Opens and closes the bottom sheet. Its "Next"/"Cancel" text mirrors whether the sheet is
     * collapsed or expanded.
     */
    @BindView(R.id.txtCreateNxt)
    TextView mTxtNext;
    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheetLayout;

    /**
     * Static list of the members chosen for a new group, read by both create methods. Being static
     * it outlives this fragment, so onDetach, the cancel path and resetAll each clear it to keep a
     * selection from reaching a later instance.
     */
    public static List<SearchInfo> info = new ArrayList<>();

    private Activity mAct;
    /**
     * Set only by checkNetwork. It starts false, so initFollowLists only runs the network check
     * until checkNetwork has found a connection.
     */
    private boolean hasActiveConn;
    private Context mCtx;
    private String mToken;
    private int mUserId;
    private FollowPresenter mPresenter;
    private FollowAdapter mFollowAdapter;
    private InputMethodManager mInputMethodManager;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private LinearLayoutManager mLnrLayoutManager;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * False at construction, so both adapters start outside create mode. enableCreateGroupChat and
     * resetAll push each change to them through their update methods.
     */
    private boolean isCreatingGroup = false;
    /**
     * Built up one item per loadFollowList call and trimmed by the unfollow handler.
     */
    private List<FollowList> mFollowList = new ArrayList<>();
    private RecyclerView.OnScrollListener mSearchOnScrollListener;
    private String mName;
    private String mAvatar;
    private DBFollowingList dbFollowingList;
    /**
     * Replaced on every onCreateView. onDestroy nulls them only while they still belong to this
     * instance's recycler, which leaves a newer instance's adapters alone.
     */
    public static GroupMemberAdapter mGroupMemberAdapter;
    public static GroupMemberSelectedAdapter mGroupMemberSelectedAdapter;
    private int mType;
    // search
    private SearchPresenter mSearchPresenter;
    private NewMessageSearchAdapter mSearchResultsAdapter;
    private List<SearchInfo> mResults = new ArrayList<>();
    /**
     * nextSearchPage must be above zero for the search scroll listener to request a page. It goes
     * back to 0 once a request is sent, so a single idle event sends at most one request.
     */
    private int nextSearchPage = 0, searchTotalSize = 0;
    /**
     * Next page of followings to load. 0 stops the following scroll listener from loading more
     * (see setUpNextPage).
     */
    private int mNextPage;
    private int totalSize;
    private AnimationDrawable animationDrawable;
    private int searchCurrentPage = 0, searchTotalPage = 0;
    private int mChumsID = 0;
    /**
     * Defaults of 1 stand until onCreateView reads the saved levels. Both feed the level checks
     * for creating a group.
     */
    private int mChumsViewerLevel = 1, mChumsBroadcasterLevel = 1;

    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Empties the static selection so members picked here do not carry over once the fragment
     * leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        info.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another instance may have put its own adapters in the static fields since this one was
        // created. Clearing them only when they match this view's adapter keeps that newer
        // instance working.
        if (mRcyclerGroupMember != null && mRcyclerGroupMember.getAdapter() == mGroupMemberAdapter) {
            mGroupMemberAdapter = null;
            mGroupMemberSelectedAdapter = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_message, container, false);
        ButterKnife.bind(this, view);
        mAct = getActivity();

        mCtx = getContext();
        if (mCtx != null) {
            // Token, user id, chumsId and name come from the preferences file named by
            // R.string.filename_user, with "" or 0 as defaults. The levels and avatar are read
            // from the literal "user" file.
            mToken = (String) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user), "token", "");
            mUserId = (int) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user), "userID", 0);
            mChumsID = (int) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user), "chumsID", 0);
            mChumsBroadcasterLevel = (int)SharePrefsUtils.get(mCtx,"user","broadcasterlevel",1);
            mChumsViewerLevel = (int)SharePrefsUtils.get(mCtx,"user","viewerlevel",1);

            mName = (String) SharePrefsUtils.get(mCtx, mCtx.getResources().getString(R.string.filename_user), "name", "");
            mAvatar = (String) SharePrefsUtils.get(mCtx, "user", "avatar", "");

        }

        // Each view creation starts with fresh, empty member adapters and points the static fields
        // at them.
        mGroupMemberAdapter = new GroupMemberAdapter(new ArrayList<>(), mCtx);
        mRcyclerGroupMember.setAdapter(mGroupMemberAdapter);

        mGroupMemberSelectedAdapter = new GroupMemberSelectedAdapter(new ArrayList<>(), mCtx);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerGroupMember2.setLayoutManager(mLayoutManager);
        mRcyclerGroupMember2.setAdapter(mGroupMemberSelectedAdapter);

        dbFollowingList = new DBFollowingList(mCtx);
        mSearchPresenter = new SearchPresenterImpl(CreateMessageFragment.this, mCtx);
        mPresenter = new FollowPresenterImpl(CreateMessageFragment.this, mCtx);

        // The follow adapter gets this fragment as its listener, along with the user id and the
        // current create-mode flag (false here).
        mFollowAdapter = new FollowAdapter(mAct, new ArrayList<>(), mCtx, this, null
                , mUserId, true, isCreatingGroup);

        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewFollow.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewFollow.setAdapter(mFollowAdapter);

        mInputMethodManager = (InputMethodManager) mCtx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenters start only after every recycler, adapter and listener above is in place.
        mPresenter.onStart();
        mSearchPresenter.onStart();
        mBtnCreateGroup.setOnClickListener(this);
        mTxtNext.setOnClickListener(this);
        mBtnCreateGroupFinal.setOnClickListener(this);

        // The callback keeps mTxtNext's label and mBtnCreateGroup's enabled state in step when the
        // sheet is dragged by hand. toggleBottomSheet sets the same values when the sheet is
        // changed in code. Dragging and settling states leave them as they are.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mTxtNext.setText("Next");
                        mBtnCreateGroup.setEnabled(true);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mTxtNext.setText("Cancel");
                        mBtnCreateGroup.setEnabled(false);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the static followType shared with FollowFragment to 0 each time this fragment
        // starts, then logs how many rows the local following cache holds.
        FollowFragment.followType = 0;
        LogUtils.d("FOLLOWSIZE", dbFollowingList.numberOfRows() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three clickable views are told apart by id.
            case R.id.btnCreateNewGroup:
                enableCreateGroupChat();
                break;
          case R.id.txtCreateNxt: {
                toggleBottomSheet();
                break;
            }
            case R.id.btnCreateGroup: {

                createGroupChatRoomV2();

            }
        }
    }

    @Override
    public void initFollowLists() {
        // With a connection the list is cleared and the first page is requested, passing 1 for
        // both type and page. Without one, checkNetwork shows a toast and updates hasActiveConn,
        // and nothing is retried.
        if (hasActiveConn) {
            mFollowList.clear();
            mPresenter.setUpFollowingList(mToken, 1, 1);
        } else {
            checkNetwork();
        }
    }

    @Override
    public void initNoData() {

    }

    @Override
    public void setUpLayoutManager() {
        // The search adapter only exists after this runs. enableCreateGroupChat and resetAll both
        // call mSearchResultsAdapter, so they depend on it.
        mSearchResultsAdapter = new NewMessageSearchAdapter(new ArrayList<>(), mCtx, this,isCreatingGroup);
        mRcyclerViewSearchResults.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclerViewSearchResults.setAdapter(mSearchResultsAdapter);
    }

    /**
     * Runs from the keyboard's send action. Clearing mResults first lets a new query replace the
     * old results, while later pages from showSearchResults append to them.
     */
    public void searchUser() {
        if (mResults.size() > 0) {
            mResults.clear();
        }
        mSearchPresenter.initSearchUser(mToken, mEdtTxtSearchCreate.getText().toString(), 1);
        hideKeyboard();
    }

    @Override
    public void loadFollowList(int type, Pagination pagination, List<FollowList> list,
                               FollowList followItem) {
        // Only followItem is added, one per call, and only while the local list is smaller than
        // the pagination total. For example, with a total of 3 and three items already held,
        // further items are ignored.
        totalSize = pagination.getTotal();
        if (mFollowList.size() != totalSize) {
            mFollowList.add(followItem);
            mFollowAdapter.updateFollowList(mFollowList);

        }
    }

    @Override
    public void initMyFollowing(FollowList following) {
        // Caches the following in the local database. Entries without a user, or whose follow user
        // id is already stored, are skipped.
        if (following.getFollowUser() != null && !dbFollowingList.checkDuplicate(following.getFollowUserId())) {
            dbFollowingList.insertFollowingList(following.getId(), following.getFollowUserId(), following.getFollowUser().getChumsId());
        }
    }

    @Override
    public void setUpNextPage(int nextPage) {
        // A page number reported twice in a row ends paging. For example, 2 then 3 leaves 3, but 2
        // then 2 sets 0, which the following scroll listener reads as no more pages.
        if (this.mNextPage != nextPage) {
            this.mNextPage = nextPage;
        } else {
            this.mNextPage = 0;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.toastShortMessage(mAct, mCtx, msg);
    }

    @Override
    public void setUpListeners() {
        // Returning false lets the field's normal touch handling, such as cursor placement, still
        // run after the keyboard is shown.
        mEdtTxtSearchCreate.setOnTouchListener((v, event) -> {
            mEdtTxtSearchCreate.requestFocus();
            mInputMethodManager.showSoftInput(mEdtTxtSearchCreate, 0);
            return false;
        });

        mSearchOnScrollListener = new RecyclerView.OnScrollListener() {
            // Set from the last onScrolled call. A positive dy means the list moved toward its
            // end, so only a downward scroll that comes to rest can load the next page.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtils.d("SEARCH", nextSearchPage + " " + searchTotalSize + " " + mResults.size()
                                + " " + searchCurrentPage + " " + searchTotalPage);

                        if (isSlidingToLast) {
                            // All three conditions must hold before the next search page is
                            // requested for the query now in the search field.
                            if (nextSearchPage > 0 && totalSize != mResults.size()
                                    && searchCurrentPage < searchTotalPage) {
                                mSearchPresenter.initSearchUser(mToken, mEdtTxtSearchCreate
                                        .getText().toString(), nextSearchPage);
                                nextSearchPage = 0;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        };

        mRcyclerViewSearchResults.addOnScrollListener(mSearchOnScrollListener);

        // Only the send action starts a search, and it is then reported as handled. Every other
        // action returns false and is left to the default handling.
        mEdtTxtSearchCreate.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                searchUser();
                handled = true;
                return handled;
            }
            return handled;
        });

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastVisibleItem = mLnrLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = mLnrLayoutManager.getItemCount();

                        if (isSlidingToLast) {
                            // mNextPage is not reset here, so every downward scroll that comes to
                            // rest asks for the same page again until setUpNextPage changes it.
                            if (mNextPage > 0) {
                                mPresenter.setUpFollowingList(mToken, 1, mNextPage);
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        };

        mRcyclerViewFollow.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    @Override
    public void onTappedFollow(Integer followId, String chumsId, CharSequence message) {
        // The presenter gets 1 for follow taps and 2 for unfollow taps, with the same token and
        // ids.
        mPresenter.onTapped(mToken, followId, chumsId, 1);
    }

    @Override
    public void onTappedUnFollow(Integer followId, String chumsId, CharSequence message) {
        mPresenter.onTapped(mToken, followId, chumsId, 2);
        // Every row of the local following cache is deleted, not only the unfollowed user.
        dbFollowingList.deleteRows();
        showDialog();
        // The Handler uses the current thread's looper. After a fixed 1000 ms, not tied to the
        // presenter's result, it removes the first entry whose id matches followId and refreshes
        // the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialog();
                for (int i = 0; i < mFollowList.size(); i++) {
                    if (mFollowList.get(i).getId().equals(followId)) {
                        mFollowList.remove(i);
                        mFollowAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }, 1000);
    }

    // not used yet

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onTappedBlock(SearchInfo searchInfo) {

    }

    @Override
    public void setUpBlockListed(int nextPageBlock) {

    }

    @Override
    public void initFollowList(FollowList followList) {

    }

    @Override
    public void initBlockListed(BlockViewerInfo blockViewerInfo) {

    }

    @Override
    public void hideKeyboard() {
        // Uses the search field's window token, so it closes the keyboard wherever it was opened
        // from this window.
        mInputMethodManager.hideSoftInputFromWindow(mEdtTxtSearchCreate.getWindowToken(), 0);
    }

    @Override
    public void noRecordFound(int visibility) {
        mTxtViewNoData.setVisibility(visibility);
    }

    @Override
    public void setUpNextSearchPage(int nextPage, int totalSize, int currentPage, int totalPage) {

    }

    @Override
    public void showSearchResults(List<SearchInfo> searchList) {
        mRcyclerViewSearchResults.setVisibility(View.VISIBLE);
        // The user's own chumsId is filtered out of the results. The no-data text is shown for the
        // user's own entry only while no results have been added.
        if (searchList.size() > 0) {
            for (int i = 0; i < searchList.size(); i++) {
                // Each kept entry is converted with getProfileInfo(..., false) on a fresh
                // SearchInfo before it is added.
                SearchInfo searchInfo = new SearchInfo();
                if (searchList.get(i).getChumsId().intValue() != mChumsID) {
                    noRecordFound(View.INVISIBLE);
                    mResults.add(searchInfo.getProfileInfo(searchList.get(i),false));

                } else if (searchList.get(i).getChumsId().intValue() == mChumsID){
                    noRecordFound(mResults.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        } else {
            noRecordFound(View.VISIBLE);
        }

        // The whole accumulated list goes to the adapter on every call, not just the new entries.
        mSearchResultsAdapter.showSearchResult(mResults);
        hideDialog();
    }

    @Override
    public void showQuestPopUp(int rewardCoins) {
        // %s on the int gives its decimal form in the popup text.
        AlertUtils.showQuestPopup(new Dialog(mCtx, R.style.Dialog), mCtx, String.format("You Received\n%s coins\n View them in your wallet", rewardCoins));
    }

    @Override
    public void showLiveUsers(Pagination pagination, StarsListInfo starsListInfo) {

    }
/**
 * Both required levels come from static strings on MainActivity and are parsed each time, so a
 * non-numeric value throws NumberFormatException. Create mode can only be toggled when the viewer
 * and broadcaster levels both reach their thresholds. Leaving it through "Cancel" also empties
 * info and both member adapters.
 */
private void enableCreateGroupChat() {

        if (Integer.parseInt(MainActivity.groupChatUserLevel) <= mChumsViewerLevel &&
                Integer.parseInt(MainActivity.groupChatChummyLevel)<=mChumsBroadcasterLevel) {
            // The mode is read from the button's own text. If the text matches neither value,
            // nothing toggles, but both adapters are still sent the unchanged flag.
            if (mCtx.getResources().getString(R.string.create_a_new_group).equals(mBtnCreateGroup.getText().toString())) {
                mBtnCreateGroup.setText("Cancel");

                isCreatingGroup = true;
            } else if ("Cancel".equals(mBtnCreateGroup.getText().toString())) {
                mBtnCreateGroup.setText(mCtx.getString(R.string.create_a_new_group));

                isCreatingGroup = false;
                info.clear();
                mGroupMemberAdapter.clearAllData();
                mGroupMemberSelectedAdapter.clearAllData();
            }
            mFollowAdapter.updateCreateGroupChat(isCreatingGroup);
            mSearchResultsAdapter.updateGroupChat(isCreatingGroup);
        }else{
            String amount = "";
            // The toast names the required level that is not met. For example, user level 5 met
            // and chummy level 3 not met gives "level 3".
            if (Integer.parseInt(MainActivity.groupChatUserLevel) <= mChumsViewerLevel) {
                amount = MainActivity.groupChatChummyLevel;
            }else{
                amount = MainActivity.groupChatUserLevel;
            }
            Toast.makeText(mCtx,"Group Chat Admin must be level "+amount+" or higher",Toast.LENGTH_LONG).show();
        }


    }
    public void toggleBottomSheet() {
        // Any state other than expanded, including dragging or settling, leads to expanding the
        // sheet.
        if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mTxtNext.setText("Cancel");
            mBtnCreateGroup.setEnabled(false);
        } else {

            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mTxtNext.setText("Next");
            mBtnCreateGroup.setEnabled(true);
        }
    }
    /**
     * Checks the name first, then asks for more than one chosen member, then checks the levels. It
     * then builds a public group (join type -1) whose members are the chumsIds in info. On success
     * it opens PrivateMessageActivity for that group id. Nothing is shown on error.
     */
    private void createGroupChatRoom() {
        if (mEdtTxtGroupName.getText().toString().isEmpty()) {
            Toast.makeText(mCtx,"Please Input Group Chat Name.",Toast.LENGTH_LONG).show();
            return;
        }
        if(info.size() <=1){
            Toast.makeText(mCtx,"Group Chat need atleast 2 or more members.",Toast.LENGTH_LONG).show();
            return;
        }
        if (Integer.parseInt(MainActivity.groupChatUserLevel) <= mChumsViewerLevel &&
                Integer.parseInt(MainActivity.groupChatChummyLevel)<=mChumsBroadcasterLevel) {

            String groupName = mEdtTxtGroupName.getText().toString();
            // Spaces are stripped from the id below. For example, name "My Group" at time 123
            // gives "MyGroup_123".
            String groupID = groupName + "_" + System.currentTimeMillis();

            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setGroupName(mEdtTxtGroupName.getText().toString());
            groupInfo.setId(groupID.replaceAll(" ", ""));
            groupInfo.setGroupType("Public");
            groupInfo.setJoinType(-1);

            List<GroupMemberInfo> members = new ArrayList<>();
            for (SearchInfo group : info) {
                GroupMemberInfo member = new GroupMemberInfo();
                member.setAccount(group.getChumsId().toString());
                members.add(member);
            }

            groupInfo.setMemberDetails(members);

            GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ChatInfo v1chatInfo = new ChatInfo();
                    v1chatInfo.setType(TIMConversationType.Group);
                    v1chatInfo.setId(groupInfo.getId());
                    v1chatInfo.setChatName(mEdtTxtGroupName.getText().toString());
                    Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                    intent.putExtra("chatInfo", v1chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }else{
            String amount = "";
            // The toast names the lower of the two thresholds. For example, user "5" and chummy
            // "3" give "level 3".
            if (Integer.parseInt(MainActivity.groupChatUserLevel) >
                    Integer.parseInt(MainActivity.groupChatChummyLevel)) {
                amount = MainActivity.groupChatChummyLevel;
            }else{
                amount = MainActivity.groupChatUserLevel;
            }
            Toast.makeText(mCtx,"Group Chat Admin must be level "+amount+" or higher",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Accepts 2 to 200 chosen members and a non-empty name. It creates a "Work" group, passing the
     * creator's name, and only uses the id the success callback returns.
     */
    private void createGroupChatRoomV2() {
        if (mEdtTxtGroupName.getText().toString().isEmpty()) {
            Toast.makeText(mCtx,"Please Input Group Chat Name.",Toast.LENGTH_LONG).show();
            return;
        }
        if(info.size() <=1){
            Toast.makeText(mCtx,"Group Chat need at least 2 or more members.",Toast.LENGTH_LONG).show();
            return;
        }
        if(info.size() >200){
            Toast.makeText(mCtx,"Group Chat Members must not more than 200 members",Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled so a second tap cannot send a duplicate create while the request is pending.
        // resetAll re-enables it on success, and the error callback re-enables it on failure.
        mBtnCreateGroupFinal.setEnabled(false);
        String groupName = mEdtTxtGroupName.getText().toString();
        String groupID = groupName + "_" + System.currentTimeMillis();

        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupName(mEdtTxtGroupName.getText().toString());
        groupInfo.setGroupID(groupID.replaceAll(" ", ""));
        groupInfo.setGroupType("Work");


        // Members are identified by their chumsId as a string. The current user is not added here
        // but passed separately through mName.
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (SearchInfo group : info) {
            V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
            member.setUserID(group.getChumsId().toString());
            members.add(member);
        }
        GroupChatManagerKit.createGroupChatV2(groupInfo,members,mName,new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatInfo v2chatInfo = new ChatInfo();
                v2chatInfo.setType(TIMConversationType.Group);
                // The created group's id is taken from the callback data, so anything other than a
                // String here would throw ClassCastException.
                String groupID = (String)data;
                v2chatInfo.setId(groupID);
                // The chat name is read before resetAll clears the name field, so this must stay
                // ahead of that call.
                v2chatInfo.setChatName(mEdtTxtGroupName.getText().toString());
                Intent intent = new Intent(mCtx, PrivateMessageActivity.class);
                intent.putExtra("chatInfo", v2chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                V2TIMGroupMemberFullInfo ownerInfo = new V2TIMGroupMemberFullInfo();
                ownerInfo.setNameCard(mName);
                ownerInfo.setUserID(String.valueOf(mChumsID));

                // The name-card updates are sent without waiting for them. Failures are only
                // logged, and the chat opens either way.
                V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, ownerInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TAG, desc+" Code : "+code);
                    }
                });
                // This loop must run before resetAll, which empties info. Moving it later would
                // set no member name cards.
                for (SearchInfo group : info) {
                    V2TIMGroupMemberFullInfo memberInfo = new V2TIMGroupMemberFullInfo();
                    memberInfo.setNameCard(group.getName());
                    memberInfo.setUserID(String.valueOf(group.getChumsId()));

                    V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, memberInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.d(TAG, desc+" Code : "+code);
                        }
                    });
                }
                // resetAll runs before the chat opens. If it throws, the exception is printed and
                // the chat still opens.
                try {
                    resetAll();
                }catch (Exception e){
                    e.printStackTrace();

                }
                // Started from the saved context with FLAG_ACTIVITY_NEW_TASK, set above.
                mCtx.startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Lets the user try again and shows the error text as a toast.
                mBtnCreateGroupFinal.setEnabled(true);
                showMessage(errMsg);
            }
        });

    }
    /**
     * Returns the creation UI to its initial state after a group is made. It returns to the
     * first fragment only when attached to a MessageActivity. It requires setUpLayoutManager to have run, since
     * mSearchResultsAdapter is created there.
     */
    public void resetAll(){
        FragmentActivity activity = getActivity();
        // The return to the first fragment happens only when the host is a MessageActivity; other
        // hosts skip it.
        if (activity instanceof MessageActivity) {
            ((MessageActivity)activity).goFirstFragment();
        }
        isCreatingGroup = false;
        // Clearing info here is what requires createGroupChatRoomV2 to finish its member loop
        // first.
        info.clear();
        mGroupMemberAdapter.clearAllData();
        mGroupMemberSelectedAdapter.clearAllData();
        mFollowAdapter.updateCreateGroupChat(isCreatingGroup);
        mSearchResultsAdapter.updateGroupChat(isCreatingGroup);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mEdtTxtSearchCreate.setText("");
        mBtnCreateGroup.setText(mCtx.getString(R.string.create_a_new_group));
        // Together with the cleared name field, this readies the form for another group.
        mBtnCreateGroupFinal.setEnabled(true);
        mEdtTxtGroupName.setText("");
    }
}
