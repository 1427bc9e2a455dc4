/*
 * Contract for searching a clan's members by name. The method is named requestSearchMyClan, and
 * its result comes back through the nested searchMyClanListener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanSearchMemberNameParams;
import com.valtevio.android.data.restful.response.ClanSearchMyClanSuccess;

import okhttp3.ResponseBody;

public interface ClanSearchMemberNameInt {
    void requestSearchMyClan(ClanSearchMemberNameInt.searchMyClanListener clanListener, Context context, ClanSearchMemberNameParams params);
    /**
     * Three outcomes: a parsed success, an error body, or no response.
     */
    interface searchMyClanListener {
        void onSuccess(ClanSearchMyClanSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
