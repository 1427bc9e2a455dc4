/*
 * Presenter for the clan search screen that turns view actions into REST requests through
 * interactors and maps their replies onto ClanSearchView calls. Replies to search, join,
 * membership-status and cancel-request calls come back to this object's own onSuccess overloads
 * and to the shared onFailed/onFailure. Checking a pending request and going to a clan use inline
 * listeners instead. checkPendingJoinRequest chains two requests: it loads the user's clan, then
 * the user's role. Depending on the answer it offers cancelling, reports approval, leaves the old
 * clan before joining, or joins directly. Several outcomes reset the static
 * SearchClanActivity.hasJoined flag and hide the view's progress dialog.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanCancelJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinParams;
import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanSearchParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanCancelJoinSuccess;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;
import com.valtevio.android.data.restful.response.ClanJoinSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanSearchSuccess;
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
import com.valtevio.android.domain.interactor.ClanSearchImpl;
import com.valtevio.android.domain.interactor.ClanSearchInt;
import com.valtevio.android.domain.interactor.ClanUserImpl;
import com.valtevio.android.domain.interactor.ClanUserInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.domain.model.ClanSearchInfo;
import com.valtevio.android.presentation.activity.SearchClanActivity;
import com.valtevio.android.presentation.activity.view.ClanSearchView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ClanSearchPresenterImpl implements ClanSearchPresenter,
        ClanSearchInt.clanSearchListener,
        ClanJoinInt.clanJoinListener,
        ClanMembershipStatusInt.clanMembershipStatusListener,
        ClanCancelMembershipInt.cancelClanMembershipListener
{
    private ClanSearchView mView;
    private Context mCtx;

    private ClanSearchInt mClanSearchingInteractor;
    private ClanJoinInt mClanJoinInteractor;
    private ClanUserRoleInt mClanUserRoleInteractor;
    private ClanLeaveInt mClanLeaveInteractor;
    private ClanUserInt mClanUserInteractor;
    private ClanMembershipStatusInt mClanMembershipStatusInteractor;
    private ClanCancelMembershipInt mClanCancelMembershipInteractor;

    /**
     * Parsed error body of the latest failed request, shared by every failure handler in this
     * class and overwritten on each parse.
     */
    private JSONObject mJSONObjectError;
    private ClanSearchInfo clanInfo;

    /**
     * Each interactor is created here directly, one per request type. The context is passed to
     * every request and is used to read the HTTP_REQUEST_SUCCESSFUL resource in the replies.
     */
    public ClanSearchPresenterImpl(ClanSearchView pView, Context pCtx) {
        mView = pView;
        mCtx = pCtx;
        mClanSearchingInteractor = new ClanSearchImpl();
        mClanJoinInteractor = new ClanJoinImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        mClanLeaveInteractor = new ClanLeaveImpl();
        mClanUserInteractor = new ClanUserImpl();
        mClanMembershipStatusInteractor = new ClanMembershipStatusImpl();
        mClanCancelMembershipInteractor = new ClanCancelMembershipImpl();
    }

    @Override
    public void onStart()
    {
        mView.setUpListeners();
        mView.setUpLayoutManager();
        mView.checkNetwork();
    }

    @Override
    public void initSearching(String accessToken, String clanName)
    {
        // Results arrive in onSuccess(ClanSearchSuccess), which hands the data to setSearch;
        // errors go to the shared onFailed.
        ClanSearchParams clanSearchParams = new ClanSearchParams(accessToken,clanName);
        mClanSearchingInteractor.requestClanSearch(this,mCtx,clanSearchParams);
    }

    @Override
    public void initJoin(String accessToken, Integer clanId)
    {
        // A successful join refreshes memberships and shows the waiting-for-approval notice in
        // onSuccess(ClanJoinSuccess). Server refusals, such as already having a clan, are handled
        // by onFailed.
        ClanJoinParams clanJoinParams = new ClanJoinParams(accessToken,clanId);
        mClanJoinInteractor.requestClanJoin(this,mCtx,clanJoinParams);
    }

    @Override
    public void checkPendingJoinRequest(final String accessToken, final ClanSearchInfo clanSearchInfo) {
        clanInfo = clanSearchInfo;
        mView.showDialog();
        ClanUserParams clanUserParams = new ClanUserParams(accessToken);
        // First step, the user's current clan. Its id is compared below with the clan id from the
        // role reply to tell whether that record belongs to the clan the user is already in.
        mClanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(ClanUserSuccess myClan) {
                // Only an HTTP-success status continues to the role lookup; any other status in a
                // success reply ends the chain here.
                if(myClan.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                {
                    ClanUserRoleParams clanUserRoleParams = new ClanUserRoleParams(accessToken);
                    mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
                        @Override
                        public void onSuccess (ClanUserRoleSuccess success){
                            if(success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                            {
                                // Role and status come as strings. Example: role "0" with status
                                // "0" leads to initCancelJoin with the role data. Role "0", status
                                // "1" and equal clan ids lead to the approval path, with its
                                // confirm message, and no join.
                                if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")){
                                    mView.initCancelJoin(success.getData());
                                }else if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("1") && myClan.getData().getId().equals(success.getData().getClanId())){
                                    SearchClanActivity.hasJoined = false;
                                    mView.hideDialog();
                                    mView.approvedClan(success);
                                    mView.showConfirmDialog("Sorry! We cannot proceed with this request anymore. Your previous join request has been approved already");
                                }else if(!myClan.getData().getId().equals(success.getData().getClanId())){
                                    // The user's clan is left, and joining follows once that succeeds.
                                    leaveThenJoin(accessToken,myClan.getData().getId(),clanSearchInfo);
                                }else{
                                    // Reached when the clan ids match but the role/status pair
                                    // fits neither earlier case, for example role "1" in the
                                    // user's own clan.
                                    mView.joinClan(accessToken,clanSearchInfo);
                                }
                            }
                        }
                        @Override
                        public void onFailed (ResponseBody responseBody){
                            // On a role error with the exact text "No record found.", the clan-user
                            // entry is withdrawn and joining follows once that succeeds. Any other
                            // wording just closes the dialog.
                            try {
                                mJSONObjectError = new JSONObject(responseBody.string());
                                if (mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                                    leaveThenJoin(accessToken,myClan.getData().getId(),clanSearchInfo);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            // Runs right after leaveThenJoin is started, not after it finishes,
                            // and also when the body cannot be parsed.
                            mView.hideDialog();
                        }
                        @Override
                        public void onFailure () {
                            // Unlike onFailed, this path also clears hasJoined and shows a retry
                            // message.
                            SearchClanActivity.hasJoined = false;
                            mView.hideDialog();
                            mView.showMessage("Unable to join... Please try again!");
                        }
                    },mCtx,clanUserRoleParams);
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                // Both listed messages lead straight to joining, with no leave step. Any other
                // message, or a body without error.message, only closes the dialog. The dialog is
                // closed in every case, including after joinClan.
                try {
                    mJSONObjectError = new JSONObject(responseBody.string());
                    if (mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                        mView.joinClan(accessToken,clanSearchInfo);
                    }else if (mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet."))
                    {
                        mView.joinClan(accessToken,clanSearchInfo);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                // No message is shown here, and hasJoined is left unchanged.
                mView.hideDialog();
            }
        },mCtx,clanUserParams);

    }

    @Override
    public void cancelJoin(String accessToken, Integer clanId)
    {
        // Sends a leave request for clanId. Failures go through JoinFlowLeaveListener, which
        // clears hasJoined and shows the retry-join message.
        ClanLeaveParams clanLeaveParams = new ClanLeaveParams(accessToken,clanId);
        mClanLeaveInteractor.requestLeaveClan(new JoinFlowLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess success) {
                int status = success.getStatus();
                if(status == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                {
                }
            }
        },mCtx,clanLeaveParams);

    }

    /**
     * Leaves clan leaveId and asks the view to join the clan in clanSearchInfo only on an
     * HTTP-success status. The dialog is hidden whether or not the join was started. Failures take
     * JoinFlowLeaveListener's path.
     */
    private void leaveThenJoin(final String accessToken, Integer leaveId, final ClanSearchInfo clanSearchInfo)
    {
        ClanLeaveParams clanLeaveParams = new ClanLeaveParams(accessToken,leaveId);
        mClanLeaveInteractor.requestLeaveClan(new JoinFlowLeaveListener() {
            @Override
            public void onSuccess(ClanLeaveSuccess leaveSuccess) {
                if(leaveSuccess.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                {
                    mView.joinClan(accessToken,clanSearchInfo);
                }
                mView.hideDialog();
            }
        },mCtx,clanLeaveParams);

    }

    @Override
    public void goToClan(String accessToken) {
        // Unlike checkPendingJoinRequest, the approved case here does not compare clan ids: status
        // "1" with any role goes to approvedClan. A success reply with another role/status pair,
        // or with a non-success status, changes nothing.
        ClanUserRoleParams clanUserRoleParams = new ClanUserRoleParams(accessToken);
        mClanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
            @Override
            public void onSuccess(ClanUserRoleSuccess success) {
                if(success.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
                {
                    if(success.getData().getRole().equals("0") && success.getData().getStatus().equals("0")){
                           mView.initCancelJoin(success.getData());
                    }else if(success.getData().getStatus().equals("1")){
                        SearchClanActivity.hasJoined = false;
                        mView.hideDialog();
                        mView.approvedClan(success);
                    }
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
                // Both failure kinds clear the flag and close the dialog without a message.
                SearchClanActivity.hasJoined = false;
                mView.hideDialog();
            }

            @Override
            public void onFailure() {
                SearchClanActivity.hasJoined = false;
                mView.hideDialog();
            }
        },mCtx,clanUserRoleParams);

    }

    @Override
    public void initMembershipStatus(String accessToken) {
        // The reply reaches onSuccess(ClanJoinRequestStatusSuccess), which passes the data to
        // setUpMembership. A "Clan membership request not found." error goes through onFailed and
        // makes the view call applyClan.
        ClanJoinRequestStatusParams clanMembershipPendingParams = new ClanJoinRequestStatusParams(accessToken);
        mClanMembershipStatusInteractor.requestClanMembershipRequestStatus(this,mCtx,clanMembershipPendingParams);
    }

    @Override
    public void cancelJoinRequest(String accessToken, Integer clanId) {
        ClanCancelJoinParams clanCancelJoinParams = new ClanCancelJoinParams(accessToken,clanId);
        // On success, onSuccess(ClanCancelJoinSuccess) reloads memberships and confirms the
        // decline.
        mClanCancelMembershipInteractor.requestClanCancelRequest(this,mCtx,clanCancelJoinParams);
    }

    /**
     * The overload is picked by reply type, so each interactor reaches its own handler. Each
     * handler acts only when getStatus equals the HTTP_REQUEST_SUCCESSFUL resource integer.
     */
    @Override
    public void onSuccess(ClanSearchSuccess data)
    {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            mView.setSearch(data.getData());
        }
    }

    @Override
    public void onSuccess(ClanJoinSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
              mView.initMemberships();
              SearchClanActivity.hasJoined = false;
              mView.showConfirmDialog(mCtx.getResources().getString(R.string.alert_joined_for_approval));
        }
    }

    @Override
    public void onSuccess(ClanCancelJoinSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
            mView.initMemberships();
            mView.showConfirmDialog("You've declined joining this clan successfully!");
        }
    }

    @Override
    public void onSuccess(ClanJoinRequestStatusSuccess data) {
        if(data.getStatus() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL))
        {
              mView.setUpMembership(data.getData());
        }
    }

    @Override
    public void onFailed(ResponseBody errors) {
        // Reset so that a body which is not JSON leaves null. Every later lookup then throws and
        // is caught, no message is shown, and the flag and dialog are still cleared below.
        mJSONObjectError = null;
        try{
            mJSONObjectError = new JSONObject(errors.string());
            // First try: a top-level message plus the errors.new_password array. A body without
            // these throws JSONException and falls through to the error.message checks.
            mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        }catch(Exception e){
            try {
                // Example: {"error":{"message":"You are already member of this clan."}} fails the
                // first try and matches here, so the view reloads the clan role before confirming.
                // The pending-approval text is only confirmed, a not-found membership request asks
                // the view to apply, and any other text is shown as it is.
                if (mJSONObjectError.getJSONObject("error").getString("message").equals("You already have a clan. You are not allowed to have multiple clans at one time.")||
                    mJSONObjectError.getJSONObject("error").getString("message").equals("You are already member of this clan."))
                {
                    mView.initClanRole();
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Your previous request to join this clan is still to be approved."))
                {
                    mView.showConfirmDialog(mJSONObjectError.getJSONObject("error").getString("message"));
                }else if (mJSONObjectError.getJSONObject("error").getString("message").equals("Clan membership request not found.")){
                     mView.applyClan();
                }else {
                    mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
            }catch(Exception ee){
                ee.printStackTrace();
                try {
                    // Last fallback: a top-level message plus errors.password, for bodies that
                    // have neither new_password nor error.message.
                    mView.showMessage(mJSONObjectError.getString("message") + "\n" + mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                }catch(Exception eee){
                    eee.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        // Runs after every path, including when all parsing failed.
        SearchClanActivity.hasJoined = false;
        mView.hideDialog();
    }
    @Override
    public void onFailure() {
        // There is no body to read here, so only the flag and dialog are reset, without a message.
        SearchClanActivity.hasJoined = false;
        mView.hideDialog();
    }

    /**
     * Leave-request listener of the join flow: either failure clears hasJoined, hides the dialog
     * and reports a failed join.
     */
    private abstract class JoinFlowLeaveListener implements ClanLeaveInt.clanLeaveListener {
        @Override
        public void onFailed(ResponseBody responseBody) {
            // The error body is not read, so every leave failure ends with the same retry message.
            onFailure();
        }

        @Override
        public void onFailure() {
            SearchClanActivity.hasJoined = false;
            mView.hideDialog();
            mView.showMessage("Unable to join... Please try again!");
        }
    }
}
