/*
 * Runs a search screen: a two-column grid of live broadcasts sits under a text field, and searches
 * typed there fill a separate result list. The fragment builds SearchPresenterImpl in onCreateView
 * and passes itself in as the SearchView, so pages of results, paging totals, follow entries and
 * blocked users all come back through the overridden view methods. Search pages build up in
 * mResults, and the chums IDs of blocked users build up in userIdSet. A local DBFollowingList
 * store marks which results are already followed. The search field and result list are kept in
 * static fields, so refresh() only works after some instance has created its view.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.BlockViewerInfo;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.presentation.activity.view.MainView;
import com.valtevio.android.presentation.adapter.SearchAdapter;
import com.valtevio.android.presentation.adapter.SearchResultsAdapter;
import com.valtevio.android.presentation.fragment.view.SearchView;
import com.valtevio.android.presentation.model.ObjectType;
import com.valtevio.android.presentation.presenter.SearchPresenter;
import com.valtevio.android.presentation.presenter.SearchPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.RecyclerViewDisabler;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class SearchFragment extends Fragment implements SearchView {

    private static String TAG = "SearchFragment";
    /**
     * These three are read from the user preferences file in onCreateView, with defaults 0, 0 and
     * "". If there is no context they stay 0, 0 and null.
     */
    private int mUserID;
    private int mChumsID;
    private String mToken;
    private Context mCtx;
    private Activity mAct;
    private MainView mMainView;
    private SearchPresenter mPresenter;
    private SearchAdapter mAdapter;
    private GridLayoutManager mGrdLayoutManager;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private TextWatcher mSearchTextWatcherListener;
    private InputMethodManager mInputMethodManager;
    private boolean isFollowed;
    /**
     * Page to request when the result list comes to rest after scrolling toward its end. 0 means
     * no page is pending. It is set by setUpNextSearchPage and reset to 0 once requested, so one
     * scroll stop triggers at most one request.
     */
    private int nextSearchPage = 0;
    /**
     * Totals from the last paging callback. The scroll listener compares them with mResults.size()
     * to decide whether more pages exist.
     */
    private int totalSize = 0;
    private int currentPage = 0;
    private int totalPage = 0;

    private DBFollowingList dbFollowingList;

    @BindView(R.id.linearLayoutBackDrop)
    LinearLayout mLnrLayoutBackDrop;

    @BindView(R.id.recyclerView)
    RecyclerView mRcylrView;

    @BindView(R.id.textViewNoData)
    TextView mTxtViewNoData;


    /**
     * Static, so refresh() can reach them without an instance; they point at the views of the most
     * recently created fragment.
     */
    private static EditText mEdttextSearch;
    private static RecyclerView mRcyclrViewSearchResults;
    private SearchResultsAdapter mSearchResultsAdapter;

    /**
     * Holds every page shown for the current query, with the own account left out; cleared before
     * a new query's first page is requested.
     */
    private List<SearchInfo> mResults = new ArrayList<>();

    private View.OnKeyListener mKeyListener;
    private int mNextPage;
    private boolean hasActiveConn;
    private SFProgrssDialog mLoadingDialog;
    /**
     * Chums IDs of blocked users, stored as strings and handed to the result adapter whole on
     * every block callback.
     */
    private HashSet<String> userIdSet = new HashSet<>();


    /**
     * Live broadcasts only ever get added here; each showLiveUsers call appends one entry.
     */
    private List<StarsListInfo> mLiveVideos = new ArrayList<>();

    public SearchFragment() {

    }

    /**
     * Clears the query and hides the result list through the static views; onCreateView must have
     * run at least once, since those fields start out null.
     */
    public static void refresh() {
        mEdttextSearch.setText("");
        mRcyclrViewSearchResults.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A search only reruns on return when the fragment is visible and the field still holds
        // text.
        if (isVisible()) {
            if (!mEdttextSearch.getText().toString().isEmpty()) {
                search();
            }
        }
    }

    /**
     * Refreshes page 1 of the follow list so followed flags are current, then shows the loading
     * dialog. It empties mResults so the new first page does not append to the previous query's
     * results, requests page 1 of matching users, and hides the keyboard.
     */
    private void search() {
        mPresenter.initFollowList(mToken, 1, mUserID, 1);
        showDialog();

        if (mResults.size() > 0) {
            mResults.clear();
        }
        mPresenter.initSearchUser(mToken, mEdttextSearch.getText().toString(), 1);
        hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_search, container, false);

        // Binding must come before anything below that touches mRcylrView, mLnrLayoutBackDrop or
        // mTxtViewNoData.
        ButterKnife.bind(this, mView);

        mAct = getActivity();
        mCtx = getContext();

        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx,
                    mCtx.getResources()
                            .getString(R.string.filename_user), "token", "");

            mUserID = (int) SharePrefsUtils.get(mCtx, mCtx.getResources()
                    .getString(R.string.filename_user), "userID", 0);

            mChumsID = (int) SharePrefsUtils.get(mCtx, mCtx.getResources()
                    .getString(R.string.filename_user), "chumsID", 0);
        }

        mEdttextSearch = mView.findViewById(R.id.editTextSearch);
        mRcyclrViewSearchResults = mView.findViewById(R.id.recyclerViewSearchResults);

        /** To check whether a user is followed or not */
        dbFollowingList = new DBFollowingList(mCtx);

        mPresenter = new SearchPresenterImpl(this, mCtx);

        mInputMethodManager = (InputMethodManager) mCtx.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Two columns, vertical, for the live broadcast grid; search results use their own linear
        // list.
        mGrdLayoutManager = new GridLayoutManager(mCtx, 2, GridLayoutManager.VERTICAL, false);
        mRcylrView.setLayoutManager(mGrdLayoutManager);


        RecyclerViewDisabler disabler = new RecyclerViewDisabler();
        mRcylrView.addOnItemTouchListener(disabler);

        mPresenter.onStart();

        return mView;
    }

    /**
     * Back clears the query, returns home through the host's MainView and hides the keyboard. A
     * tap on the backdrop only hides the keyboard and drops focus from the field.
     */
    @OnClick({R.id.imageButtonBack, R.id.linearLayoutBackDrop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButtonBack:
                mEdttextSearch.setText("");
                mMainView.goToHome();
                hideKeyboard();
                break;
            case R.id.linearLayoutBackDrop:
                hideKeyboard();
                mEdttextSearch.clearFocus();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView or attaching fails, so mMainView is set before the back
        // button can be used.
        if (context instanceof MainView) {
            mMainView = (MainView) context;
        } else {
            throw new ClassCastException("Must implement MainView");
        }
    }

    /**
     * The result adapter starts empty and filling it is left to showSearchResults. It installs
     * mKeyListener, so setUpListeners must already have run, or a null listener is set.
     */
    @Override
    public void setUpLayoutManager() {
        mSearchResultsAdapter = new SearchResultsAdapter(new ArrayList<SearchInfo>(), mCtx, this);
        mRcyclrViewSearchResults.setLayoutManager(new LinearLayoutManager(mCtx));
        mRcyclrViewSearchResults.setAdapter(mSearchResultsAdapter);
        mRcyclrViewSearchResults.setVisibility(View.VISIBLE);
        mEdttextSearch.setOnKeyListener(mKeyListener);
    }

    @Override
    public void setUpListeners() {
        mSearchTextWatcherListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mPresenter.initFollowList(mToken, 1, mUserID, 1);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 0) {
                    mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#9C000000"));
                    mRcyclrViewSearchResults.setVisibility(View.GONE);
                    return;
                }

                if (mEdttextSearch.getText().toString().equals("bp rv tw")) {
                    mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#F8FBFB"));
                    mRcyclrViewSearchResults.setVisibility(View.VISIBLE);
                } else if (s.length() > 5) {
                    if (mResults.size() > 0) {
                        mResults.clear();
                    }
                    mPresenter.initSearchUser(mToken, mEdttextSearch.getText().toString(), 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Acts only on the key-down of Enter and returns true to consume it. An empty field hides
        // the results and restores the backdrop colour. A non-empty one rebuilds the block list
        // from page 1 and then runs search(). Other keys fall through and return false.
        mKeyListener = (view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (mEdttextSearch.getText().length() == 0) {
                            mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#9C000000"));
                            mRcyclrViewSearchResults.setVisibility(View.GONE);
                        } else if (mEdttextSearch.getText().length() > 0) {


                            // Cleared first so the block list refetched from page 1 holds no IDs
                            // left over from earlier searches.
                            if (userIdSet.size() > 0) {
                                userIdSet.clear();
                            }
                            mPresenter.initBlockedList(mToken, 1);

                            search();
                        }
                        return true;
                    default:
                        break;
                }
            }
            return false;
        };

        // Forces focus and the soft keyboard on any touch; returning false lets the field still
        // handle the touch itself.
        mEdttextSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEdttextSearch.requestFocus();
                mInputMethodManager.showSoftInput(mEdttextSearch, 0);
                return false;
            }
        });

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            // Set from the latest onScrolled, true when dy was positive, meaning the list moved
            // toward its end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.d("SEARCH", nextSearchPage + " " + totalSize + " " + mResults.size() + " "
                            + currentPage + " " + totalPage);
                    // All four must hold. For example, with nextSearchPage 3, totalSize 45, 40
                    // results held, currentPage 2 and totalPage 3, page 3 is requested. Once 45
                    // results are held or currentPage reaches totalPage, no request is made.
                    if (isSlidingToLast
                            && nextSearchPage > 0
                            && totalSize != mResults.size()
                            && currentPage < totalPage) {

                        mPresenter.initSearchUser(mToken, mEdttextSearch.getText().toString(), nextSearchPage);
                        // Reset so later idle stops do not ask for the same page again until
                        // setUpNextSearchPage supplies another.
                        nextSearchPage = 0;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 当前为向上滑动
                isSlidingToLast = dy > 0;
            }
        };
        mRcyclrViewSearchResults.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Offline: shows a toast, records no connection and dismisses the loading dialog. Online:
     * requests page 1 of the block list and page "1" of live users.
     */
    @Override
    public void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            showMessage(mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
            hideDialog();
            return;
        }

        hasActiveConn = true;

        mPresenter.initBlockedList(mToken, 1);


        mPresenter.initLiveUsers(mToken, "1");
    }

    @Override
    public void onTappedFollow(Integer searchUserId, String chumsId, CharSequence message) {
        /*1 - follow user*/
        mPresenter.onTapped(mToken, searchUserId, chumsId, 1);
    }

    @Override
    public void onTappedUnFollow(Integer searchUserId, String chumsId, CharSequence message) {
        /*2 - unfollow user*/
        mPresenter.onTapped(mToken, searchUserId, chumsId, 2);

    }

    /**
     * Switches the backdrop to the result colour and shows the list. Each user gets a followed
     * flag from the local store, and anyone whose chumsId equals mChumsID is left out; the rest
     * are appended to mResults unless already held. The whole accumulated list then goes to the
     * adapter and the dialog closes. The no-data text stays hidden once any user is held: with own
     * ID 7 and incoming chums IDs 5, 7, 9, users 5 and 9 are added and the text ends up INVISIBLE.
     */
    @Override
    public void showSearchResults(List<SearchInfo> userLists) {
        mLnrLayoutBackDrop.setBackgroundColor(Color.parseColor("#F8FBFB"));
        mRcyclrViewSearchResults.setVisibility(View.VISIBLE);
        if (userLists.size() > 0) {
            for (int i = 0; i < userLists.size(); i++) {
                SearchInfo searchInfo = new SearchInfo();
                isFollowed = dbFollowingList.checkDuplicate(userLists.get(i).getId());

                if (userLists.get(i).getChumsId() != mChumsID) {
                    noRecordFound(View.INVISIBLE);
                    if (!isInResults(userLists.get(i))) {
                        mResults.add(searchInfo.getProfileInfo((userLists.get(i)), isFollowed));
                    }
                } else if (userLists.get(i).getChumsId() == mChumsID) {
                    noRecordFound(mResults.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        } else {
            noRecordFound(View.VISIBLE);
        }
        mSearchResultsAdapter.showSearchResult(mResults);
        hideDialog();
    }

    @Override
    public void showLiveUsers(Pagination pagination, StarsListInfo userVideoInfo) {

        // Copies the broadcast field by field, setting the object type to LIVE and an empty string
        // in the slot after it, before appending.
        StarsListInfo infoVideoList = new StarsListInfo(
                userVideoInfo.getId(),
                userVideoInfo.getUserId(),
                userVideoInfo.getRoomNum(),
                userVideoInfo.getTitle(),
                userVideoInfo.getDescription(),
                userVideoInfo.getDuration(),
                userVideoInfo.getIdentifier(),
                userVideoInfo.getSignature(),
                userVideoInfo.getPushUrl(),
                userVideoInfo.getPlayUrl(),
                userVideoInfo.getStartAt(),
                userVideoInfo.getEndAt(),
                userVideoInfo.getIsPrivate(),
                userVideoInfo.getIsGroupCall(),
                userVideoInfo.getIsVipRoom(),
                userVideoInfo.getIsPlayerKill(),
                userVideoInfo.getStatus(),
                userVideoInfo.getCreatedAt(),
                userVideoInfo.getUpdatedAt(),
                userVideoInfo.getIsAdvertisement(),
                userVideoInfo.getFormattedDuration(),
                userVideoInfo.getUser(),
                userVideoInfo.getBroadcastSummary(),
                ObjectType.LIVE,
                "",
                userVideoInfo.getActiveBroadcastPlayerKillId(),
                userVideoInfo.getIsPartyRoom()
        );

        mLiveVideos.add(infoVideoList);

        // A new adapter is built over the whole list on every call, so each new broadcast redraws
        // the full grid.
        mAdapter = new SearchAdapter(mLiveVideos, mCtx);
        mRcylrView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    /**
     * Stores a followed user locally only when the entry carries a followUser and its follow user
     * ID is not stored yet, so repeated pages never insert duplicates.
     */
    @Override
    public void initFollowList(FollowList list) {
        if (list.getFollowUser() != null) {
            if (!dbFollowingList.checkDuplicate(list.getFollowUserId())) {
                //Insert the user into database
                dbFollowingList.insertFollowingList(
                        list.getId(),
                        list.getFollowUserId(),
                        list.getFollowUser().getChumsId()
                );
            }
        }
        LogUtils.d(TAG, "" + dbFollowingList.numberOfRows());
    }

    @Override
    public void hideKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mEdttextSearch.getWindowToken(), 0);
    }

    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
        if (mNextPage > 0) {
            mPresenter.initFollowList(mToken, 1, mUserID, mNextPage);
        }
    }

    /**
     * Deletes every followed-user row from the local store, so followed flags stay false until
     * initFollowList refills it.
     */
    public void update() {
        dbFollowingList.deleteRows();
    }

    @Override
    public void showDialog() {
        // At most one dialog at a time; while one is held, further calls do nothing until
        // hideDialog clears the field.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading),
                    1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Takes the base context one ContextWrapper level down. If that is an activity
                // that is finishing or destroyed, dismissing is skipped.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }
            }
            // Cleared whether or not a dismiss happened, so the next showDialog builds a fresh
            // dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * Stores the totals and makes nextPage pending. For example, pending 0 and nextPage 2 gives 2;
     * the same callback again with 2 keeps 2.
     */
    @Override
    public void setUpNextSearchPage(int nextPage, int totalSize, int currentPage, int totalPage) {

        this.totalSize = totalSize;
        this.currentPage = currentPage;
        this.totalPage = totalPage;

        nextSearchPage = nextPage;
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled, so only its buttons close it. OK
     * passes the user's ID and name to initBlock, with 0 for the other arguments; Cancel only
     * closes the dialog.
     */
    @Override
    public void onTappedBlock(final SearchInfo searchInfo) {
        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        LayoutInflater factory = LayoutInflater.from(mCtx);
        final View layout = factory.inflate(R.layout.dialog_block_layout, null);

        TextView messageOne = layout.findViewById(R.id.tv_message_one);
        TextView messageTwo = layout.findViewById(R.id.tv_message_two);

        messageOne.setVisibility(View.VISIBLE);
        messageOne.setText(R.string.alert_block_this_user);
        messageTwo.setText(R.string.alert_hide_message1);

        layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                mPresenter.initBlock(mToken, 0, searchInfo.getId(), 0, searchInfo.getName());
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Each non-null entry adds its chums ID as a string, and null empties the set. The adapter
     * receives the current set after every call.
     */
    @Override
    public void initBlockListed(BlockViewerInfo blockViewerInfo) {
        if (blockViewerInfo != null) {
            userIdSet.add(String.valueOf(blockViewerInfo.getChumsId()));
        } else {
            userIdSet.clear();
        }
        mSearchResultsAdapter.updateBlockList(userIdSet);
    }

    /**
     * Keeps requesting block-list pages while the given page number is positive; 0 ends the chain.
     */
    @Override
    public void setUpBlockListed(int nextB) {
        if (nextB > 0) {
            mPresenter.initBlockedList(mToken, nextB);
        }
    }

    private boolean isInResults(SearchInfo info) {
        for (SearchInfo result : mResults) {
            if (Objects.equals(result.getId(), info.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception from dismiss is swallowed, and the field is nulled either way.
     */
    private void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.INVISIBLE.
     */
    @Override
    public void noRecordFound(int visibility) {
        mTxtViewNoData.setVisibility(visibility);
    }
}
