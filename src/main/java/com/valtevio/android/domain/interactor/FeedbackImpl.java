/*
 * Posts a feedback message to the FEEDBACK API and reports the outcome to a listener. The message
 * is wrapped in a JSON object whose key comes from a string resource. That object is sent as a
 * string body along with the authorization from FeedbackParams.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.FeedbackParams;
import com.valtevio.android.data.restful.response.FeedbackSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackImpl implements FeedbackInt {


    @Override
    public void requestFeedback(final feedbackListener listener, final Context context, FeedbackParams feedbackParams) {
        Service service = Client.getICCIService(context, ApiType.FEEDBACK);

        JSONObject jsonObject = new JSONObject();

        try {

            // The key is read from resources at call time, so the JSON field name follows
            // R.string.params_message. If put throws, the request still goes out with the body
            // "{}".
            jsonObject.put(context.getResources().getString(R.string.params_message), feedbackParams.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.getFeedbackResponse(feedbackParams.getAuthorization(), jsonObject.toString()).enqueue(new Callback<FeedbackSuccess>() {
            @Override
            public void onResponse(Call<FeedbackSuccess> call, Response<FeedbackSuccess> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // Unlike the other interactors here, a non-2xx reply is reported without its
                    // error body.
                    listener.onFailed();
                }

            }

            @Override
            public void onFailure(Call<FeedbackSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
