/*
 * Logs in with a phone number and password through the LOGIN service. Five fields are written into
 * one JSON string and sent, and the asynchronous outcome is passed to the listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPhoneImpl implements LoginPhoneInt {
    @Override
    public void requestLoginPhone(final loginPhoneListener listener, Context context, LoginPhoneParams params) {
        Service service = Client.getICCIService(context, ApiType.LOGIN);

        JSONObject object = new JSONObject();
        try {
            // Keys come from string resources, and fields are added in this order. A JSONException
            // prints its trace and skips the fields after it, and the request is still sent.
            object.put(context.getResources().getString(R.string.params_phone_no),params.getPhone_no());
            object.put(context.getResources().getString(R.string.params_password),params.getPassword());
            object.put(context.getResources().getString(R.string.params_device),params.getDevice());
            object.put(context.getResources().getString(R.string.params_location),params.getLocation());
            object.put(context.getResources().getString(R.string.params_fcm_token),params.getFcm_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the token login, no separate type or token argument is sent; everything travels
        // in the JSON body.
        Call<LoginPhoneSuccess> call = service.getLoginPhoneResponse(object.toString());
        call.enqueue(new Callback<LoginPhoneSuccess>() {
            @Override
            public void onResponse(Call<LoginPhoneSuccess> call, Response<LoginPhoneSuccess> response) {
                // A 2xx reply gives the parsed body; other codes give the error body, which the
                // caller can read for the reason.
                if(response.isSuccessful()){
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LoginPhoneSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
