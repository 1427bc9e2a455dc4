/*
 * Contract for requesting clan user role data. Callers pass a listener, a Context and params, and
 * receive a parsed success, an error body or a bare failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanUserRoleParams;
import com.valtevio.android.data.restful.response.ClanUserRoleSuccess;

import okhttp3.ResponseBody;

public interface ClanUserRoleInt {
    void requestClanUserRole(ClanUserRoleInt.clanUserRoleListener clanListener, Context context, ClanUserRoleParams params);
    interface clanUserRoleListener {
        void onSuccess(ClanUserRoleSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
