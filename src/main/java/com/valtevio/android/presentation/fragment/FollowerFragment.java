/*
 * Shows the user's follower list with paging, pull-to-refresh and a loading animation, and acts as
 * the view for a FollowPresenter. onCreateView reads the stored token and user ID, builds the
 * local following-list table helper, the presenter and an empty adapter, and then calls the
 * presenter's onStart. The presenter reports back through the MyFollowView methods: loadFollowList
 * adds items one at a time to mFollowList, setUpNextPage stores the page number that the scroll
 * listener requests later, and initMyFollowing copies followed users into the local table. Every
 * list request goes out as a pair, type 1 and type 2, for the same page.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.FollowList;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.adapter.FollowAdapter;
import com.valtevio.android.presentation.fragment.view.MyFollowView;
import com.valtevio.android.presentation.presenter.FollowPresenter;
import com.valtevio.android.presentation.presenter.FollowPresenterImpl;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowerFragment extends Fragment implements MyFollowView {
    private Context mCtx;
    private Activity mAct;

    private String mToken;
    private int mUserId;

    private int mType;
    /**
     * Next page to fetch when the user scrolls to the end; 0 means no page is pending.
     */
    private int mNextPage;
    private boolean hasActiveConn;

    private DBFollowingList dbFollowingList;
    /**
     * Items gathered across pages; the adapter is given this list after each append.
     */
    private List<FollowList> mFollowList = new ArrayList<>();
    private int totalSize;

    private AnimationDrawable animationDrawable;

    private FollowPresenter mPresenter;
    private FollowAdapter mFollowAdapter;
    private LinearLayoutManager mLnrLayoutManager;


    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private RecyclerView.OnScrollListener mOnScrollListener;


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefLayout;
    @BindView(R.id.recyclerViewFollow)
    RecyclerView mRcyclerViewFollow;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.sf_iv_progress_dialog_loading)
    ImageView mImgViewLoading;

    private SFProgrssDialog mLoadingDialog;

    private boolean isInGroupChat = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follower, container, false);
        ButterKnife.bind(this, view);

        mAct = getActivity();
        mCtx = getContext();

        if(mCtx != null) {
            // Skipped when there is no context, which leaves mToken null and mUserId 0.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mUserId = (int) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "userID", 0);
        }

        Bundle bundle = getArguments();
        if(bundle != null) {
            isInGroupChat = bundle.getBoolean(getContext().getResources().getString(R.string.params_group_chat_page), false);
        }

        dbFollowingList = new DBFollowingList(mCtx);

        //Image Loading
        mImgViewLoading.setVisibility(View.GONE);


        mPresenter = new FollowPresenterImpl(this, mCtx);

        // The adapter starts with an empty list and gets mFollowList later through
        // updateFollowList. This fragment is passed in too, along with the user ID and the
        // group-chat flag.
        mFollowAdapter = new FollowAdapter(mAct, new ArrayList<>(), mCtx, this, null, mUserId, isInGroupChat);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewFollow.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewFollow.setAdapter(mFollowAdapter);

        // Called last, after the adapter is attached, so presenter callbacks that update the list
        // find it in place.
        mPresenter.onStart();

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FollowFragment.followType = 0;
        // Redraws all rows each time the fragment starts.
        mFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUpListeners() {
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the gathered items before asking for page 1 again, so a refresh replaces
                // the list instead of adding to it. The spinner is hidden at once, and results
                // arrive later through loadFollowList.
                mFollowList.clear();

                mSwpRefLayout.setRefreshing(false);

                mPresenter.setUpFollowList(mToken, 1, 1);
                mPresenter.setUpFollowerList(mToken, 2, 1);
            }
        };
        mSwpRefLayout.setOnRefreshListener(mOnRefreshListener);

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll step, set in onScrolled; true when the last dy was
            // positive, that is, moving toward the end of the list.
            boolean isSlidingToLast = false;


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so paging is checked only after scrolling
                // stops.
                if(newState == 0) {

                    int lastVisiblePosition = mLnrLayoutManager.findLastVisibleItemPosition();
                    int itemCount = mLnrLayoutManager.getItemCount();

                    // Loads more only when the last movement was downward and the final item is
                    // showing; with 20 items, a last visible position of 19 qualifies.
                    if(isSlidingToLast && lastVisiblePosition == itemCount - 1) {
                        if(mNextPage > 0) {
                            mPresenter.setUpFollowList(mToken, 1, mNextPage);
                            mPresenter.setUpFollowerList(mToken, 2, mNextPage);
                            // Resetting to 0 stops later pauses at the bottom from asking for the
                            // same page again until setUpNextPage supplies a new one.
                            mNextPage = 0;
                        }
                    }


                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView , int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        };
        mRcyclerViewFollow.addOnScrollListener(mOnScrollListener);

    }

    @Override
    public void checkNetwork() {
        if(!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
            // The local following table is emptied every time a connection is found.
            dbFollowingList.deleteRows();
        }
    }

    @Override
    public void onTappedFollow(Integer userID, String chumsId, CharSequence message) {
        mPresenter.onTapped(mToken, userID, chumsId, 1);

        // showDialog toggles. This call starts the animation and the call posted for 1000 ms later
        // stops it, as long as nothing else toggles in between.
        showDialog();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        }, 1000);

    }

    @Override
    public void onTappedUnFollow(Integer userID, String chumsId, CharSequence message) {
        // Type 2 is the unfollow action; onTappedFollow sends type 1.
        mPresenter.onTapped(mToken, userID, chumsId, 2);
    }

    @Override
    public void initFollowLists() {
        // Without a connection this only rechecks and shows the toast. Nothing loads until a later
        // call finds hasActiveConn true.
        if(hasActiveConn) {
            mFollowList.clear();

            mPresenter.setUpFollowList(mToken, 1, 1);
            mPresenter.setUpFollowerList(mToken, 2, 1);
        } else checkNetwork();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void loadFollowList(int type, Pagination pagination, List<FollowList> followList, FollowList followItem) {

        totalSize = pagination.getTotal();
        if (followItem.getFollowerUser() != null) {
            // Adds an item only if it has a follower user and only while fewer items than the
            // total are held. With a total of 3 and 3 items held, further arrivals are dropped.
            if(mFollowList.size() != totalSize) {
                mFollowList.add(followItem);
                mFollowAdapter.updateFollowList(mFollowList);
            }
        }
    }

    @Override
    public void showDialog() {
        if(animationDrawable == null) {
            mImgViewLoading.setVisibility(View.VISIBLE);
            // The image's background must be an AnimationDrawable, or this cast throws.
            animationDrawable = (AnimationDrawable) mImgViewLoading.getBackground();
            animationDrawable.start();
        } else {
            mImgViewLoading.setVisibility(View.GONE);
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    @Override
    public void initNoData() {
        if (mFollowList.size() != 0)
            mLnrLayoutNoData.setVisibility(View.GONE);
        else mLnrLayoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUpNextPage(int nextPage) {
        mNextPage = nextPage;
        // Pages up to 5 are fetched at once. A later page, such as 6, is only stored and is
        // fetched when the user scrolls to the end.
        if(nextPage <= 5) {
            mPresenter.setUpFollowList(mToken, 1, mNextPage);
            mPresenter.setUpFollowerList(mToken, 2, mNextPage);
        }
    }

    @Override
    public void initMyFollowing(FollowList myFollowing) {
        // checkDuplicate on the followed user's ID keeps the same user from being inserted twice.
        if(myFollowing.getFollowUser() != null && !dbFollowingList.checkDuplicate(myFollowing.getFollowUserId())) {
            dbFollowingList.insertFollowingList(myFollowing.getId(), myFollowing.getFollowUserId(), myFollowing.getFollowUser().getChumsId());
        }
    }

    @Override
    public void showQuestPopUp(int coin) {

        final Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        String message = "You Received\n%s coins\n View them in your wallet";
        // The int is formatted through %s, so a coin value of 50 gives a message that reads 50
        // coins.
        message = String.format(message, coin);

        AlertUtils.showQuestPopup(dialog, mCtx, message);
    }


}
