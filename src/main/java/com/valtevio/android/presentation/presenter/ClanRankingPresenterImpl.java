/*
 * Drives the clan ranking screen: it asks interactors for the ranking, the user's clan and role,
 * join-request status, joins, leaves and cancellations, and turns each reply into calls on
 * ClanRankingView. Requests that pass this report back through the overloaded onSuccess methods
 * and the single onFailed/onFailure pair, so ranking, join, status and cancel failures share one
 * error path. checkPendingJoinRequest chains the user-clan and role lookups, then cancels, leaves
 * and joins, or joins directly, keeping the target clan in joinClanID for the leave step. Several
 * outcomes of a join attempt reset the static ClanRankingFragment.hasJoined flag.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanRankingParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanRankingSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.domain.interactor.ClanCancelMembershipImpl;
import com.valtevio.android.domain.interactor.ClanCancelMembershipInt;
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
import com.valtevio.android.presentation.fragment.ClanRankingFragment;
import com.valtevio.android.presentation.fragment.view.ClanRankingView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ClanRankingPresenterImpl implements ClanRankingPresenter,
        ClanRankingInt.clanRankingListener,
        ClanJoinInt.clanJoinListener,
        ClanMembershipStatusInt.clanMembershipStatusListener,
        ClanCancelMembershipInt.cancelClanMembershipListener {

    private ClanRankingView mView;
    private ClanRankingInt mClanRankingInteractor;
    private ClanJoinInt mClanJoinInteractor;
    private ClanUserRoleInt mClanUserRoleInteractor;
    private ClanLeaveInt mClanLeaveInteractor;
    private ClanUserInt mClanUserInteractor;
    private ClanMembershipStatusInt mClanMembershipStatusInteractor;
    private ClanCancelMembershipInt mClanCancelMembershipInteractor;

    /**
     * Read for R.integer.HTTP_REQUEST_SUCCESSFUL in every status check and passed to each
     * interactor request.
     */
    private Context mCtx;
    /**
     * Parsed error body, shared by onFailed and the anonymous listeners in
     * checkPendingJoinRequest; each handler reads it only after assigning or resetting it in the
     * same call.
     */
    private JSONObject mJSONObjectError;
    /**
     * Clan the user asked to join, set by checkPendingJoinRequest and read by cancelJoin's success
     * handler after the leave; it stays 0 until checkPendingJoinRequest first runs.
     */
    private int joinClanID;

    /**
     * Each of the seven interactors is created here, so one presenter instance keeps them for its
     * lifetime.
     */
    public ClanRankingPresenterImpl(ClanRankingView view, Context ctx) {
        mView = view;
        mCtx = ctx;
        mClanRankingInteractor = new ClanRankingImpl();
        mClanJoinInteractor = new ClanJoinImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        mClanLeaveInteractor = new ClanLeaveImpl();
        mClanUserInteractor = new ClanUserImpl();
        mClanMembershipStatusInteractor = new ClanMembershipStatusImpl();
        mClanCancelMembershipInteractor = new ClanCancelMembershipImpl();
    }

    @Override
    public void onStart() {
        // The loading dialog goes up before the view sets itself up; the ranking success handler
        // and the shared failure handlers hide it.
        mView.showDialog();
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.checkNetwork();
    }

    @Override
    public void initRanking(String accessToken, int period) {
        // The period goes into the request unchanged; the reply arrives in
        // onSuccess(ClanRankingSuccess) or the shared onFailed/onFailure.
        ClanRankingParams params = new ClanRankingParams(accessToken,period);
        mClanRankingInteractor.requestClanRanking(this, mCtx, params);
    }

    @Override
    public void initJoin(final String accessToken, final Integer clanID) {
        ClanJoinParams params = new ClanJoinParams(accessToken, clanID);
        // A successful reply arrives in onSuccess(ClanJoinSuccess); an error body goes to the
        // shared onFailed, which turns known server messages, such as already having a clan or a
        // pending request, into dialogs.
        mClanJoinInteractor.requestClanJoin(this, mCtx, params);
    }

    @Override
    public void checkPendingJoinRequest(final String accessToken, final Integer clanID) {
        mView.showDialog();
        // Stored because cancelJoin's clanID parameter is the clan being left, so the join that
        // follows the leave still needs this value.
        joinClanID = clanID;
        ClanUserParams params = new ClanUserParams(accessToken);
        mClanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(ClanUserSuccess myClan) {
                // Only a successful status goes on to the role lookup; any other status makes no
                // further view call.
                if(myClan.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                    ClanUserRoleParams params = new ClanUserRoleParams(accessToken);
                    mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
                        @Override
                        public void onSuccess(ClanUserRoleSuccess joinSuccess) {
                            if(joinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                                // Role and status both "0": the role data goes to initCancelJoin
                                // and no join request is sent.
                                if(joinSuccess.getData().getRole().equals("0") && joinSuccess.getData().getStatus().equals("0")){
                                    mView.initCancelJoin(joinSuccess.getData());
                                }else if(joinSuccess.getData().getRole().equals("0")
                                        && joinSuccess.getData().getStatus().equals("1")
                                        && myClan.getData().getId().equals(joinSuccess.getData().getClanId()))
                                {
                                    // Reached only with role "0", status "1" and the role's clan
                                    // equal to the user's clan; the view shows that clan and the
                                    // new request stops with a notice.
                                    ClanRankingFragment.hasJoined = false;
                                    mView.hideDialog();
                                    mView.approvedClan(joinSuccess);
                                    mView.showConfirmDialog("Sorry! We cannot proceed with this request anymore. Your previous join request has been approved already");
                                }else if(!myClan.getData().getId().equals(joinSuccess.getData().getClanId())){
                                    // The role record points at a clan other than the user's clan,
                                    // so the leave request goes to the user's clan ID, not clanID.
                                    // The join to clanID follows once the leave succeeds.
                                    cancelJoin(accessToken,myClan.getData().getId());
                                }
                                else {
                                    // Reached when the role's clan equals the user's clan but
                                    // neither earlier branch matched, for example a role other
                                    // than "0"; the join goes straight to clanID.
                                    initJoin(accessToken, clanID);
                                }
                            }
                        }

                        @Override
                        public void onFailed(ResponseBody errorBody) {
                            try {
                                // errorBody.string() consumes the body, so it is parsed once into
                                // the shared field and read from there.
                                mJSONObjectError = new JSONObject(errorBody.string());
                                // Only "No record found." leads to leaving the user's clan and,
                                // once that succeeds, a join. Any other message, or a body without
                                // error.message, only hides the dialog.
                                if(mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")){
                                    cancelJoin(accessToken,myClan.getData().getId());
                                }
                            }catch (Exception exc){
                                exc.printStackTrace();
                            }
                            // Runs whether or not the leave was started; cancelJoin hides the
                            // dialog again on its own outcome.
                            mView.hideDialog();
                        }

                        @Override
                        public void onFailure() {
                            ClanRankingFragment.hasJoined = false;
                            mView.hideDialog();
                            mView.showMessage("Unable to join... Please try again!");
                        }
                    }, mCtx, params);
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                try {
                    mJSONObjectError = new JSONObject(errorBody.string());
                    // Both messages skip the role lookup and the leave step and send the join for
                    // clanID directly; any other message or an unparsable body only hides the
                    // dialog.
                    if(mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")){
                        initJoin(accessToken, clanID);
                    }else if(mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")){
                        initJoin(accessToken, clanID);
                    }
                }catch (Exception exc){
                    exc.printStackTrace();
                }
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                mView.hideDialog();
            }
        },mCtx, params);
    }

    @Override
    public void cancelJoin(final String accessToken, final Integer clanID) {
        // Sends a leave request, not a join-request cancellation, which is initCancel. Success
        // hides the dialog and joins joinClanID. Failures are reported as a failed join because
        // this runs inside the join flow.
        ClanLeaveParams params = new ClanLeaveParams(accessToken,clanID);
        mClanLeaveInteractor.requestLeaveClan(new ClanLeaveInt.clanLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess joinSuccess) {
                mView.hideDialog();
                // The dialog is hidden before the status check, so a leave with a non-successful
                // status still clears it, though no join follows.
                if(joinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                    // Example: checkPendingJoinRequest(token, 42) by a user in clan 7 calls
                    // cancelJoin(token, 7), which leaves clan 7, and this line then joins clan 42
                    // through joinClanID.
                    initJoin(accessToken, joinClanID);
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                // Both failure kinds end the join attempt the same way: flag cleared, dialog
                // hidden, retry message.
                ClanRankingFragment.hasJoined = false;
                mView.hideDialog();
                mView.showMessage("Unable to join... Please try again!");
            }

            @Override
            public void onFailure() {
                ClanRankingFragment.hasJoined = false;
                mView.hideDialog();
                mView.showMessage("Unable to join... Please try again!");
            }
        },mCtx,params);

    }

    @Override
    public void goToClan(String accessToken) {
        ClanUserRoleParams params = new ClanUserRoleParams(accessToken);
        // Unlike the role branch in checkPendingJoinRequest, status "1" opens the clan for any
        // role with no clan-ID comparison; any other role/status pair makes no view call and
        // leaves the dialog as it is.
        mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
            @Override
            public void onSuccess(ClanUserRoleSuccess joinSuccess) {
                if(joinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                    if(joinSuccess.getData().getRole().equals("0") && joinSuccess.getData().getStatus().equals("0")){
                        mView.initCancelJoin(joinSuccess.getData());
                    }else if(joinSuccess.getData().getStatus().equals("1")){
                        ClanRankingFragment.hasJoined = false;
                        mView.hideDialog();
                        mView.approvedClan(joinSuccess);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                ClanRankingFragment.hasJoined = false;
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                ClanRankingFragment.hasJoined = false;
                mView.hideDialog();
            }
        },mCtx, params);
    }

    @Override
    public void initMembershipStatus(final String accessToken) {
        ClanJoinRequestStatusParams params = new ClanJoinRequestStatusParams(accessToken);
        // Error bodies go to the shared onFailed, where "Clan membership request not found." leads
        // to applyClan.
        mClanMembershipStatusInteractor.requestClanMembershipRequestStatus(this,mCtx, params);
    }

    @Override
    public void initCancel(String accessToken, int clanID) {
        ClanCancelJoinParams params = new ClanCancelJoinParams(accessToken, clanID);
        // Withdraws a join request, unlike cancelJoin, which leaves a clan; the reply arrives in
        // onSuccess(ClanCancelJoinSuccess).
        mClanCancelMembershipInteractor.requestClanCancelRequest(this,mCtx,params);
    }


    @Override
    public void onSuccess(ClanRankingSuccess clanSuccess) {
        if(clanSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Only hides the no-data view; an empty list leaves it as it was, since only the
            // failure handlers make it visible.
            if(!clanSuccess.getData().isEmpty()){
                mView.initNoData(View.GONE);
            }
            // setTopRanking gets the whole list, while the loop hands only entries from index 3 on
            // to setRanking, each with the full list; with 5 clans setRanking runs twice, for
            // indexes 3 and 4, and with 3 or fewer it never runs.
            mView.setTopRanking(clanSuccess.getData());
            for (int i = 0; i < clanSuccess.getData().size(); i++) {
                if(i >= 3) {
                    mView.setRanking(clanSuccess.getData(), clanSuccess.getData().get(i));
                }
            }
            mView.hideDialog();
        }
    }

    @Override
    public void onSuccess(ClanJoinSuccess joinSuccess) {
        if(joinSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // checkNetwork is called again, as at the end of onStart, before the approval notice
            // is shown.
            mView.checkNetwork();
            ClanRankingFragment.hasJoined = false;
            mView.showConfirmDialog(mCtx.getResources().getString(R.string.alert_joined_for_approval));
        }
    }

    @Override
    public void onSuccess(ClanCancelJoinSuccess success) {
        if(success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Same follow-up as a successful join: checkNetwork runs again before the confirmation
            // dialog.
            mView.checkNetwork();
            mView.showConfirmDialog("You've declined joining this clan successfully!");
        }
    }

    @Override
    public void onSuccess(ClanJoinRequestStatusSuccess statusSuccess) {
        if(statusSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.setUpMembership(statusSuccess.getData());
        }
    }

    /**
     * Tries three body shapes in turn, each in its own try: top-level message plus
     * errors.new_password, then error.message matched against known server texts, then top-level
     * message plus errors.password. Example: {"error":{"message":"Clan membership request not
     * found."}} fails the first shape for lack of a top-level message and reaches applyClan.
     */
    @Override
    public void onFailed(ResponseBody errorBody) {
        try {
            // Cleared first so a stale object from an earlier failure is never read if reading or
            // parsing this body throws; the second and third tries then fail on null and are
            // caught.
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(errorBody.string());
            mView.showMessage(""+ mJSONObjectError.getString("message")+
                    "\n"+ mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        }catch (Exception exc){
            try{
                // Either message leads to initClanRole and a dialog showing the server text.
                if(mJSONObjectError.getJSONObject("error").getString("message").equals("You already have a clan. You are not allowed to have multiple clans at one time.") ||
                        mJSONObjectError.getJSONObject("error").getString("message").equals("You are already member of this clan.") ){
                    mView.initClanRole();
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }else if(mJSONObjectError.getJSONObject("error").getString("message").equals("Your previous request to join this clan is still to be approved.")){
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }else if(mJSONObjectError.getJSONObject("error").getString("message").equals("Clan membership request not found.")){
                    mView.applyClan();
                }else {
                    // Any other error.message is shown as a plain message.
                    mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
            }catch (Exception excp) {
                excp.printStackTrace();
                // Reached when error.message is missing; this last shape is the first one with
                // errors.password in place of errors.new_password.
                try{
                    mView.showMessage("" + mJSONObjectError.getString("message") +
                            "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                }catch (Exception expc){
                    expc.printStackTrace();
                }
            }
            exc.printStackTrace();
        }
        // Runs after any parsing path, so every error body reaching this listener, join and cancel
        // failures included, ends with the dialog hidden and the no-data view visible.
        ClanRankingFragment.hasJoined = false;
        mView.hideDialog();
        mView.initNoData(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        // Same end state as onFailed, with no message shown.
        ClanRankingFragment.hasJoined = false;
        mView.hideDialog();
        mView.initNoData(View.VISIBLE);
    }
}
