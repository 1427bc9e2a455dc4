/*
 * Sends a gift during a broadcast through the GIFT API and reports the outcome to a listener. The
 * fields of GiftSendParams are copied into a JSON object whose keys come from string resources.
 * That object is serialized to a string body, and the call is queued with the authorization.
 * Results come back asynchronously as a parsed success, an HTTP error body, or a no-response
 * failure.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.GiftSendParams;
import com.valtevio.android.data.restful.response.GiftSendSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftSendImpl implements GiftSendInt {


    @Override
    public void requestGiftSend(final giftSendListener listener, final Context context, GiftSendParams giftSendParams) {
        Service service = Client.getICCIService(context, ApiType.GIFT);

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put(context.getResources().getString(R.string.params_broadcast_id), giftSendParams.getBroadcast_id());
            jsonObject.put(context.getResources().getString(R.string.params_broadcaster_user_id), giftSendParams.getBroadcaster_user_id());
            // The player kill id is optional: a value of 0 means none, so the key is left out of
            // the body rather than sent as 0.
            if(giftSendParams.getBroadcast_player_kill_id()!=0){
                jsonObject.put(context.getResources().getString(R.string.params_broadcast_player_kill_id), giftSendParams.getBroadcast_player_kill_id());
            }
            jsonObject.put(context.getResources().getString(R.string.params_gift_id), giftSendParams.getGift_id());
            jsonObject.put(context.getResources().getString(R.string.params_amount), giftSendParams.getAmount());
        } catch (JSONException e) {
            // If a put throws, the keys written before it stay in the body, later ones are absent,
            // and the request is still sent.
            e.printStackTrace();
        }

        service.getGiftSendResponse(giftSendParams.getAuthorization(), jsonObject.toString()).enqueue(new Callback<GiftSendSuccess>() {
            @Override
            public void onResponse(Call<GiftSendSuccess> call, Response<GiftSendSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GiftSendSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
