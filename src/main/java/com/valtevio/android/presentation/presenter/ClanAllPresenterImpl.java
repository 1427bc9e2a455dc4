/*
 * Drives the all-clans screen. It builds request parameter objects from an access token and ids,
 * hands them to one interactor per endpoint, and turns the callbacks into calls on the
 * ClanAllView. List, join, ranking, membership-status and cancel requests report back to this
 * object's overloaded onSuccess methods and to the shared onFailed and onFailure. The pending-join
 * check instead chains user, role, leave and join requests through anonymous listeners. Failure
 * paths reset the static AllClansFragment.hasJoined flag and hide the progress dialog. nextPage
 * and mJSONObjectError are overwritten by each callback that uses them.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanParams;
import com.valtevio.android.data.restful.request.ClanRankingParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;
import com.valtevio.android.data.restful.response.ClanSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.domain.interactor.ClanCancelMembershipImpl;
import com.valtevio.android.domain.interactor.ClanCancelMembershipInt;
import com.valtevio.android.domain.interactor.ClanImpl;
import com.valtevio.android.domain.interactor.ClanInt;
import com.valtevio.android.domain.interactor.ClanJoinImpl;
import com.valtevio.android.domain.interactor.ClanJoinInt;
import com.valtevio.android.domain.interactor.ClanLeaveImpl;
import com.valtevio.android.domain.interactor.ClanLeaveInt;
import com.valtevio.android.domain.interactor.ClanMembershipStatusImpl;
import com.valtevio.android.domain.interactor.ClanMembershipStatusInt;
import com.valtevio.android.domain.interactor.ClanRankingImpl;
import com.valtevio.android.domain.interactor.ClanRankingInt;
import com.valtevio.android.domain.interactor.ClanUserImpl;
import com.valtevio.android.domain.interactor.ClanUserInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.presentation.fragment.AllClansFragment;
import com.valtevio.android.presentation.fragment.view.ClanAllView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Listens to five interactors at once. Java picks the right onSuccess overload by response type,
 * but the single onFailed and onFailure are shared by all five requests, so a failure cannot tell
 * which request it came from.
 */
public class ClanAllPresenterImpl implements ClanAllPresenter,
        ClanInt.clanListener, ClanJoinInt.clanJoinListener, ClanRankingInt.clanRankingListener,
        ClanMembershipStatusInt.clanMembershipStatusListener, ClanCancelMembershipInt.cancelClanMembershipListener {

    private static String TAG = ClanAllPresenterImpl.class.getSimpleName();

    private ClanAllView mView;
    private Context mCtx;
    private ClanInt mClanInteractor;
    private ClanJoinInt mClanJoinInteractor;
    private ClanRankingInt mClanRankingInteractor;
    private ClanUserRoleInt mClanUserRoleInteractor;
    private ClanLeaveInt mClanLeaveInteractor;
    private ClanUserInt mClanUserInteractor;
    private ClanMembershipStatusInt mClanMembershipStatusInteractor;
    private ClanCancelMembershipInt mClanCancelMembershipInteractor;
    /**
     * Next page number parsed from the last clan-list response; 0 means no further page, and it
     * stays 0 until a response with pagination arrives.
     */
    private int nextPage = 0;
    /**
     * Text form of the pagination links from the last list response, kept only for parsing
     * nextPage.
     */
    private String page;
    /**
     * Most recently parsed error body, shared by every failure handler including the anonymous
     * listeners, so each failure overwrites it.
     */
    private JSONObject mJSONObjectError;

    /**
     * Creates one interactor per endpoint. ctx is handed to every request and read in every
     * callback for the success status code and messages.
     */
    public ClanAllPresenterImpl(ClanAllView view, Context ctx) {
        mView = view;
        mCtx = ctx;
        mClanInteractor = new ClanImpl();
        mClanJoinInteractor = new ClanJoinImpl();
        mClanRankingInteractor = new ClanRankingImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        mClanLeaveInteractor = new ClanLeaveImpl();
        mClanUserInteractor = new ClanUserImpl();
        mClanMembershipStatusInteractor = new ClanMembershipStatusImpl();
        mClanCancelMembershipInteractor = new ClanCancelMembershipImpl();
    }

    /**
     * Only prepares the view; no request is sent from here.
     */
    @Override
    public void onStart() {
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.checkNetwork();
    }

    @Override
    public void initClans(String accessToken, int page) {
        // Only the token and the page vary per call; the two empty strings and the 1 are fixed
        // arguments to ClanParams.
        ClanParams params = new ClanParams(accessToken, "", "", 1, page);
        this.mClanInteractor.requestAllClan(this, this.mCtx, params);
    }

    /**
     * The answer arrives in onSuccess(ClanJoinSuccess) or the shared onFailed and onFailure.
     */
    @Override
    public void initJoin(String accessToken, Integer clanID) {
        ClanJoinParams params = new ClanJoinParams(accessToken, clanID);
        this.mClanJoinInteractor.requestClanJoin(this, this.mCtx, params);
    }

    /**
     * The result goes to onSuccess(ClanRankingSuccess), which adds each entry to the view.
     */
    @Override
    public void initRanking(String accessToken, int period) {
        ClanRankingParams params = new ClanRankingParams(accessToken, period);
        this.mClanRankingInteractor.requestClanRanking(this, this.mCtx, params);
    }

    /**
     * Handles a join tap in three steps: fetch the user's current clan, then the user's role
     * record, then offer cancelling, report an approved request, leave the old clan and join, or
     * join directly, depending on the role data.
     */
    @Override
    public void checkPendingJoinRequest(final String accessToken, final Integer clanID) {
        // The dialog shown here is hidden by the failure branches and by most end branches of the
        // chain below.
        mView.showDialog();
        final ClanUserParams myClanParams = new ClanUserParams(accessToken);
        this.mClanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(final ClanUserSuccess myClan) {
                // Any other status in a successful clan-user response sends no further request.
                if (myClan.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    final ClanUserRoleParams clanLeaveParams = new ClanUserRoleParams(accessToken);
                    mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
                        @Override
                        public void onSuccess(ClanUserRoleSuccess success) {
                            if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                                // Role and status are compared as strings. Role "0" with status
                                // "0" passes the role data to initCancelJoin, and no join is sent.
                                if (success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")) {
                                    mView.initCancelJoin(success.getData());
                                } else if (success.getData().getRole().equals("0") && success.getData().getStatus().equals("1")
                                        && myClan.getData().getId().equals(success.getData().getClanId())) {
                                    // Role "0", status "1" and the same clan id as the user's
                                    // clan: the view is told the clan is approved and no join is
                                    // sent.
                                    AllClansFragment.hasJoined = false;
                                    mView.hideDialog();
                                    mView.approvedClan(success);
                                    mView.showConfirmDialog("Sorry! We cannot proceed with this request anymore." +
                                            " Your previous join request has been approved already");
                                } else if (!myClan.getData().getId().equals(success.getData().getClanId())) {
                                    // A role record for a different clan than the user's clan
                                    // leads to a leave request for the user's clan id. The join
                                    // for the requested clanID is sent once the leave succeeds.
                                    leaveThenJoin(accessToken, myClan.getData().getId(), clanID);
                                } else {
                                    // Same clan id with any other role and status combination, for
                                    // example role "1", sends the join directly.
                                    initJoin(accessToken, clanID);
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody responseBody) {
                            // On "No record found." the user's clan is left, and the join is sent
                            // once the leave succeeds. Other messages send no request.
                            try {
                                // responseBody.string() consumes the body, so it can be read only
                                // once. A parse error or missing key falls into the catch, and the
                                // dialog is hidden either way.
                                mJSONObjectError = new JSONObject(responseBody.string());
                                if (mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                                    leaveThenJoin(accessToken, myClan.getData().getId(), clanID);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This runs right after leaveThenJoin has only been started;
                            // leaveThenJoin hides the dialog again once the leave completes.
                            mView.hideDialog();
                        }

                        @Override
                        public void onFailure() {
                            // A transport failure on the role lookup resets hasJoined and reports
                            // the join as failed.
                            AllClansFragment.hasJoined = false;
                            mView.hideDialog();
                            mView.showMessage("Unable to join... Please try again!");
                        }
                    }, mCtx, clanLeaveParams);
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                try {
                    mJSONObjectError = new JSONObject(responseBody.string());
                    // On the clan-user lookup, both "No record found." and "No approved clan
                    // membership yet." send the join directly, without the role check. Any other
                    // message sends nothing.
                    if (mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                        initJoin(accessToken, clanID);
                    }
                    else if (mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")){
                        initJoin(accessToken, clanID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                // A transport failure here only hides the dialog; no message is shown and
                // hasJoined is left as it was.
                mView.hideDialog();
            }
        }, mCtx, myClanParams);
    }

    /**
     * Sends a leave request for clanID. Failures take JoinFlowLeaveListener's shared handling.
     */
    @Override
    public void cancelJoin(String accessToken, Integer clanID) {
        ClanLeaveParams params = new ClanLeaveParams(accessToken, clanID);
        mClanLeaveInteractor.requestLeaveClan(new JoinFlowLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess success) {
                if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {

                }
            }
        }, mCtx, params);
    }

    /**
     * Chains two requests: the join for joinID is sent only after the leave for leaveID returns a
     * success status. Example: a user in clan 7 who taps clan 12 leaves 7 and then joins 12.
     */
    private void leaveThenJoin(final String accessToken, Integer leaveID, final Integer joinID) {
        ClanLeaveParams params = new ClanLeaveParams(accessToken, leaveID);
        mClanLeaveInteractor.requestLeaveClan(new JoinFlowLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess success) {
                if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    initJoin(accessToken, joinID);
                }
                // Hidden on any leave response, whether or not the join follows.
                mView.hideDialog();
            }
        }, mCtx, params);
    }

    /**
     * Looks up the user's role record, then either offers cancelling the request or opens the
     * approved clan. Unlike checkPendingJoinRequest, it sends no join or leave.
     */
    @Override
    public void goToClan(String accessToken) {
        ClanUserRoleParams clanLeaveParams = new ClanUserRoleParams(accessToken);
        mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
            @Override
            public void onSuccess(ClanUserRoleSuccess success) {
                if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    if (success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")) {
                        mView.initCancelJoin(success.getData());
                    } else if (success.getData().getStatus().equals("1")){
                        AllClansFragment.hasJoined = false;
                        mView.hideDialog();
                        mView.approvedClan(success);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                // Both failure kinds reset hasJoined and hide the dialog, without a message.
                AllClansFragment.hasJoined = false;
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                AllClansFragment.hasJoined = false;
                mView.hideDialog();
            }
        }, mCtx, clanLeaveParams);
    }

    @Override
    public void initMembershipStatus(String accessToken) {
        ClanJoinRequestStatusParams params = new ClanJoinRequestStatusParams(accessToken);
        // The result goes to onSuccess(ClanJoinRequestStatusSuccess), which passes the data to
        // setUpMembership.
        this.mClanMembershipStatusInteractor.requestClanMembershipRequestStatus(this, this.mCtx, params);
    }

    @Override
    public void initCancel(String accessToken, Integer clanID) {
        ClanCancelJoinParams params = new ClanCancelJoinParams(accessToken, clanID);
        // On success the view rechecks the network and shows a confirmation. Failures go to the
        // shared onFailed and onFailure.
        this.mClanCancelMembershipInteractor.requestClanCancelRequest(this, this.mCtx, params);
    }

    /**
     * Handles one page of the clan list: it works out the next page, then adds each clan to the
     * view.
     */
    @Override
    public void onSuccess(ClanSuccess clanSuccess) {

        if (clanSuccess.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (clanSuccess.getPagination() != null) {
                // The links object is turned into text and searched rather than parsed; an empty
                // links list prints as "[]".
                page = clanSuccess.getPagination().getLinks().toString();
                // Example: text ending in "page=3}" gives "3}" after the last '=', then "3" once
                // '}' is removed, so nextPage is 3. A tail that is still not numeric makes
                // parseInt throw NumberFormatException.
                if (page.equals("[]") || !page.contains("next"))
                    nextPage=0;
                else {
                    // the next page number is the value after the last '=' in the links text
                    nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=")+1).replace("}",""));
                }

                mView.setUpNextPage(nextPage);

                // Loops over the pagination count rather than the data list size, reading
                // getData() at each index from 0 to count-1. checkClanLists runs before setUpClans
                // for each item.
                for (int i = 0; i < clanSuccess.getPagination().getCount(); i++) {
                    mView.checkClanLists(clanSuccess.getData().get(i));
                    mView.setUpClans(clanSuccess.getPagination(), clanSuccess.getData().get(i));
                }
            }
            // The no-data view is hidden on any success status, even when pagination is null and
            // no item was added.
            mView.initNoData(View.GONE);
        }
    }

    /**
     * On success the view is reloaded through checkNetwork, hasJoined is cleared, and the
     * alert_joined_for_approval string is shown.
     */
    @Override
    public void onSuccess(ClanJoinSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.checkNetwork();
            AllClansFragment.hasJoined = false;
            mView.showConfirmDialog(mCtx.getResources().getString(R.string.alert_joined_for_approval));
        }
    }

    @Override
    public void onSuccess(ClanRankingSuccess success) {
        // Unlike the clan list, the ranking loop is bounded by the data list size.
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                mView.checkClanLists(success.getData().get(i));
                mView.setUpClansRanking(success.getData().get(i));
            }
            mView.initNoData(View.GONE);
        }
    }

    @Override
    public void onSuccess(ClanJoinRequestStatusSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.setUpMembership(success.getData());
        }
    }

    @Override
    public void onSuccess(ClanCancelJoinSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.checkNetwork();
            mView.showConfirmDialog("You've declined joining this clan successfully!");
        }
    }

    /**
     * Shared error handler for every request this object listens to directly. It first tries
     * message plus errors.new_password. If that throws, it picks a reaction by the exact text of
     * error.message. If that also throws, it tries message plus errors.password.
     */
    @Override
    public void onFailed(ResponseBody responseBody) {
        // Reset so an earlier error is not reused. If the body cannot be read, the nested reads
        // hit null and end in the last catch.
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());
            mView.showMessage(mJSONObjectError.getString("message") + "\n"
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                // For these two exact server messages, the view reloads the clan role and shows
                // the text in a dialog.
                if (mJSONObjectError.getJSONObject("error").getString("message").equals("You already have a clan. You are not allowed to have multiple clans at one time.")
                    || mJSONObjectError.getJSONObject("error").getString("message").equals("You are already member of this clan.")) {
                    mView.initClanRole();
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }
                else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Your previous request to join this clan is still to be approved.")) {
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }
                else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Clan membership request not found.")) {
                    // This exact text calls applyClan instead of showing a message.
                    mView.applyClan();
                }
                else
                    mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    mView.showMessage(mJSONObjectError.getString("message") + "\n"
                            + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        // Runs for every outcome above, including a body that cannot be parsed at all, and then
        // shows the no-data view.
        AllClansFragment.hasJoined = false;
        mView.hideDialog();
        mView.initNoData(View.VISIBLE);
    }

    /**
     * Transport failure for any of the directly handled requests: the same cleanup as onFailed,
     * without a message.
     */
    @Override
    public void onFailure() {
        AllClansFragment.hasJoined = false;
        mView.hideDialog();
        mView.initNoData(View.VISIBLE);
    }

    /**
     * Leave-request listener of the join flow: either failure clears hasJoined, hides the dialog
     * and reports a failed join.
     */
    private abstract class JoinFlowLeaveListener implements ClanLeaveInt.clanLeaveListener {
        /**
         * Server errors on the leave are not read; they take the same path as a transport failure.
         */
        @Override
        public void onFailed(ResponseBody responseBody) {
            onFailure();
        }

        @Override
        public void onFailure() {
            AllClansFragment.hasJoined = false;
            mView.hideDialog();
            mView.showMessage("Unable to join... Please try again!");
        }
    }
}
