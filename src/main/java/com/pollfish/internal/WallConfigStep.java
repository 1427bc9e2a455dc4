/*
 * A pipeline step that turns a SurveyRequest into SurveyParams. It combines the device's
 * connection state and internet speed, the request's physical flag and custom data, a fixed false
 * flag and the SDK version code. A null request returns Empty.
 */
package com.pollfish.internal;

public final class WallConfigStep extends Step {
    public final DeviceInfo deviceInfo;
    public final SdkInfoProvider configSource;

    public WallConfigStep(DeviceInfo deviceInfo, SdkInfoProvider configSource) {
        this.deviceInfo = deviceInfo;
        this.configSource = configSource;
    }

    @Override
    public Result execute(Object param) {
        SurveyRequest survey = (SurveyRequest) param;
        return survey == null
                ? Result.Failure.Empty.INSTANCE
                : new Result.Success<>(new SurveyParams(deviceInfo.isConnected(), deviceInfo.getInternetSpeed(),
                        survey.isPhysical, survey.customData, false, configSource.getVersionCode()));
    }
}
