/*
 * Marks the tutorial as complete on the server through the PROFILE API and reports the returned
 * profile, or the error, to a listener. Only the authorization from CompleteTutorialParam is sent.
 * The call is enqueued and this method returns at once, so results arrive later through the
 * callback.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.CompleteTutorialParam;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.presentation.model.ApiType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyRewardCompleteTutorialImpl implements DailyRewardCompleteTutorialInt {


    @Override
    public void requestCompleteTutorial(final dailyRewardCompleteTutorialListener listener, Context context, CompleteTutorialParam completeTutorialParam) {
        Service service = Client.getICCIService(context, ApiType.PROFILE);

        service.completeTutorial(completeTutorialParam.getAuthorization()).enqueue(new Callback<MyProfileSuccess>() {
            @Override
            public void onResponse(Call<MyProfileSuccess> call, Response<MyProfileSuccess> response) {

                // A 2xx status passes the parsed MyProfileSuccess to onSuccess, and Retrofit may
                // leave it null for an empty body. Any other status passes the raw error body to
                // onFailed.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {

                    listener.onFailed(response.errorBody());

                }

            }

            @Override
            public void onFailure(Call<MyProfileSuccess> call, Throwable t) {
                // Reached when no HTTP response arrived, such as on a network error or an
                // unparseable body, and the Throwable is not passed on.
                listener.onFailure();
            }
        });
    }
}
