/*
 * Declares a callback contract for rejecting a user's request to join a clan: the caller passes a
 * listener, a Context and params, and learns the outcome only through one of the three listener
 * methods.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanRejectUserJoinParams;
import com.valtevio.android.data.restful.response.ClanRejectUserJoinSuccess;

import okhttp3.ResponseBody;

public interface ClanRejectUserJoinInt {
    void requestClanRejectUserJoin(ClanRejectUserJoinInt.clanRejectUserJoinListener clanListener, Context context, ClanRejectUserJoinParams params);
    interface clanRejectUserJoinListener {
        void onSuccess(ClanRejectUserJoinSuccess successResponse);
        void onFailed(ResponseBody failResponse);
        void onFailure();
    }
}
