/*
 * Drives the clan screen. It fetches the user's clan, then the role record, and uses the role and
 * status strings to choose which clan tabs and member views the ClanView shows. It listens
 * directly to the user-id, role, leave and settings interactors through overloaded onSuccess
 * methods. The clan-user lookup uses an anonymous listener that only continues to the role
 * request. onStart shows a progress dialog that the role, failure and transport handlers hide
 * again, and a single onFailed and onFailure serve all four directly handled requests.
 */
package com.valtevio.android.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanLeaveParams;
import com.valtevio.android.data.restful.request.ClanUserIDParams;
import com.valtevio.android.data.restful.request.ClanUserParams;
import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.request.SettingParams;
import com.valtevio.android.data.restful.response.ClanLeaveSuccess;
import com.valtevio.android.data.restful.response.ClanUserIDSuccess;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;
import com.valtevio.android.data.restful.response.ClanUserSuccess;
import com.valtevio.android.data.restful.response.SettingSuccess;
import com.valtevio.android.domain.interactor.ClanLeaveImpl;
import com.valtevio.android.domain.interactor.ClanLeaveInt;
import com.valtevio.android.domain.interactor.ClanUserIDImpl;
import com.valtevio.android.domain.interactor.ClanUserIDInt;
import com.valtevio.android.domain.interactor.ClanUserImpl;
import com.valtevio.android.domain.interactor.ClanUserInt;
import com.valtevio.android.domain.interactor.ClanUserRoleImpl;
import com.valtevio.android.domain.interactor.ClanUserRoleInt;
import com.valtevio.android.domain.interactor.SettingImpl;
import com.valtevio.android.domain.interactor.SettingInt;
import com.valtevio.android.presentation.activity.view.ClanView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ClanPresenterImpl implements ClanPresenter,
        ClanUserIDInt.clanUserIDListener, ClanUserRoleInt.clanUserRoleListener,
        ClanLeaveInt.clanLeaveListener, SettingInt.settingListener {

    private ClanView mView;
    private Context mCtx;
    private ClanUserInt mClanUserInteractor;
    private ClanUserIDInt mClanUserIDInteractor;
    private ClanUserRoleInt mClanUserRoleInteractor;
    private ClanLeaveInt mClanLeaveInteractor;
    private SettingInt mSettingInterator;
    /**
     * Last parsed error body, reset at the start of each onFailed call.
     */
    private JSONObject mJSONObjectError;

    public ClanPresenterImpl(ClanView view, Context ctx) {
        mView = view;
        mCtx = ctx;

        mClanUserInteractor = new ClanUserImpl();
        mClanUserIDInteractor = new ClanUserIDImpl();
        mClanUserRoleInteractor = new ClanUserRoleImpl();
        mClanLeaveInteractor = new ClanLeaveImpl();
        mSettingInterator = new SettingImpl();
    }

    @Override
    public void onStart() {
        mView.showDialog();
        mView.setUpListeners();
        mView.checkNetwork();
        mView.initializeAds();
    }

    @Override
    public void initMyClan(final String accessToken) {
        final ClanUserParams params = new ClanUserParams(accessToken);
        this.mClanUserInteractor.requestClanUser(new ClanUserInt.clanUserListener() {
            @Override
            public void onSuccess(ClanUserSuccess success) {
                if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
                    initMyClanRole(accessToken);
                }
            }

            @Override
            public void onFailed(ResponseBody responseBody) {
            }

            @Override
            public void onFailure() {
            }
        }, this.mCtx, params);
    }

    @Override
    public void initMyClanID(String accessToken, Integer clanID) {
        // The third argument is fixed at 1.
        ClanUserIDParams params = new ClanUserIDParams(accessToken, clanID, 1);
        this.mClanUserIDInteractor.requestClanUserID(this, this.mCtx, params);
    }

    @Override
    public void initMyClanRole(String accessToken) {
        ClanUserRoleParams params = new ClanUserRoleParams(accessToken);
        this.mClanUserRoleInteractor.requestClanUserRole(this, this.mCtx, params);
    }

    @Override
    public void cancelJoinRequest(String accessToken, Integer clanID) {
        ClanLeaveParams params = new ClanLeaveParams(accessToken, clanID);
        // Sends a leave request for clanID. On success, onSuccess(ClanLeaveSuccess) shows all
        // clans with the same tab layout used when no role record is found.
        this.mClanLeaveInteractor.requestLeaveClan(this, this.mCtx, params);
    }

    @Override
    public void initClanSettings(String accessToken) {
        SettingParams params = new SettingParams(accessToken);
        this.mSettingInterator.requestSetting(this, this.mCtx, params);
    }

    @Override
    public void onSuccess(ClanUserIDSuccess success) {

    }

    /**
     * Role and status are strings. Role "1", or role "2" with status "1", shows members with tabs
     * 3 to 5 visible. Any other status "1" shows the same but hides tab 5. Any status other than
     * "1" and "4" calls initResign with tabs 1 to 3 and 6 visible. Example: role "0" with status
     * "0" takes the third branch, and status "4" with a role other than "1" changes no view.
     */
    @Override
    public void onSuccess(ClanUserRoleSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            if (success.getData().getRole().equals("1") || (success.getData().getRole().equals("2") && success.getData().getStatus().equals("1"))) {
                mView.showAllClansView();
                mView.setUpMyMembers(success.getData());
                mView.showMyMembersView();
                mView.setUpClanTabs(View.GONE,View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            }
           else if (success.getData().getStatus().equals("1")) {
                mView.showAllClansView();
                mView.setUpMyMembers(success.getData());
                mView.showMyMembersView();
                mView.setUpClanTabs(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
           else if (!success.getData().getStatus().equals("4")) {
                mView.initResign(success.getData());
                mView.showAllClansView();
                mView.setUpClanTabs(View.VISIBLE,View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
            }

            mView.hideDialog();
        }
        else {
            // A non-success status clears the member view by passing null.
            mView.setUpMyMembers(null);
            mView.hideDialog();
        }
    }

    @Override
    public void onSuccess(ClanLeaveSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            mView.showAllClansView();
            mView.setUpClanTabs(View.VISIBLE,View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(SettingSuccess success) {
        if (success.getStatus().intValue() == mCtx.getResources().getInteger(R.integer.HTTP_REQUEST_SUCCESSFUL)) {
            for (int i = 0; i < success.getData().size(); i++) {
                // Only entries with status "Active" and slug "clan-levels" are shown; each
                // matching entry calls showSetting.
                if (success.getData().get(i).getStatus().equals("Active") && success.getData().get(i).getSlug().equals("clan-levels")) {
                    mView.showSetting(success.getData().get(i));
                }
            }
        }
    }

    /**
     * Tries message plus errors.new_password first, then error.message, then message plus
     * errors.password. When error.message is readable, it is shown unless it is "No record
     * found.". In either case the tabs are reset to the layout used after leaving, and the members
     * are cleared.
     */
    @Override
    public void onFailed(ResponseBody responseBody) {
        mJSONObjectError = null;
        try {
            mJSONObjectError = new JSONObject(responseBody.string());
            mView.showMessage(mJSONObjectError.getString("message") + "\n"
                    + mJSONObjectError.getJSONObject("errors").getJSONArray("new_password").toString());
        } catch (Exception e) {
            try {
                if (!mJSONObjectError.getJSONObject("error").getString("message").equals("No record found.")) {
                    mView.showMessage(mJSONObjectError.getJSONObject("error").getString("message"));
                }
                mView.setUpClanTabs(View.VISIBLE,View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                mView.showAllClansView();
                mView.setUpMyMembers(null);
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
        // The dialog is hidden whatever the body held, even when every parse attempt failed.
        mView.hideDialog();
    }

    @Override
    public void onFailure() {
        // A transport failure only hides the dialog.
        mView.hideDialog();
    }
}
