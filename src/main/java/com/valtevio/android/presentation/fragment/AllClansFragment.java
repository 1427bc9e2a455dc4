/*
 * Shows every clan in a two-column grid with pull-to-refresh and paging on scroll, handing user
 * actions to a ClanAllPresenter and drawing what the presenter sends back. A load runs in a fixed
 * chain: checkNetwork clears the pending memberships and asks for membership status,
 * setUpMembership keeps the pending ones and asks for page 1, and setUpClans or setUpClansRanking
 * append clans to the static mClanLists and give the adapter the list plus the memberships.
 * setUpListeners must run before setUpLayoutManager, because the latter attaches the listener
 * fields the former builds. mClanLists, mClanSize and hasJoined are static, so they outlive any
 * one fragment and are shared with other code. The host activity must implement ClanView, which
 * drives the tab switch after approval.
 */
package com.valtevio.android.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.domain.model.ClanInfo;
import com.valtevio.android.domain.model.ClanUserRoleInfo;
import com.valtevio.android.domain.model.MyClanMembership;
import com.valtevio.android.domain.model.Pagination;
import com.valtevio.android.presentation.activity.BaseActivity;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.activity.ClanMembersActivity;
import com.valtevio.android.presentation.activity.view.ClanView;
import com.valtevio.android.presentation.adapter.AllClansAdapter;
import com.valtevio.android.presentation.fragment.view.ClanAllView;
import com.valtevio.android.presentation.presenter.ClanAllPresenter;
import com.valtevio.android.presentation.presenter.ClanAllPresenterImpl;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;
import com.valtevio.android.utilities.NetworkUtils;
import com.valtevio.android.utilities.SFProgrssDialog;
import com.valtevio.android.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllClansFragment extends Fragment implements ClanAllView {

    /**
     * Filled by ButterKnife.bind in onCreateView from fragment_all_clans; all three are null
     * before that call.
     */
    @BindView(R.id.rv_all_clans)
    RecyclerView mRcyclerViewAllClans;
    @BindView(R.id.swipe_layout_all_clans)
    SwipeRefreshLayout mSwpRefreshLayout;
    @BindView(R.id.linearLayoutNoData)
    LinearLayout mLnrLayoutNoData;

    private Context mCtx;
    private Activity mAct;
    /**
     * Host activity cast in onAttach; approvedClan switches the clan tabs through it.
     */
    private ClanView mView;
    private ClanAllPresenter mPresenter;

    private GridLayoutManager mGridLayoutManager;
    private AllClansAdapter mAdapter;

    private int totalSize;
    /**
     * Size of mClanLists just before the latest append; public static so other classes can read
     * it.
     */
    public static int mClanSize;
    /**
     * Page the scroll listener loads next; 0 stops further paging.
     */
    private int mNextPage;
    /**
     * Read from prefs with default 1 and compared with ClanActivity.mJoinLevel in joinClan.
     */
    private int mViewerLevel;
    private String mToken;
    private boolean hasActiveConn;
    /**
     * Static guard that stays true for 5 seconds after a join check, so repeat taps in that window
     * send no second request.
     */
    public static boolean hasJoined = false;

    private BaseActivity mBaseActivity;
    /**
     * Holds only memberships with status "Pending" and goes to the adapter with every list update.
     */
    private List<MyClanMembership> memberships = new ArrayList<>();
    /**
     * Static and shared across fragment instances; cleared in onCreateView and on each
     * pull-to-refresh.
     */
    public static List<ClanInfo> mClanLists = new ArrayList<ClanInfo>();

    /**
     * Clan from the last joinClan call; initJoin reads it, so joinClan must have run first.
     */
    private ClanInfo clanInfo;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * At most one alert at a time: showConfirmDialog dismisses the previous one before building
     * another.
     */
    private AlertDialog dialog;
    /**
     * Null whenever no loading dialog is up; showDialog creates one only while this is null.
     */
    private SFProgrssDialog mLoadingDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_clans, container, false);
        ButterKnife.bind(this, root);

        mAct = getActivity();
        mCtx = getContext();
        // Prefs are read only when a context exists; otherwise the token stays null and the level
        // stays 0.
        if (mCtx != null) {
            mToken = (String) SharePrefsUtils.get(mCtx,"user","token","");
            mViewerLevel = (int) SharePrefsUtils.get(mCtx, "user","viewerlevel",1);
        }
        // The list is static, so it is emptied here to keep a new view from showing clans left by
        // an earlier instance.
        if (mClanLists.size() > 0) {
            mClanLists.clear();
        }

        mBaseActivity = new BaseActivity(mCtx);
        mPresenter = new  ClanAllPresenterImpl(this, mCtx);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, not later on the first mView call, if the host does not implement
        // ClanView.
        if (context instanceof ClanView) {
            mView = (ClanView) context;
        }
        else {
            throw new ClassCastException("Must implement ClanView");
        }
    }

    private void initView() {

    }

    @Override
    public void checkNetwork() {
        // Without a network, the spinner is stopped and the chain never starts; with one, it
        // starts with membership status.
        if (!NetworkUtils.isNetworkAvailable(mCtx)) {
            ToastUtil.toastShortMessage(mAct, mCtx, mCtx.getResources().getString(R.string.text_no_internet));
            mSwpRefreshLayout.setRefreshing(false);
            hasActiveConn = false;
        }
        else {
            hasActiveConn = true;
            // setUpMembership appends, so old entries are cleared first to keep pending
            // memberships from doubling on reload.
            if (memberships.size() > 0) {
                memberships.clear();
            }
            mPresenter.initMembershipStatus(mToken);
        }
    }

    @Override
    public void goToMembers(ClanInfo clanInfo) {
        // Cleared so onResume, which only reloads while isCreateClan is false, reloads when the
        // user comes back.
        ClanActivity.isCreateClan = false;

        Bundle arguments = new Bundle();
        arguments.putParcelable(mCtx.getResources().getString(R.string.params_clan_info), clanInfo);
        arguments.putInt(mCtx.getResources().getString(R.string.params_clan_id), clanInfo.getId());
        // The request code comes from resources, and the result goes to the host activity mAct.
        mBaseActivity.openActivityForResult(ClanMembersActivity.class, arguments,
                mCtx.getResources().getInteger(R.integer.REQUEST_CODE_CLAN_PROFILE), mAct);

        // Turns off the activity transition animation.
        mAct.overridePendingTransition(0,0);

    }

    @Override
    public void setUpClans(Pagination pagination, ClanInfo clans) {
        // One clan is appended per call, only while the local count differs from the server total
        // and is at most 100. With total 5 and 5 already listed the call is ignored; at size 100
        // it adds a 101st, and the next call stops.
        totalSize = pagination.getTotal();
        mSwpRefreshLayout.setRefreshing(false);
        mClanSize = mClanLists.size();
        if (mClanSize != totalSize && mClanSize <= 100) {
            mClanLists.add(ClanInfo.getClanList(0, clans));
            mAdapter.updateClanList(mClanLists, memberships);
        }
    }

    @Override
    public void setUpClansRanking(ClanInfo clanInfo) {
        mSwpRefreshLayout.setRefreshing(false);
        mClanSize = mClanLists.size();
        mClanLists.add(clanInfo);
        mAdapter.updateClanList(mClanLists, memberships);
    }

    @Override
    public void initClanRole() {
        mPresenter.goToClan(mToken);
    }

    @Override
    public void setUpMembership(List<MyClanMembership> clanMemberShips) {
        // Only "Pending" memberships are kept; page 1 is requested afterwards, so the first clans
        // reach the adapter with the memberships already known.
        for (int i = 0; i<clanMemberShips.size(); i++) {
            if (clanMemberShips.get(i).getStatus().equals("Pending")) {
                memberships.add(clanMemberShips.get(i));
            }
        }
        mPresenter.initClans(mToken, 1);
    }

    @Override
    public void cancelClan(int clanID) {
        mPresenter.initCancel(mToken, clanID);
    }

    @Override
    public void applyClan() {
        mPresenter.initClans(mToken, 1);
    }

    @Override
    public void approvedClan(ClanUserRoleSuccess success) {
        // Shows the member view of the approved clan and sets six tab visibilities through the
        // host.
        mView.showAllClansView();
        mView.setUpMyMembers(success.getData());
        mView.showMyMembersView();
        mView.setUpClanTabs(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE,
                View.GONE, View.GONE);
    }

    @Override
    public void showConfirmDialog(String message) {
        // The loading dialog and any earlier alert are closed first, so only this dialog is on
        // screen.
        hideDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // mCtx is cast to Activity; no dialog is shown on an activity that is finishing.
        if (!((Activity)mCtx).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct,R.style.Dialog);
            View dialogLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
            builder.setView(dialogLayout);

            ImageButton imageButton = dialogLayout.findViewById(R.id.ib_create_close);
            TextView textView = dialogLayout.findViewById(R.id.textViewMessage);
            LinearLayout linearLayout = dialogLayout.findViewById(R.id.linearLayoutButton);
            Button btnNegative = dialogLayout.findViewById(R.id.negativeButton);
            Button btnPositive = dialogLayout.findViewById(R.id.positiveButton);

            textView.setText(message);
            btnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
            btnNegative.setText(mCtx.getResources().getString(R.string.text_no));

            // The dialog cannot be cancelled and its button row is hidden, so this close button,
            // shown after 2000 ms, is the only way out; the dialog stays for at least 2 seconds.
            new Handler().postDelayed(() -> imageButton.setVisibility(View.VISIBLE), 2000);

            linearLayout.setVisibility(View.GONE);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            btnPositive.setOnClickListener(new View.OnClickListener() {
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
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(mAct, mCtx, message);
    }

    @Override
    public void joinClan(ClanInfo clanInfo) {
        this.clanInfo = clanInfo;
        // mJoinLevel is parsed on every call and throws NumberFormatException if it is not
        // numeric. For example, viewer level 1 with join level "2" shows the level-required alert;
        // level 2 or more goes on to the join check.
        if (mViewerLevel < Integer.parseInt(ClanActivity.mJoinLevel)) {
            if (!((Activity)mCtx).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mAct,R.style.Dialog);
                View dialogLayout = LayoutInflater.from(mCtx).inflate(R.layout.dialog_create_clan, null);
                builder.setView(dialogLayout);
                ImageButton imageButton = dialogLayout.findViewById(R.id.ib_create_close);
                TextView textView = dialogLayout.findViewById(R.id.textViewMessage);
                LinearLayout linearLayout = dialogLayout.findViewById(R.id.linearLayoutButton);
                Button btnNegative = dialogLayout.findViewById(R.id.negativeButton);
                Button btnPositive = dialogLayout.findViewById(R.id.positiveButton);

                textView.setText(mCtx.getResources().getString(R.string.alert_level_2_required));
                btnPositive.setText(mCtx.getResources().getString(R.string.text_yes));
                btnNegative.setText(mCtx.getResources().getString(R.string.text_no));

                // Here the close button shows at once, unlike the 2-second delay in
                // showConfirmDialog.
                imageButton.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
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
        else {
            // Every call posts its own 5-second reset, even when the guard skipped the request, so
            // the flag clears 5 seconds after the latest such call.
            if (!hasJoined) {
                hasJoined = true;
                mPresenter.checkPendingJoinRequest(mToken, clanInfo.getId());
            }
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasJoined = false;
                }
            }, 5000);
        }
    }

    @Override
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = SFProgrssDialog.show(mCtx, mCtx.getResources().getString(R.string.text_loading), 1);
        }
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                // The activity is taken from the dialog's base context, and dismiss is skipped if
                // that activity is finishing or destroyed; the reference is cleared either way.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithExceptionHandling(mLoadingDialog);
                } else {
                    dismissWithExceptionHandling(mLoadingDialog);
                }

            }
            mLoadingDialog = null;
        }
    }

    /**
     * Dismisses the progress dialog with an exception handler.
     *
     * @param dialog the dialog to be dismissed
     *
     */
    public void dismissWithExceptionHandling(SFProgrssDialog dialog) {
        // Exceptions from dismiss are swallowed, and the field is cleared in finally so the next
        // showDialog can create a new dialog.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // Do nothing.
        } finally {
            mLoadingDialog = null;
        }
    }

    @Override
    public void initJoin() {
        mPresenter.initJoin(mToken, clanInfo.getId());
    }

    @Override
    public void initCancelJoin(ClanUserRoleInfo clanUserRoleInfo) {
        mPresenter.cancelJoin(mToken, clanUserRoleInfo.getClanId());
    }

    @Override
    public void setUpNextPage(int nextPage) {
        // A page number equal to the stored one resets to 0 and stops paging. For example, 2 then
        // 2 gives 0, and a later 2 gives 2 again.
        if (mNextPage != nextPage) {
            mNextPage = nextPage;
        }
        else {
            mNextPage = 0;
        }
    }

    @Override
    public void initNoData(int visibility) {
        // The visibility argument is not used; only list emptiness decides. An empty list shows
        // the no-data view and calls initCreateClan after 3 seconds; otherwise the call is
        // immediate.
        if (mClanLists.size() == 0) {
            mLnrLayoutNoData.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ClanActivity.initCreateClan("");
                }
            },3000);

        }
        else {
            mLnrLayoutNoData.setVisibility(View.GONE);
            ClanActivity.initCreateClan("");
        }
        mSwpRefreshLayout.setRefreshing(false);
    }

    @Override
    public void checkClanLists(ClanInfo clanInfo) {
        // Ids are compared with equals, and only the first matching clan is removed before the
        // loop stops.
        for (int i = 0; i < mClanLists.size(); i++) {
            if (mClanLists.get(i).getId().equals(clanInfo.getId())) {
                mClanLists.remove(i);
                break;
            }
        }
    }

    @Override
    public void setUpListeners() {
        // A refresh empties the list and the memberships, then restarts the chain at membership
        // status, which leads back to page 1.
        mOnRefreshListener = () -> {
            mSwpRefreshLayout.setRefreshing(true);
            mClanLists.clear();
            mAdapter.notifyDataSetChanged();

            if (memberships.size() > 0) {
                memberships.clear();
            }

            mPresenter.initMembershipStatus(mToken);
        };

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            // Set in onScrolled to whether the latest scroll moved downward.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Load the next page once scrolling down has stopped
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();

                        int totalItemCount = mGridLayoutManager.getItemCount();
                        // Loads only after a downward scroll that stopped with the last item in
                        // view and more pages left. For example, with 20 items, last visible
                        // position 19 meets 19 >= 19.
                        if (isSlidingToLast && mNextPage > 0 && lastVisibleItem >= totalItemCount - 1) {
                            mPresenter.initClans(mToken, mNextPage);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        };
    }

    @Override
    public void setUpLayoutManager() {

        // The spinner stays on until the first setUpClans, setUpClansRanking or initNoData call
        // stops it.
        mSwpRefreshLayout.setRefreshing(true);
        mSwpRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary);

        mAdapter = new AllClansAdapter(new ArrayList<ClanInfo>(), this, mCtx);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);

        mRcyclerViewAllClans.setLayoutManager(mGridLayoutManager);
        mRcyclerViewAllClans.setAdapter(mAdapter);

        // These fields come from setUpListeners; if it has not run, null listeners are attached
        // here.
        mSwpRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRcyclerViewAllClans.addOnScrollListener(mOnScrollListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload while a clan is being created; goToMembers clears the flag.
        if (!ClanActivity.isCreateClan) {
            mPresenter.onStart();
        }
    }
}
