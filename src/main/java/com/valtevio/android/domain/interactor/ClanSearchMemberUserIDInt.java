/*
 * Contract for searching a clan's members by user id. Because its searchMyClanListener is nested
 * here, it is a different type from the name-search listener of the same name, even though the
 * methods are identical.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanSearchMemberUserIDParams;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;

import okhttp3.ResponseBody;

public interface ClanSearchMemberUserIDInt {
    void requestSearchMyClan(ClanSearchMemberUserIDInt.searchMyClanListener clanListener, Context context, ClanSearchMemberUserIDParams params);
    interface searchMyClanListener {
        void onSuccess(ClanSearchMyClanSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
