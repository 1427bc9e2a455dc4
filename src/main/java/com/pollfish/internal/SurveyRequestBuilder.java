/*
 * A pipeline step that builds RequestParams from three inputs: the SurveyRequest passed in, the
 * DeviceConfig from one step and the ConfigData from another. The device step runs before the
 * config step, and the first failure ends the chain and is returned.
 */
package com.pollfish.internal;

public final class SurveyRequestBuilder extends Step {
    public final Step<?, ConfigData> surveyTypes;
    public final Step<?, DeviceConfig> walletTypes;
    public final DeviceInfo deviceInfo;

    public SurveyRequestBuilder(Step<?, ConfigData> surveyTypes, Step<?, DeviceConfig> walletTypes,
            DeviceInfo deviceInfo) {
        this.surveyTypes = surveyTypes;
        this.walletTypes = walletTypes;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Result execute(Object param) {
        SurveyRequest request = (SurveyRequest) param;
        Result result;
        // A null request returns the Empty failure before either step runs.
        if (request == null) {
            result = Result.Failure.Empty.INSTANCE;
        } else {
            result = Step.executeWithDefaults(walletTypes, null, 1, null);
            // Any result that is not a Failure is cast to Result.Success, so each step is expected
            // to return one of those two.
            if (!(result instanceof Result.Failure)) {
                DeviceConfig walletOptions = (DeviceConfig) ((Result.Success) result).value;
                result = Step.executeWithDefaults(surveyTypes, null, 1, null);
                if (!(result instanceof Result.Failure)) {
                    ConfigData surveyOptions = (ConfigData) ((Result.Success) result).value;
                    // The seventh argument is !request.releaseMode, so a release request passes
                    // false. The encryption argument is always the text no_encrypt, and the last
                    // argument is the device config's limit-ad-tracking flag.
                    RequestParams requestParams = new RequestParams(request.apiKey, walletOptions.deviceId,
                            request.surveyFormat, request.surveyId, request.requestUuid, surveyOptions.version,
                            !request.releaseMode, deviceInfo.getTimestamp(), request.clickId, "no_encrypt",
                            walletOptions.isLimitAdTrackingEnabled);
                    result = new Result.Success<>(requestParams);
                }
            }
        }
        return result;
    }
}
