/*
 * Drives a clan-members screen: each public method wraps its arguments in a request params object
 * and hands it to a dedicated interactor, and results come back through callbacks that update the
 * MyMembersView. Most requests pass this object as the listener, so typed onSuccess overloads
 * handle each result while one shared onFailed and onFailure serve every such request. Resigning,
 * reading the user's clan role and loading the user's own clan use anonymous listeners with their
 * own handling. The role lookup, leaving a clan and some error messages write or clear static role
 * info on MyMembersFragment and ClanActivity, and paged member loading keeps the next page number
 * in fields between responses.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyAddParams;
import com.valtevio.android.data.restful.request.ClanFeaturedChummyDeleteParams;
import com.valtevio.android.data.restful.request.ClanHeadChangeParams;
import com.valtevio.android.data.restful.request.ClanIDParams;
import com.valtevio.android.data.restful.request.ClanLeaderAddParams;
import com.valtevio.android.data.restful.request.ClanLeaderDeleteParams;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanRemoveUserParams;
import com.valtevio.android.data.restful.request.ClanSearchMemberNameParams;
import com.valtevio.android.data.restful.request.ClanSearchMemberUserIDParams;
import com.valtevio.android.data.restful.request.ClanUserIDParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.request.ProfileIDParams;
import com.valtevio.android.data.restful.request.UpdateProfileParams;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyAddSuccess;
import com.valtevio.android.data.restful.response.ClanFeaturedChummyDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanHeadChangeSuccess;
import com.valtevio.android.data.restful.response.ClanIDSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderAddSuccess;
import com.valtevio.android.data.restful.response.ClanLeaderDeleteSuccess;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanRemoveUserSuccess;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.data.restful.response.ProfileIDSuccess;
import com.valtevio.android.data.restful.response.UpdateProfileSuccess;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyAddImpl;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyAddInt;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyDeleteImpl;
import com.valtevio.android.domain.interactor.ClanFeaturedChummyDeleteInt;
import com.valtevio.android.domain.interactor.ClanHeadChangeImpl;
import com.valtevio.android.domain.interactor.ClanHeadChangeInt;
import com.valtevio.android.domain.interactor.ClanIDImpl;
import com.valtevio.android.domain.interactor.ClanIDInt;
import com.valtevio.android.domain.interactor.ClanLeaderAddImpl;
import com.valtevio.android.domain.interactor.ClanLeaderAddInt;
import com.valtevio.android.domain.interactor.ClanLeaderDeleteImpl;
import com.valtevio.android.domain.interactor.ClanLeaderDeleteInt;
import com.valtevio.android.domain.interactor.ClanLeaveImpl;
import com.valtevio.android.domain.interactor.ClanLeaveInt;
import com.valtevio.android.domain.interactor.ClanRemoveUserImpl;
import com.valtevio.android.domain.interactor.ClanRemoveUserInt;
import com.valtevio.android.domain.interactor.ClanSearchMemberNameImpl;
import com.valtevio.android.domain.interactor.ClanSearchMemberNameInt;
import com.valtevio.android.domain.interactor.ClanSearchMemberUserIDImpl;
import com.valtevio.android.domain.interactor.ClanSearchMemberUserIDInt;
import com.valtevio.android.domain.interactor.ClanUserIDImpl;
import com.valtevio.android.domain.interactor.ClanUserIDInt;
import com.valtevio.android.domain.interactor.ClanUserImpl;
import com.valtevio.android.domain.interactor.ClanUserInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.domain.interactor.ProfileIDImpl;
import com.valtevio.android.domain.interactor.ProfileIDInt;
import com.valtevio.android.domain.interactor.UpdateProfileImpl;
import com.valtevio.android.domain.interactor.UpdateProfileInt;
import com.valtevio.android.presentation.activity.ClanActivity;
import com.valtevio.android.presentation.fragment.MyMembersFragment;
import com.valtevio.android.presentation.fragment.view.MyMembersView;
import com.valtevio.android.presentation.utilities.ClanBottomSheetDialog;
import com.valtevio.android.presentation.utilities.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the presenter contract plus the listener interface of each interactor and the bottom
 * sheet; interfaces declaring the same onFailed(ResponseBody) and onFailure() signatures are all
 * satisfied by the single methods near the end of the class.
 */
public class MyMembersPresenterImpl implements  MyMembersPresenter, ClanIDInt.clanIDlistener, ClanRemoveUserInt.clanRemoveUserListener, ClanBottomSheetDialog.ClanBottomSheetListener, ProfileIDInt.profileIDListener, ClanLeaderAddInt.clanLeaderAddListener, ClanLeaderDeleteInt.clanLeaderDeleteListener, ClanFeaturedChummyAddInt.clanFeaturedChummyAddListener, ClanFeaturedChummyDeleteInt.clanFeaturedChummyDeleteListener, ClanLeaveInt.clanLeaveListener, ClanUserIDInt.clanUserIDListener, ClanHeadChangeInt.clanHeadChangeListener, UpdateProfileInt.updateProfileListener, ClanSearchMemberNameInt.searchMyClanListener, ClanSearchMemberUserIDInt.searchMyClanListener {
    private static String TAG = "MyMembersPresenterImpl";
    /**
     * Supplies resources for status comparisons and alert strings, and is handed to each
     * interactor request.
     */
    private Context mCtx;
    private ClanIDInt mClanIDInteractor;
    private MyMembersView mView;
    private ClanRemoveUserInt mClanRemoveUserInteractor;
    private ProfileIDInt mProfileIDInteractor;
    private ClanLeaderAddInt clanLeaderAddInteractor;
    private ClanLeaderDeleteInt clanLeaderDeleteInteractor;
    private ClanFeaturedChummyAddInt clanFeaturedChummyAddInteractor;
    private ClanFeaturedChummyDeleteInt clanFeaturedChummyDeleteInteractor;
    private ClanLeaveInt clanLeaveInteractor;
    private ClanUserInt clanUserInteractor;
    private ClanUserIDInt clanUserIDInteractor;
    private ClanHeadChangeInt clanHeadChangeInteractor;
    private UpdateProfileInt updateProfileInteractor;
    private ClanSearchMemberNameInt searchMemberNameInteractor;
    private ClanSearchMemberUserIDInt searchMemberUserIDInteractor;
    private ClanUserRoleInt clanUserRoleInteractor;
    /**
     * Holds the parsed error body of the latest failure; the shared onFailed and the anonymous
     * failure handlers all overwrite it, so it only means something inside the handler that just
     * set it.
     */
    private JSONObject mJSONObjectError;

    /**
     * Builds one interactor of each kind up front, so repeated requests of the same kind reuse one
     * interactor; the view is kept for every callback.
     */
    public MyMembersPresenterImpl(Context context, MyMembersView view) {
        this.mCtx = context;
        mClanIDInteractor = new ClanIDImpl();
        mView = view;
        mClanRemoveUserInteractor = new ClanRemoveUserImpl();
        mProfileIDInteractor = new ProfileIDImpl();
        clanLeaderAddInteractor = new ClanLeaderAddImpl();
        clanLeaderDeleteInteractor = new ClanLeaderDeleteImpl();
        clanFeaturedChummyAddInteractor = new ClanFeaturedChummyAddImpl();
        clanFeaturedChummyDeleteInteractor = new ClanFeaturedChummyDeleteImpl();
        clanLeaveInteractor = new ClanLeaveImpl();
        clanUserInteractor = new ClanUserImpl();
        clanUserIDInteractor = new ClanUserIDImpl();
        clanHeadChangeInteractor = new ClanHeadChangeImpl();
        updateProfileInteractor = new UpdateProfileImpl();
        searchMemberNameInteractor = new ClanSearchMemberNameImpl();
        searchMemberUserIDInteractor = new ClanSearchMemberUserIDImpl();
        clanUserRoleInteractor = new ClanUserRoleImpl();

    }



    @Override
    public void initLeaveClan(String accessToken, int clanID) {
        ClanLeaveParams params = new ClanLeaveParams(accessToken, clanID);
        // Passes this as listener, so the result arrives in onSuccess(ClanLeaveSuccess) or in the
        // shared failure handlers.
        clanLeaveInteractor.requestLeaveClan(this, mCtx, params);
    }

    @Override
    public void changeClanHead(String accessToken, Integer clanID, Integer id) {
        ClanHeadChangeParams params = new ClanHeadChangeParams(accessToken,clanID,id);
        // The result reaches onSuccess(ClanHeadChangeSuccess); the monthly head-change limit
        // message is recognised by onFailed and shown verbatim as a dialog.
        clanHeadChangeInteractor.requestChangeClanHead(this, mCtx, params);
    }

    @Override
    public void deleteFeaturedChummy(String accessToken, Integer id) {
        ClanFeaturedChummyDeleteParams params= new ClanFeaturedChummyDeleteParams(accessToken,id);
        clanFeaturedChummyDeleteInteractor.requestClanFeaturedChummyDelete(this, mCtx, params);
    }

    @Override
    public void updateProfile(String accessToken, String name, String location, String bio) {
        // The params constructor receives bio before location, the reverse of this method's
        // parameter order.
        UpdateProfileParams params = new UpdateProfileParams(accessToken,name,bio,location);
        updateProfileInteractor.requestUpdateProfile(this, mCtx, params);
    }

    @Override
    public void initSearchMemberName(String accessToken, Integer clanID, String name){
        ClanSearchMemberNameParams params = new ClanSearchMemberNameParams(accessToken,clanID,name);
        // Both search requests report to the same onSuccess(ClanSearchMyClanSuccess), because the
        // two interactors' listener interfaces share that method.
        searchMemberNameInteractor.requestSearchMyClan(this, mCtx, params);
    }

    @Override
    public void initSearchMemberUserID(String accessToken, Integer clanID, int clanUserID) {
        ClanSearchMemberUserIDParams params = new ClanSearchMemberUserIDParams(accessToken,clanID,clanUserID);
        searchMemberUserIDInteractor.requestSearchMyClan(this, mCtx, params);
    }

    /**
     * Removes the user's own post, keyed by id: the leader record for role 2, otherwise the
     * featured-chummy record. These requests use anonymous listeners, unlike deleteClanLeader and
     * deleteFeaturedChummy, so success only writes a debug log, failures are ignored, and the view
     * is never updated or told to hide its dialog.
     */
    @Override
    public void resign(String accessToken, Integer id, int role) {
        if(role == 2) {//if role = 2 then the current user is an admin
            ClanLeaderDeleteParams params = new ClanLeaderDeleteParams(accessToken, id);
            clanLeaderDeleteInteractor.requestClanLeaderDelete(new ClanLeaderDeleteInt.clanLeaderDeleteListener() {
                @Override
                public void onSuccess(ClanLeaderDeleteSuccess success) {
                    // Results whose status differs from the integer resource are dropped without
                    // feedback; every success handler in this class makes the same comparison.
                    if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                        LogUtils.d(TAG,"left admin post");
                    }
                }

                @Override
                public void onFailed(ResponseBody error) {

                }

                @Override
                public void onFailure() {

                }
            },mCtx,params);
        }else{
            ClanFeaturedChummyDeleteParams params = new ClanFeaturedChummyDeleteParams(accessToken,id);
            clanFeaturedChummyDeleteInteractor.requestClanFeaturedChummyDelete(new ClanFeaturedChummyDeleteInt.clanFeaturedChummyDeleteListener() {
                @Override
                public void onSuccess(ClanFeaturedChummyDeleteSuccess success) {
                    if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                        LogUtils.d(TAG,"left featured chummy post");

                    }
                }

                @Override
                public void onFailed(ResponseBody error) {

                }

                @Override
                public void onFailure() {

                }
            },mCtx,params);
        }
    }

    @Override
    public void getUserClanRole(String accessToken) {
        ClanUserRoleParams params = new ClanUserRoleParams(accessToken);
        // Uses its own listener so the role result lands in the static fields rather than going
        // through the view.
        clanUserRoleInteractor.requestClanUserRole(new ClanUserRoleInt.clanUserRoleListener() {
            @Override
            public void onSuccess(ClanUserRoleSuccess success) {
                if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    // Both static copies are written from the same response, so the fragment and
                    // the activity read the same role object until one of the clearing paths sets
                    // them to null.
                    MyMembersFragment.mClanUserRoleInfo = success.getData();
                    ClanActivity.mClanUserRoleInfo = success.getData();

                }
            }

            @Override
            public void onFailed(ResponseBody error) {
                try{
                    // The body is parsed once; an unreadable body or one lacking error.message
                    // throws into the catch below, which only prints the trace and leaves the view
                    // unchanged.
                    mJSONObjectError = new JSONObject(error.string());
                    // Both recognised messages get identical handling: the role is cleared in both
                    // static fields, privileges hidden, resignation state set and a not-found
                    // dialog shown. Any other message falls through with no effect.
                    if(mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                        MyMembersFragment.mClanUserRoleInfo = null;
                        ClanActivity.mClanUserRoleInfo = null;
                        mView.initPrivileges(View.GONE);
                        mView.initResignation();
                        mView.showDialog("Your membership of any clan was not found. You might have been removed already.", View.VISIBLE, View.GONE);
                    }else if(mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")) {
                        MyMembersFragment.mClanUserRoleInfo = null;
                        ClanActivity.mClanUserRoleInfo = null;
                        mView.initPrivileges(View.GONE);
                        mView.initResignation();
                        mView.showDialog("Your membership of any clan was not found. You might have been removed already.", View.VISIBLE, View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        },mCtx,params);
    }

    @Override
    public void addFeaturedChummy(String accessToken, Integer clanID, Integer userID) {
        ClanFeaturedChummyAddParams params = new ClanFeaturedChummyAddParams(accessToken,clanID,userID);
        clanFeaturedChummyAddInteractor.requestClanFeaturedChummyAdd(this, mCtx, params);
    }

    @Override
    public void deleteClanLeader(String accessToken, Integer id) {
        ClanLeaderDeleteParams params = new ClanLeaderDeleteParams(accessToken,id);
        // Uses the same leader-delete interactor as resign, but reports through this, so success
        // hides the dialog, calls checkNetwork and shows the admin-removed alert.
        clanLeaderDeleteInteractor.requestClanLeaderDelete(this, mCtx, params);
    }

    @Override
    public void addClanLeader(String accessToken, Integer clanID, Integer userID) {
        ClanLeaderAddParams params = new ClanLeaderAddParams(accessToken,clanID,userID);
        clanLeaderAddInteractor.requestClanLeaderAdd(this, mCtx, params);
    }

    @Override
    public void initProfileID(String accessToken, Integer id) {
        ProfileIDParams params = new ProfileIDParams(accessToken,id);
        // On success the profile data goes straight to goToProfile; failures use the shared
        // handlers.
        mProfileIDInteractor.requestProfileID(this, mCtx, params);
    }

    @Override
    public void initClanID(String accessToken, Integer clanID) {
        ClanIDParams params = new ClanIDParams(accessToken,clanID);
        // Success fills the VIP list and calls initView(View.GONE); the shared onFailed and
        // onFailure call initView(View.VISIBLE) instead.
        mClanIDInteractor.requestClanID(this, mCtx, params);
    }

    @Override
    public void initClanUserID(String accessToken, Integer clanID, int page) {
        ClanUserIDParams params = new ClanUserIDParams(accessToken,clanID,page);
        // The response handler computes the following page number and reports it through
        // setUpNextPage, which is the value to pass back here as page to load more.
        clanUserIDInteractor.requestClanUserID(this, mCtx, params);
    }

    @Override
    public void removeMember(String accessToken, Integer clanID, Integer clanUserID) {
        ClanRemoveUserParams params = new ClanRemoveUserParams(accessToken,clanID,clanUserID);
        mClanRemoveUserInteractor.requestClanRemoveUser(this, mCtx, params);
    }

    @Override
    public void initClanUser(String accessToken) {
        ClanUserParams params = new ClanUserParams(accessToken);
        // Loads the user's own clan; success shows it and makes privileges visible. The failure
        // handler mirrors the shared onFailed but treats the two membership-missing messages as a
        // pending or rejected clan.
        clanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(ClanUserSuccess success) {
                if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
                    mView.initMyClan(success.getData());
                    mView.initPrivileges(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ResponseBody error) {
                try{
                    // Reset to null first so a body that fails to parse cannot leave an earlier
                    // error object in place; the nested lookups then throw and end in the last
                    // catch.
                    mJSONObjectError = null;
                    mJSONObjectError = new JSONObject(error.string());
                    // First attempt expects a top-level message and an errors.new_password array;
                    // a body lacking either throws and moves on to the error.message branches.
                    mView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
                }catch (Exception e){
                    try{
                        // Example: error.message equal to "No record found." fails the first test
                        // and the second, reaching the else, which hides privileges and shows the
                        // approval dialog. The head-change limit is shown as a dialog; any other
                        // message is shown as a plain message.
                        if(mJSONObjectError.getJSONObject("error").getString("message").equals("You can only change the clan head once in calendar month")) {
                            mView.showDialog(mJSONObjectError.getJSONObject("error").getString("message"), View.VISIBLE, View.GONE);
                        }else if(!mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")
                                && !mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")) {
                            if (!mJSONObjectError.getJSONObject("error").getString("message").equals("No approved clan membership yet.")) {
                                mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                            }
                        }else{
                            mView.initPrivileges(View.GONE);
                            mView.showDialog("Your clan awaits for an approval by admin. It may have been pending or rejected.", View.VISIBLE, View.GONE);
                        }
                    }catch (Exception e1){
                        e1.printStackTrace();
                        try{
                            // Last resort for bodies with neither shape: top-level message plus
                            // errors.password; if this also throws, the failure only prints stack
                            // traces.
                            mView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // Unlike the shared onFailure, this neither hides a dialog nor calls initView.
                mView.showMessage("Error occurred... Please try again!");
            }
        },mCtx,params);
    }

    @Override
    public void onSuccess(ClanFeaturedChummyAddSuccess data) {
        // Each member-changing success follows the same order: close the open dialog, call
        // checkNetwork, then show the matching confirmation alert.
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_assigned_new_featured_chummy),View.VISIBLE,View.GONE);

        }
    }

    @Override
    public void onSuccess(ClanFeaturedChummyDeleteSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_removed_featured_chummy),View.VISIBLE,View.GONE);
        }
    }

    @Override
    public void onSuccess(ClanIDSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // The whole response goes to the view before it is switched with initView.
            mView.initVipList(data);
            mView.initView(View.GONE);
      }
    }

    @Override
    public void onSuccess(ClanLeaderAddSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_assigned_new_admin),View.VISIBLE,View.GONE);
        }
    }

    @Override
    public void onSuccess(ClanLeaderDeleteSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_removed_admin),View.VISIBLE,View.GONE);
        }
    }

    @Override
    public void onSuccess(ClanLeaveSuccess success) {
        if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            // Clears both static role copies so later readers see no membership, then
            // initResignation updates the view before the alert; checkNetwork is not called here.
            MyMembersFragment.mClanUserRoleInfo = null;
            ClanActivity.mClanUserRoleInfo = null;
            mView.hideDialog();
            mView.initResignation();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_left_clan),View.VISIBLE,View.GONE);

        }
    }

    @Override
    public void onSuccess(ClanRemoveUserSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_removed_user_to_clan),View.VISIBLE,View.GONE);
        }
    }

    @Override
    public void onSuccess(ProfileIDSuccess data) {
        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.goToProfile(data.getData());
        }
    }

    /**
     * These fields keep their values between pages. When a response has no "next" link, nextPage
     * is reset to 0 before it is passed to setUpNextPage.
     */
    private String page;
    private int nextPage = 0;
    @Override
    public void onSuccess(ClanUserIDSuccess success) {
        if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            if(success.getPagination()!=null){
                // The links object is read through its string form rather than as fields, and
                // nextPage is reset for each response.
                page = success.getPagination().getLinks().toString();
                nextPage = 0;
                // An empty link list prints as [] and keeps nextPage at 0. Otherwise, if the text
                // mentions next, the characters after the last = are taken with } removed: for
                // text ending in page=3} the substring is 3}, the replace leaves 3, and nextPage
                // becomes 3. Anything other than digits there makes parseInt throw.
                if(!page.equals("[]"))
                {
                    if(page.contains("next")) {
                        nextPage = Integer.parseInt(page.substring(page.lastIndexOf("=") + 1).replace("}", ""));
                    }
                }
                // Reported before the items, so the view learns the next page even when count is
                // zero; 0 means no further page.
                mView.setUpNextPage(nextPage);
                // Iterates the pagination count, not the data list size, so the data list must
                // hold at least count entries; null entries are skipped, and each member is
                // checked before being added.
                for (int x = 0; x < success.getPagination().getCount().intValue(); x++){
                    if (success.getData().get(x) != null) {
                        mView.checkMemberLists(success.getData().get(x));
                        mView.initMemberList(success.getPagination(), success.getData().get(x));
                    }
                }

            }

            // Runs whenever the status matches, also when pagination is absent, so the loader is
            // turned off even if no members were added.
            mView.initLoader(false);

        }
    }

    @Override
    public void onSuccess(ClanHeadChangeSuccess success) {
        if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            mView.checkNetwork();
            mView.showDialog(mCtx.getResources().getString(R.string.alert_assigned_new_head),View.VISIBLE,View.GONE);
        }
    }

    @Override
    public void onSuccess(UpdateProfileSuccess data) {

        if(data.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){


        }
    }



    @Override
    public void onSuccess(ClanSearchMyClanSuccess success) {
        // If the status does not match, the dialog stays open. Otherwise it is hidden first, then
        // an empty list shows Not Found as a message in place of results.
        if(success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)){
            mView.hideDialog();
            if(success.getData().size()>0) {
                mView.showSearchResults(success.getData());
            }else{
                mView.showMessage("Not Found");
            }
        }
    }

    @Override
    public void onFailed(ResponseBody error) {
        try{
            mJSONObjectError = null;
            mJSONObjectError = new JSONObject(error.string());
            mView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        }catch (Exception e){
            try{
                // The head-change limit and any message other than the three listed are shown
                // verbatim as a dialog. The three listed ones, for example "This user is not a
                // clan admin", are replaced by one left-or-removed dialog after checkNetwork.
                if(mJSONObjectError.getJSONObject("error").getString("message").equals("You can only change the clan head once in calendar month")) {
                    mView.showDialog(mJSONObjectError.getJSONObject("error").getString("message"), View.VISIBLE, View.GONE);
                }else if(!mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")
                        && !mJSONObjectError.getJSONObject("error").getString("message").equals("Not found")
                        && !mJSONObjectError.getJSONObject("error").getString("message").equals("This user is not a clan admin")
                        ) {
                    mView.showDialog(mJSONObjectError.getJSONObject("error").getString("message"),View.VISIBLE,View.GONE);
                }else{
                    mView.checkNetwork();
                    mView.showDialog("This user might have left or removed already.",View.VISIBLE,View.GONE);
                }
            }catch (Exception e1){
                e1.printStackTrace();
                try{
                    mView.showMessage(mJSONObjectError.getString("message")+"\n"+mJSONObjectError.getJSONObject("errors").getJSONArray("password").toString());
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }

        // Runs after every parse outcome, so the view is made visible and any dialog hidden even
        // when the body could not be read.
        mView.initView(View.VISIBLE);
        mView.hideDialog();
    }

    @Override
    public void onFailure() {
        // Shared by all requests that passed this; hides the dialog, shows a generic retry message
        // and makes the view visible again.
        mView.hideDialog();
        mView.showMessage("Error occurred... Please try again!");
        mView.initView(View.VISIBLE);
    }

    @Override
    public void onClick(String action) {
        // Bottom sheet selections are passed to the view unchanged; the view handles each action
        // string.
        mView.initAction(action);
    }
}
