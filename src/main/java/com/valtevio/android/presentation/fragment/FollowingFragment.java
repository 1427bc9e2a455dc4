/*
 * Shows the signed-in user's following list in a paged, pull-to-refresh RecyclerView, and keeps a
 * local database table of followed users in step with it. The fragment is the view for a
 * FollowPresenter. It hands the presenter the stored token, page numbers and follow or unfollow
 * taps. The presenter calls back through the MyFollowView methods to add rows, report the next
 * page, toggle the loading animation and show messages. Rows build up in mFollowList, and a
 * refresh clears it before page 1 is requested again. mNextPage decides whether a downward scroll
 * fetches another page.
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
import com.valtevio.android.presentation.utilities.LogUtils;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.AlertUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowingFragment extends Fragment implements MyFollowView {

    @BindView(R.id.sf_iv_progress_dialog_loading)
    ImageView mImgViewLoading;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwpRefLayout;
    @BindView(R.id.recyclerViewFollow)
    RecyclerView mRcyclerViewFollow;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    private Activity mAct;
    private Context mCtx;
    private DBFollowingList dbFollowingList;
    private FollowAdapter mFollowAdapter;
    /**
     * Rows fetched so far across pages; the adapter is handed this list in loadFollowList, and it
     * is cleared before any reload from page 1.
     */
    private List<FollowList> mFollowList = new ArrayList();
    private LinearLayoutManager mLnrLayoutManager;
    private String mToken;
    private int mUserId;
    private int mType;
    private FollowPresenter mPresenter;
    private AnimationDrawable animationDrawable;
    private boolean hasActiveConn;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Page the scroll listener asks for next; 0 means no further page is loaded on scroll.
     */
    private int mNextPage;
    private int totalSize;
    private boolean isInGroupChat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_following, container, false);

        // ButterKnife fills the four bound views here, so it must run before any of them is
        // touched below.
        ButterKnife.bind(this, view);
        mAct = getActivity();
        mCtx = getContext();

        if (mCtx != null) {
            // Token and user id stay null and 0 if there is no context yet.
            mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");
            mUserId = (Integer) SharePrefsUtils.get(mCtx, getString(R.string.filename_user), "userID",
                    0);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            isInGroupChat = bundle.getBoolean(mCtx.getResources().getString(R.string.params_group_chat_page), false);
        }


        dbFollowingList = new DBFollowingList(mCtx);

        mImgViewLoading.setVisibility(View.GONE);
        mPresenter = new FollowPresenterImpl(this, mCtx);
        // The adapter starts empty; rows arrive through updateFollowList as pages load.
        mFollowAdapter = new FollowAdapter(mAct, new ArrayList(), mCtx, FollowingFragment.this, null, mUserId, isInGroupChat);
        mLnrLayoutManager = new LinearLayoutManager(mCtx);
        mRcyclerViewFollow.setLayoutManager(mLnrLayoutManager);
        mRcyclerViewFollow.setAdapter(mFollowAdapter);
        // Called last so that any view callbacks the presenter makes from here find the adapter
        // and layout manager already set.
        mPresenter.onStart();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets a static field shared with FollowFragment each time this fragment starts.
        FollowFragment.followType = 0;
        LogUtils.d("FOLLOWSIZE", "" + dbFollowingList.numberOfRows());
    }

    @Override
    public void setUpListeners() {
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh discards the rows held so far and hides the swipe spinner at once,
                // then requests page 1 again.
                mFollowList.clear();
                mSwpRefLayout.setRefreshing(false);
                mPresenter.setUpFollowingList(mToken, 1, 1);
            }
        };
        mSwpRefLayout.setOnRefreshListener(mOnRefreshListener);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = mLnrLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLnrLayoutManager.getItemCount();

                // Load the next page when scrolling stops after moving down
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingToLast && mNextPage > 0) {
                    // mNextPage comes from setUpNextPage; once that sets it to 0, scrolling stops
                    // loading pages.
                    mPresenter.setUpFollowingList(mToken, 1, mNextPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when the user scrolls toward the end of the list; a zero or
                // upward move clears the flag, so the idle state after it loads nothing.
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
        // The result is kept in hasActiveConn, which initFollowLists reads before fetching.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            hasActiveConn = false;
        } else {
            hasActiveConn = true;
        }
    }

    /**
     * When tapped follow
     */
    @Override
    public void onTappedFollow(final Integer userID, final String userChumsID, final CharSequence message) {
        // Action code 1 marks a follow; onTappedUnFollow passes 2 to the same presenter call.
        mPresenter.onTapped(mToken, userID, userChumsID, 1);
    }

    /**
     * When tapped unfollow
     */
    @Override
    public void onTappedUnFollow(final Integer userID, final String userChumsID, final CharSequence message) {
        mPresenter.onTapped(mToken, userID, userChumsID, 2);
        // userID is the follow record id, the unfollow_id that deleteUser matches.
        dbFollowingList.deleteUser(userID);
        // showDialog toggles, so this call shows the loading animation and the second call inside
        // the delayed runnable hides it one second later.
        showDialog();
        Handler delay = new Handler();
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialog();
                // Removes only the first row whose id equals userID, then redraws the whole list;
                // if no row matches, the list is unchanged.
                for (int i = 0; i < mFollowList.size(); i++) {
                    if (mFollowList.get(i).getId().equals(userID)) {
                        mFollowList.remove(i);
                        mFollowAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }, 1000L);
    }

    @Override
    public void initFollowLists() {
        // With no recorded connection nothing is fetched; checkNetwork only shows a toast and
        // updates the flag, so a later call is needed to load.
        if (hasActiveConn) {
            mFollowList.clear();
            mPresenter.setUpFollowingList(mToken, 1, 1);
        } else {
            checkNetwork();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void loadFollowList(int type, Pagination pagination, List<FollowList> followLists, FollowList followList) {
        totalSize = pagination.getTotal();
        // Each callback adds a single row and stops adding once the list length reaches the
        // server's total; for example, with a total of 25 and 25 rows held, further rows are
        // ignored.
        if (mFollowList.size() != totalSize) {
            mFollowList.add(followList);
            mFollowAdapter.updateFollowList(mFollowList);
        }
    }

    @Override
    public void showDialog() {
        // The drawable reference doubles as the on/off state, where null means hidden, so each
        // call flips between starting and stopping the animation.
        if (animationDrawable == null) {
            mImgViewLoading.setVisibility(View.VISIBLE);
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
        if (mFollowList.size() == 0) {
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
        } else {
            mLnrLayoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpNextPage(int lastPage) {
        // A repeated page number ends paging. For example, starting from 0, setUpNextPage(3)
        // stores 3 and requests page 3; a second setUpNextPage(3) sets mNextPage to 0, which the
        // scroll listener treats as no more pages. Pages above 10 are stored but not requested
        // here.
        if (mNextPage != lastPage) {
            mNextPage = lastPage;
            if (mNextPage <= 10) {
                mPresenter.setUpFollowingList(mToken, 1, lastPage);
            }
        } else {
            mNextPage = 0;
        }
    }

    @Override
    public void initMyFollowing(FollowList followList) {
        // Rows are keyed on followUserId in the local table, so a user already stored is not
        // inserted twice.
        if (!dbFollowingList.checkDuplicate(followList.getFollowUserId())) {
            if (followList.getFollowUser() != null) {
                dbFollowingList.insertFollowingList(followList.getId(), followList.getFollowUserId(), followList.getFollowUser().getChumsId());
            } else {
                // When the row has no followUser, the chums id comes from followerUser instead.
                dbFollowingList.insertFollowingList(followList.getId(), followList.getFollowUserId(), followList.getFollowerUser().getChumsId());
            }
        }
    }

    @Override
    public void showQuestPopUp(int noOfCoins) {
        Dialog dialog = new Dialog(mCtx, R.style.Dialog);
        // %s renders the coin count as plain decimal text.
        String msg = String.format("You Received\n%s coins\n View them in your wallet", noOfCoins);
        AlertUtils.showQuestPopup(dialog, mCtx, msg);
    }
}
