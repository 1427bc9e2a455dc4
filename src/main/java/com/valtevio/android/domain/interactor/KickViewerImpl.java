/*
 * Asks the BROADCAST service to kick one user from one broadcast. Both ids are packed into a JSON
 * string and sent with the token, and the call runs asynchronously. Exactly one of the listener's
 * three callbacks then receives the outcome.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.response.KickViewerSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KickViewerImpl implements KickViewerInt {
    @Override
    public void requestKickViewer(Context context,
                                  String token,
                                  int broadcastId,
                                  int userId,
                                  final KickViewerInt.kickViewerListener listener) {

        Service service = Client.getICCIService(context, ApiType.BROADCAST);

        JSONObject object = new JSONObject();
        try {
            // Keys come from string resources. If a put throws, the trace is printed and the
            // request still goes out with the keys added so far.
            object.put(context.getResources().getString(R.string.params_broadcast_id),broadcastId);
            object.put(context.getResources().getString(R.string.params_user_id),userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<KickViewerSuccess> call = service.getKickViewer(token,object.toString());
        call.enqueue(new Callback<KickViewerSuccess>() {
            @Override
            public void onResponse(Call<KickViewerSuccess> call, Response<KickViewerSuccess> response) {
                // Only 2xx codes reach onSuccess; any other code hands over the raw error body for
                // the caller to read.
                if(response.isSuccessful()) {
                    listener.onSuccess(response.body());
                }else{
                    listener.onFail(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<KickViewerSuccess> call, Throwable t) {
                // Reached when no response arrives, such as on a network error; the throwable is
                // not passed on.
                listener.onFailure();
            }
        });
    }
}
