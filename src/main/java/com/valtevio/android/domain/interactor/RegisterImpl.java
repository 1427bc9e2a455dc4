/*
 * Submits a password and its confirmation to the REGISTER service and reports the outcome to a
 * registerListener. The two values are packed into a JSON object whose keys come from string
 * resources. The object is then serialized to text and passed with the authorization to
 * getRegisterResponse. The enqueued call ends in exactly one of onSuccess, onFailed or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.RegisterPhoneParams;
import com.valtevio.android.data.restful.response.RegisterPhoneSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterImpl implements RegisterInt {

    @Override
    public void requestRegister(final registerListener listener, Context context, RegisterPhoneParams params) {
        Service service = Client.getICCIService(context, ApiType.REGISTER);

        JSONObject paramsObj_json = new JSONObject();
        try {
            // If a value is null, org.json removes the key instead of storing null, so the request
            // goes out without that field.
            paramsObj_json.put(context.getResources().getString(R.string.params_password), params.getPassword());
            paramsObj_json.put(context.getResources().getString(R.string.params_confirmation), params.getPassword_confirmation());
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }

        // The body is sent as a JSON string, not as a converted object.
        Call<RegisterPhoneSuccess> registerResponseCall = service.getRegisterResponse(params.getAuthorization(), paramsObj_json.toString());
        registerResponseCall.enqueue(new Callback<RegisterPhoneSuccess>() {
            @Override
            public void onResponse(Call<RegisterPhoneSuccess> call, Response<RegisterPhoneSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<RegisterPhoneSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }
}
