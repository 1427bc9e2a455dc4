/*
 * Logs a user in through the LOGIN service. Token, device, location and FCM token are written into
 * a JSON string and sent along with the login type, and the asynchronous result goes to the
 * listener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.LoginParams;
import com.valtevio.android.data.restful.response.LoginSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginImpl implements LoginInt {
    @Override
    public void requestLogin(final loginListener listener, Context context, LoginParams loginParams) {
        Service service = Client.getICCIService(context, ApiType.LOGIN);

        JSONObject object = new JSONObject();
        try {
            // Each key is read from string resources. If a put throws, the trace is printed and
            // the remaining fields are skipped, yet the call below is still made.
            object.put(context.getResources().getString(R.string.params_token),loginParams.getToken());
            object.put(context.getResources().getString(R.string.params_device),loginParams.getDevice());
            object.put(context.getResources().getString(R.string.params_location),loginParams.getLocation());
            object.put(context.getResources().getString(R.string.params_fcm_token),loginParams.getFcm_token());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The login type is passed as its own argument, apart from the JSON body.
        Call<LoginSuccess> call = service.getLoginResponse(loginParams.getType(),object.toString());
        call.enqueue(new Callback<LoginSuccess>() {
            @Override
            public void onResponse(Call<LoginSuccess> call, Response<LoginSuccess> response) {
                // Only a 2xx code yields the parsed LoginSuccess; any other code gives the raw
                // error body.
                if(response.isSuccessful()){
                    listener.onSuccess(response.body());
                }else{
                    listener.onFailed(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LoginSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
