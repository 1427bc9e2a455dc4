/*
 * Reports a finished in-app purchase to the TOPUP service. It copies the purchase response code,
 * purchase data and signature from TopUpCallbackParams into a JSON string, adds referral fields
 * when the purchase is a referral top-up, logs the body, and posts it with the authorization. The
 * reply is relayed asynchronously to the listener as a parsed body, an error body, or a bare
 * failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.TopUpCallbackParams;
import com.valtevio.android.data.restful.response.TopUpCallBackSuccess;
import com.valtevio.android.presentation.model.ApiType;
import com.valtevio.android.presentation.utilities.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpCallbackImpl implements TopUpCallbackInt {
    public TopUpCallbackImpl() {
        super();
    }

    public void requestTopUpCallback(final topUpCallbackListener listener, Context context, TopUpCallbackParams params) {
        Service restfulAPI = Client.getICCIService(context, ApiType.TOPUP);
        JSONObject json = new JSONObject();
        try {
            // Referral fields are added only when getReferral_topup is exactly the string "1"; any
            // other value, such as "0" or "true", sends just the three purchase fields. The value
            // must be non-null because equals is called on it, and a NullPointerException here is
            // not caught by the JSONException handler.
            if (params.getReferral_topup().equals("1")) {
                json.put(context.getString(R.string.params_referral_topup), params.getReferral_topup());
                json.put(context.getString(R.string.params_broadcast_id), params.getBroadcast_id());
                json.put(context.getString(R.string.params_broadcaster_user_id), params.getBroadcaster_user_id());
                json.put(context.getString(R.string.params_topup_option_id), params.getTopup_option_id());
                json.put(context.getString(R.string.params_bonus_gem), params.getBonus_gem());
            }
            // These three fields go into every body, whether it is a referral or not.
            json.put(context.getString(R.string.params_response_code), params.getResponse_code());
            json.put(context.getString(R.string.params_inapp_purchase_data), params.getInapp_purchase_data());
            json.put(context.getString(R.string.params_inapp_data_signature), params.getInapp_data_signature());
            // Logs the full body before sending, including the purchase data and signature.
            LogUtils.d("requestTopUpCallback", "" + json.toString());
        } catch (JSONException e) {
            // On a JSONException, the body is sent with only the fields added before the failure.
            e.printStackTrace();
        }
        restfulAPI.getTopUpCallbackResponse(params.getAuthorization(), json.toString())
                .enqueue(new Callback<TopUpCallBackSuccess>() {
                    @Override
                    public void onResponse(Call<TopUpCallBackSuccess> call, Response<TopUpCallBackSuccess> response) {
                        // Non-2xx responses go to onFailed unparsed.
                        if (response.isSuccessful())
                            listener.onSuccess(response.body());
                        else
                            listener.onFailed(response.errorBody());
                    }

                    @Override
                    public void onFailure(Call<TopUpCallBackSuccess> call, Throwable t) {
                        listener.onFailure();
                    }
                });
    }
}
