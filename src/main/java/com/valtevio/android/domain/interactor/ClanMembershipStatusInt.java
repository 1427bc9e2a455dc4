/*
 * Contract for the join-request status check: onSuccess takes the parsed 2xx body, onFailed the
 * raw error body of a non-2xx reply, and onFailure signals that no usable reply was received.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.ClanJoinRequestStatusParams;
import com.valtevio.android.data.restful.response.ClanJoinRequestStatusSuccess;

import okhttp3.ResponseBody;

public interface ClanMembershipStatusInt {
        interface clanMembershipStatusListener {
            void onSuccess(ClanJoinRequestStatusSuccess response);

            void onFailed(ResponseBody errorBody);

            void onFailure();
        }

        void requestClanMembershipRequestStatus(clanMembershipStatusListener listener, Context context, ClanJoinRequestStatusParams ClanJoinRequestStatusParams);
    }
