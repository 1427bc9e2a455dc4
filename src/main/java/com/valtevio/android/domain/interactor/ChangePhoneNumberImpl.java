/*
 * Submits a phone number change confirmed by the account password. The phone number, password and
 * password confirmation go into a JSON object, which is serialised and sent with the authorization
 * value through the Service obtained for ApiType.LOGIN. The call is enqueued, so the method
 * returns at once and the listener later gets one of onSuccess, onFailed or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ChangePhoneNumberParams;
import com.valtevio.android.data.restful.response.ChangePhoneNumberSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhoneNumberImpl implements ChangePhoneNumberInt {

    @Override
    public void requestChangePhoneNumber(final changePhoneNumberListener listener, Context context, ChangePhoneNumberParams params) {

        Service service = Client.getICCIService(context, ApiType.LOGIN);

        JSONObject changePhoneNumberObject = new JSONObject();

        try {
            // Key names come from string resources, so the JSON field names follow whatever those
            // resources hold.
            changePhoneNumberObject.put( context.getResources().getString( R.string.params_phone_no ), params.getPhone_no() );
            changePhoneNumberObject.put( context.getResources().getString( R.string.params_password ), params.getPassword() );
            changePhoneNumberObject.put( context.getResources().getString( R.string.params_password_confirmation ), params.getPassword_confirmation() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getChangePhoneNumberResponse( params.getAuthorization(), changePhoneNumberObject.toString() ).enqueue( new Callback<ChangePhoneNumberSuccess>() {
            @Override
            public void onResponse( Call<ChangePhoneNumberSuccess> call, Response<ChangePhoneNumberSuccess> response ) {
                // Only 2xx statuses reach onSuccess; every other status hands the unparsed error
                // body to onFailed.
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ChangePhoneNumberSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
