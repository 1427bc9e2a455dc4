/*
 * Submits a password change. The old password, the new password and its confirmation are put into
 * a JSON object, which is serialised and sent with the authorization value through the Service
 * obtained for ApiType.LOGIN. The call is enqueued, so requestChangePassword returns immediately
 * and the listener hears back later through onSuccess, onFailed or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ChangePasswordParams;
import com.valtevio.android.data.restful.response.ChangePasswordSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordImpl implements ChangePasswordInt {

    @Override
    public void requestChangePassword(final changePasswordListener listener, Context context, ChangePasswordParams params) {

        Service service = Client.getICCIService(context, ApiType.LOGIN);

        JSONObject changePasswordObject = new JSONObject();

        try {
            // JSON key names are read from string resources, so editing those resources renames
            // the fields sent to the server.
            changePasswordObject.put( context.getResources().getString( R.string.old_password ), params.getOld_password() );
            changePasswordObject.put( context.getResources().getString( R.string.new_password ), params.getNew_password() );
            changePasswordObject.put( context.getResources().getString( R.string.new_password_confirmation ), params.getNew_password_confirmation() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getChangePasswordResponse( params.getAuthorization(), changePasswordObject.toString() ).enqueue( new Callback<ChangePasswordSuccess>() {
            @Override
            public void onResponse( Call<ChangePasswordSuccess> call, Response<ChangePasswordSuccess> response ) {
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ChangePasswordSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }

}
