/*
 * Turns a RequestData into one JSON text and sends it to the request's url through an HttpClient.
 * The survey parameters are collected in their own object. The request body, if non-empty, is
 * parsed as a JSON object, and both objects are passed to JsonUtils.putAll before the body object
 * is serialized and sent. Any exception, including a body that is not valid JSON, becomes a
 * Failure.Exception carrying the url and the original body.
 */
package com.pollfish.internal;

import kotlin.Unit;

import org.json.JSONObject;

public final class RequestSenderImpl implements RequestSender {
    public final HttpClient source;

    public RequestSenderImpl(HttpClient source) {
        this.source = source;
    }

    @Override
    public Result<Unit> send(RequestData request) {
        Result result;
        try {
            HttpClient client = source;
            String url = request.url;
            String body = request.body;
            RequestParams params = request.params;
            // opt_out goes through String.valueOf, so it is sent as a JSON string rather than in
            // its own type.
            String optOut = String.valueOf(params.optOut);
            JSONObject surveyParams = new JSONObject();
            surveyParams.put("api_key", params.apiKey);
            surveyParams.put("device_id", params.deviceId);
            // Only these three keys go through putIfNotNull; the rest are put directly.
            JsonUtils.putIfNotNull(surveyParams, "survey_format", params.surveyFormat);
            JsonUtils.putIfNotNull(surveyParams, "survey_id", params.surveyId);
            JsonUtils.putIfNotNull(surveyParams, "request_uuid", params.requestUuid);
            surveyParams.put("version", params.webVersion);
            surveyParams.put("debug", params.debug);
            surveyParams.put("timestamp", params.timestamp);
            surveyParams.put("click_id", params.clickId);
            surveyParams.put("encryption", params.encryption);
            surveyParams.put("opt_out", optOut);
            JSONObject extraParams;
            // An empty body starts from an empty object. Any other text must parse as a JSON
            // object, or the JSONException it throws is caught below. A null body throws
            // NullPointerException here and is caught the same way.
            if (body.length() > 0) {
                extraParams = new JSONObject(body);
            } else {
                extraParams = new JSONObject();
            }
            JsonUtils.putAll(extraParams, surveyParams);
            result = client.send(url, extraParams.toString());
        } catch (Exception e) {
            result = new Result.Failure.Exception(request.url, request.body, e);
        }
        return result;
    }
}
