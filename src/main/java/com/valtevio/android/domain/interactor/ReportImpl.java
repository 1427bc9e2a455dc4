/*
 * Files a report against a broadcast through the REPORT service. Three params values are placed in
 * a JSON object under keys read from string resources. That object is sent as a string together
 * with the authorization. The asynchronous reply is mapped to onSuccess, onFailed or onFailure on
 * the reportIntListener.
 */
package com.valtevio.android.domain.interactor;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.Service;
import com.valtevio.android.data.restful.request.ReportParams;
import com.valtevio.android.data.restful.response.ReportSuccess;
import com.valtevio.android.presentation.model.ApiType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportImpl implements ReportInt {

    @Override
    public void requestReport(final reportIntListener listener, Context context, ReportParams params) {
        Service service = Client.getICCIService(context, ApiType.REPORT);

        JSONObject paramsObj_json = new JSONObject();
        try {
            // Keys come from resources, so renaming a field on the server side means changing the
            // strings rather than this code.
            paramsObj_json.put(context.getResources().getString(R.string.params_broadcaster_user_id), params.getBroadcast_id());
            paramsObj_json.put(context.getResources().getString(R.string.params_report_id), params.getReport_id());
            paramsObj_json.put(context.getResources().getString(R.string.params_reason), params.getReason());
        } catch (JSONException e) {
            // The exception is only logged and the report is sent anyway, possibly missing the
            // later fields.
            e.printStackTrace();
        }

        Call<ReportSuccess> reportSuccessCall = service.getReport(params.getAuthorization(), paramsObj_json.toString());
        reportSuccessCall.enqueue(new Callback<ReportSuccess>() {

            @Override
            public void onResponse(Call<ReportSuccess> call, Response<ReportSuccess> response) {

                // Non-2xx replies carry no parsed ReportSuccess, only the raw error body.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<ReportSuccess> call, Throwable t) {
                listener.onFailure();
            }
        });

    }

}
