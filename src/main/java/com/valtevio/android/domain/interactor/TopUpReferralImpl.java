/*
 * Posts a referral top-up for a broadcast. The broadcast id, broadcaster user id, top-up option id
 * and bonus gem count from TopUpReferralParams are written into a JSON string body under
 * resource-defined keys and sent with the authorization to the TOPUP service. The result is
 * relayed asynchronously to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.TopUpReferralParams;
import com.valtevio.android.data.restful.response.TopUpReferralSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpReferralImpl implements TopUpReferralInt {
    public TopUpReferralImpl() {
        super();
    }

    public void requestTopUpReferral(final topUpReferralListener listener, Context context, TopUpReferralParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.TOPUP);
        JSONObject json = new JSONObject();
        try {
            // TopUpCallbackImpl uses the same four resource keys for its referral branch, so
            // changing a key resource changes both request bodies.
            json.put(context.getResources().getString(R.string.params_broadcast_id), params.getBroadcast_id());
            json.put(context.getResources().getString(R.string.params_broadcaster_user_id), params.getBroadcaster_user_id());
            json.put(context.getResources().getString(R.string.params_topup_option_id), params.getTopup_option_id());
            json.put(context.getResources().getString(R.string.params_bonus_gem), params.getBonus_gem());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        restfulAPI.getTopUpReferralResponse(
                params.getAuthorization(), json.toString()).enqueue(new Callback<TopUpReferralSuccess>() {
            @Override
            public void onResponse(Call<TopUpReferralSuccess> call, Response<TopUpReferralSuccess> response) {
                // Non-2xx statuses deliver the raw error body.
                if (response.isSuccessful())
                    listener.onSuccess(response.body());
                else
                    listener.onFailed(response.errorBody());
            }

            @Override
            public void onFailure(Call<TopUpReferralSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
