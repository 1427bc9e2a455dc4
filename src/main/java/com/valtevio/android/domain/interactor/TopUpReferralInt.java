/*
 * Contract for the referral top-up request, with a listener for the three outcomes.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.request.TopUpReferralParams;
import com.valtevio.android.data.restful.response.TopUpReferralSuccess;

import okhttp3.ResponseBody;

public interface TopUpReferralInt {
    void requestTopUpReferral(topUpReferralListener listener, Context context, TopUpReferralParams params);

    /**
     * onFailed gets the body of a non-2xx reply; onFailure means no response was obtained.
     */
    interface topUpReferralListener {
        void onSuccess(TopUpReferralSuccess success);

        void onFailed(ResponseBody fail);

        void onFailure();
    }
}
