/*
 * Shows the user's events in two RecyclerViews, one for ongoing events and one for all events, as
 * the EventsView that an EventsPresenter drives. onCreate reads the saved token and starts the
 * presenter, which calls back into the setup, network, paging and list methods here.
 * setUpListeners must run before setUpLayoutManager, because the latter registers the listener
 * fields as they stand. The scroll listeners, setUpEvents and setUpNextPage share mEventsLists,
 * totalSize and mNextPage to decide when another page is requested. The loading dialog lives in
 * mLoadingDialog between showDialog and hideDialog.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtevio.android.R;
import com.valtevio.android.domain.model.NewsInfo;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.view.EventsView;
import com.valtevio.android.presentation.adapter.EventsOngoingAdapter;
import com.valtevio.android.presentation.adapter.EventsPastAdapter;
import com.valtevio.android.presentation.model.OngoingNews;
import com.valtevio.android.presentation.presenter.EventsPresenter;
import com.valtevio.android.presentation.presenter.EventsPresenterImpl;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EventsActivity extends AppCompatActivity implements EventsView {

    private Context mCtx;
    private Activity mAct;
    private BaseActivity baseActivity;

    @BindView(R.id.recyclerViewOngoingEvents)
    RecyclerView mRcyclerViewOngoingEvents;
    @BindView(R.id.recyclerViewPastEvents)
    RecyclerView mRcyclerViewPastEvents;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNstedScrollView;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;
    @BindView(R.id.textViewNoOngoingEvents)
    TextView mTxtViewNoOngoingEvents;
    @BindView(R.id.textViewNoPastEvents)
    TextView mTxtViewNoPastEvents;

    /**
     * Running tally of events with status "0", added to on every initPastList call.
     */
    private int pastCount = 0;
    /**
     * Running tally of events with status "1", added to on every initOngoingList call.
     */
    private int ongoingCount = 0;
    private LinearLayoutManager mLnrLayoutManager1;
    private LinearLayoutManager mLnrLayoutManager2;
    private RecyclerView.OnScrollListener mOnScrollListener1;
    private RecyclerView.OnScrollListener mOnScrollListener2;
    private EventsPresenter mPresenter;
    private SFProgrssDialog mLoadingDialog;
    private EventsPastAdapter mEventsPastAdapter;
    private EventsOngoingAdapter mEventsOngoingAdapter;
    private String mToken;
    /**
     * Page to request when a list is scrolled to its bottom; 0 stops further requests.
     */
    private int mNextPage;
    /**
     * True while a page requested by a scroll listener has not been answered yet.
     */
    private boolean mPageRequested = false;
    /**
     * Total event count reported by the last Pagination received; used to tell when every event is
     * held.
     */
    private int totalSize;
    /**
     * Every event received, ongoing or not; this is what the all-events adapter shows.
     */
    private List<NewsInfo> mEventsLists = new ArrayList<NewsInfo>();
    /**
     * Only events whose status is "1", shown by the ongoing adapter.
     */
    private List<OngoingNews> mOngoingLists = new ArrayList<OngoingNews>();

    /**
     * The Activity is first initialized. This event can be used to do all
     * one-time initialization, such as defining your user interface with
     * setContentView(View). It is also provided a Bundle containing the
     * activity's previous state, if that state was captured
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        ButterKnife.bind(this);

        mAct = this;
        mCtx = this;

        // Helper used later to open WebviewActivity with a Bundle.
        baseActivity = new BaseActivity(this);

        /** Get the token saved in the shared preference */
        mToken = (String) SharePrefsUtils.get(mCtx, "user", "token", "");

        /** Initialize the presenter */
        mPresenter = new EventsPresenterImpl(this, mCtx);
        // The token must be read before this call, because the presenter's callbacks request pages
        // with mToken.
        mPresenter.onStart();
    }

    @OnClick({R.id.imageButtonBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageButtonBack) {
            this.finish();
            // Zero animation resources turn off the closing transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void setUpListeners() {
        mOnScrollListener1 = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Gets the number of rows in the manager

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mLnrLayoutManager1.findLastVisibleItemPosition();
                    int totalItemCount = mLnrLayoutManager1.getItemCount();
                    // Check if the last view is visible
                    if (!recyclerView.canScrollVertically(1) && mEventsLists.size() != totalSize && mEventsLists.size() <= 100 && mNextPage > 0 && !mPageRequested) {
                        //Request for next page.
                        mPageRequested = true;
                        mPresenter.initEvents(mToken, mNextPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Gets if is sliding down
                isSlidingToLast = dy > 0;
            }
        };

        mOnScrollListener2 = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Gets the number of rows in the manager

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mLnrLayoutManager2.findLastVisibleItemPosition();
                    int totalItemCount = mLnrLayoutManager2.getItemCount();
                    // Check if the last view is visible
                    if (!recyclerView.canScrollVertically(1) && mEventsLists.size() != totalSize && mEventsLists.size() <= 100 && mNextPage > 0 && !mPageRequested) {
                        //Request for next page.
                        mPageRequested = true;
                        mPresenter.initEvents(mToken, mNextPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Gets if is sliding down
                isSlidingToLast = dy > 0;
            }
        };
    }

    @Override
    public void setUpLayoutManager() {
        // Both adapters start empty and are refilled through updateEvents as setUpEvents receives
        // events.
        mEventsOngoingAdapter = new EventsOngoingAdapter(new ArrayList<OngoingNews>(), mCtx, this);
        mLnrLayoutManager1 = new LinearLayoutManager(mCtx);
        mRcyclerViewOngoingEvents.setLayoutManager(mLnrLayoutManager1);
        mRcyclerViewOngoingEvents.setAdapter(mEventsOngoingAdapter);
        // The listener must already exist from setUpListeners, or no paging listener is attached.
        mRcyclerViewOngoingEvents.addOnScrollListener(mOnScrollListener1);

        mEventsPastAdapter = new EventsPastAdapter(new ArrayList<NewsInfo>(), mCtx, this);
        mLnrLayoutManager2 = new LinearLayoutManager(mCtx);
        mRcyclerViewPastEvents.setLayoutManager(mLnrLayoutManager2);
        mRcyclerViewPastEvents.setAdapter(mEventsPastAdapter);
        mRcyclerViewPastEvents.addOnScrollListener(mOnScrollListener2);
    }

    /**
     * Offline, only a toast is shown and no dialog appears; online, the dialog is shown and page 1
     * is requested, starting the paging cycle.
     */
    @Override
    public void checkNetwork() {

        /**
         *  Check network, and prepare request or notify network error
         */
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            /** The network is not available, so we notify */
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
        } else {
            /** Show the dialog */
            showDialog();

            /** Initialize the events view */
            mPresenter.initEvents(mToken, 1);
        }

    }

    /**
     * Receives one event per call. totalSize is refreshed first so that the size guard uses the
     * latest total.
     */
    @Override
    public void setUpEvents(Pagination pagination, NewsInfo info) {

        /** Get the total number of events */
        totalSize = pagination.getTotal();

        // Stops accepting events once all are held or more than 100 are held. Example: totalSize 5
        // with 5 held ignores the event.
        if (mEventsLists.size() == totalSize || mEventsLists.size() > 100) {
            return;
        }

        /**
         * Get all Past Events
         * */
        mEventsLists.add(NewsInfo.getEventsInfo(info));
        // Status "1" marks an ongoing event; it is also kept in mEventsLists, so it appears in
        // both lists.
        if (info.getStatus().equals("1")) {
            mOngoingLists.add(OngoingNews.getEventsInfo(info));
        }

        /** Attach data to the adapters */
        mEventsOngoingAdapter.updateEvents(mOngoingLists);
        mEventsPastAdapter.updateEvents(mEventsLists);
    }

    @Override
    public void goToEvent(NewsInfo info) {
        // WebviewActivity receives the event title under "title" and its link under "jump".
        Bundle bundle = new Bundle();
        bundle.putString("title", info.getTitle());
        bundle.putString("jump", info.getLinkUrl());
        baseActivity.openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void goToOngoingEvent(OngoingNews news) {
        // Same Bundle keys as goToEvent, filled from the ongoing item.
        Bundle bundle = new Bundle();
        bundle.putString("title", news.getTitle());
        bundle.putString("jump", news.getLinkUrl());
        baseActivity.openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void initEventsView(int scrollVisible, int noDataVisible) {
        mNstedScrollView.setVisibility(scrollVisible);
        mLnrLayoutNoData.setVisibility(noDataVisible);
    }

    @Override
    public void showDialog() {
        // A dialog is created only when none is held, so repeated calls never stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        mPageRequested = false;
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // Dismisses only when the dialog's owning Activity is neither finishing nor
                // destroyed; otherwise the reference is dropped without dismissing.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(mLoadingDialog);
                    }
                } else
                    dismissWithExceptionHandling(mLoadingDialog);
            }
            // Cleared in every branch, so the next showDialog creates a fresh dialog.
            mLoadingDialog = null;
        }
    }

    /**
     * A repeated page number means no progress, so paging is turned off. Example: stored 2,
     * receiving 3 sets 3; receiving 3 again sets 0 and the scroll listeners stop requesting.
     */
    @Override
    public void setUpNextPage(int nextPage) {
        mPageRequested = false;
        if (mNextPage != nextPage) {
            mNextPage = nextPage;
        } else {
            mNextPage = 0;
        }
    }

    @Override
    public void initOngoingList(int visibility) {

        // Visibility is set inside the loop, so an empty mEventsLists leaves both views as they
        // were.
        for (NewsInfo info : mEventsLists) {
            if (info.getStatus().equals("1")) {
                ongoingCount = ongoingCount + 1;
            }
            if (ongoingCount > 0) {
                mRcyclerViewOngoingEvents.setVisibility(View.VISIBLE);
                mTxtViewNoOngoingEvents.setVisibility(View.GONE);
            } else {
                mRcyclerViewOngoingEvents.setVisibility(View.GONE);
                mTxtViewNoOngoingEvents.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void initPastList(int visibility) {
        // Same pattern as initOngoingList, counting status "0" events instead.
        for (NewsInfo info : mEventsLists) {
            if (info.getStatus().equals("0")) {
                pastCount = pastCount + 1;
            }
            if (pastCount > 0) {
                mRcyclerViewPastEvents.setVisibility(View.VISIBLE);
                mTxtViewNoPastEvents.setVisibility(View.GONE);
            } else {
                mRcyclerViewPastEvents.setVisibility(View.GONE);
                mTxtViewNoPastEvents.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any exception thrown by dismiss is swallowed, and the finally block always clears
     * mLoadingDialog.
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception ex) {
            // ignore exception
        } finally {
            mLoadingDialog = null;
        }
    }
}
