/*
 * Turns request data into a JSON body, sends it through the ApiClient and parses the response text
 * into a Survey. Problems while building or sending become RequestError. A failure while parsing a
 * successful response becomes ResponseError, which carries the raw response.
 */
package com.pollfish.internal;

import org.json.JSONObject;

public final class SurveyRequesterImpl implements SurveyRequester {

    public ApiClient client;

    public SurveyRequesterImpl(ApiClient client) {
        this.client = client;
    }

    @Override
    public Outcome<Survey> request(SurveyRequestData state) {
        try {
            String data;

            boolean offerwall = state.isOfferwall();
            // The side's numeric value is sent; for example, RIGHT gives position 1.
            int position = state.getIndicatorSide().getValue();
            boolean rewardMode = state.isRewardMode();
            int platform = state.getPlatform().getValue();
            JSONObject surveyState = new DeviceInfoSerializer(state.getDeviceInfo()).toJson();
            JSONObject localConfig = new AppInfoSerializer(state.getAppInfo()).toJson();
            // Reward info and user properties are optional; when one is absent, null is handed to
            // merge.
            JSONObject rewardInfo = state.getRewardInfo() == null ? null : new RewardInfoSerializer(state.getRewardInfo()).toJson();
            JSONObject userProperties = state.getUserProperties() == null ? null : new UserPropertiesSerializer(state.getUserProperties()).toJson();

            JSONObject json = new JSONObject();
            json.put("offerwall", offerwall);
            json.put("position", position);
            json.put("reward_mode", rewardMode);
            json.put("platform", platform);
            // Device, app, reward and user fields are merged into the same object after the four
            // flat fields.
            JsonUtils.merge(json, surveyState);
            JsonUtils.merge(json, localConfig);
            JsonUtils.merge(json, rewardInfo);
            JsonUtils.merge(json, userProperties);

            data = json.toString(0);
            // data is reused: it held the request body, and below it holds the response text.
            Object resObj = client.send(data);
            try {
                if (resObj instanceof Outcome.Success) {
                    data = ((Outcome.Success<String>) resObj).value;
                    Survey dto = SurveyParser.INSTANCE.parse(data).toSurvey(state.flavor);
                    resObj = new Outcome.Success<>(dto);
                }
                // A non-Success client outcome is returned unchanged.
                return (Outcome<Survey>) resObj;
            } catch (Exception e) {
                if (resObj instanceof Outcome.Success) {
                    data = ((Outcome.Success<String>) resObj).value;
                    // resObj is still the client's string outcome here, so the error keeps the raw
                    // body, or an empty string if the body is null.
                    return new Outcome.Failure.ResponseError((data != null) ? data : "", e);
                }
                return new Outcome.Failure.ResponseError("", e);
            }
        } catch (Exception e2) {
            return new Outcome.Failure.RequestError(e2);
        }

    }

}
