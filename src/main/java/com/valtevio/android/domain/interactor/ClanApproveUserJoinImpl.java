/*
 * Approves a user's request to join a clan. The clan id and user id are put into a JSON object,
 * which is serialised and sent with the authorization value through the Service obtained for
 * ApiType.CLAN. The call is enqueued, so the method returns at once and the listener later
 * receives onSuccess, onFailed or onFailure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ClanApproveUserJoinParams;
import com.valtevio.android.data.restful.response.ClanApproveUserJoinSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClanApproveUserJoinImpl implements ClanApproveUserJoinInt {

    @Override
    public void requestClanApproveUserJoin(final clanApproveUserJoinListener listener, Context context, ClanApproveUserJoinParams params) {

        Service service = Client.getICCIService( context, ApiType.CLAN );

        JSONObject clanApproveUserJoinObject = new JSONObject();

        try {
            // Both key names are read from string resources; the same two resources also name the
            // fields of the featured-chummy add request.
            clanApproveUserJoinObject.put( context.getResources().getString( R.string.params_clan_id ), params.getClan_id() );
            clanApproveUserJoinObject.put( context.getResources().getString( R.string.params_user_id ), params.getUser_id() );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        service.getApproveUserJoinClanResponse( params.getAuthorization(), clanApproveUserJoinObject.toString() ).enqueue( new Callback<ClanApproveUserJoinSuccess>() {
            @Override
            public void onResponse( Call<ClanApproveUserJoinSuccess> call, Response<ClanApproveUserJoinSuccess> response ) {
                if ( response.isSuccessful() ) {
                    listener.onSuccess( response.body() );
                } else {
                    listener.onFailed( response.errorBody() );
                }
            }

            @Override
            public void onFailure( Call<ClanApproveUserJoinSuccess> call, Throwable t ) {
                listener.onFailure();
            }
        } );
    }
}
