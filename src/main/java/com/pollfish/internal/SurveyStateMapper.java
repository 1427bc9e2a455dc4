/*
 * Gathers everything a survey request needs into SurveyRequestData. Device info is mapped from the
 * SDK parameters, app info comes from a separate lookup, other fields are copied straight from the
 * parameters, and the platform string comes from the SDK info provider. Device info is obtained
 * first; a failure from it or from the app info lookup is returned as is, and no data is built.
 */
package com.pollfish.internal;

import com.pollfish.builder.Platform;
import com.pollfish.builder.RewardInfo;
import com.pollfish.builder.UserProperties;

public final class SurveyStateMapper extends Mapper<SdkParams, SurveyRequestData> {

    public final Mapper<?, AppInfo> lookupMapper;
    public final Mapper<SdkParams, DeviceInfo> loadMapper;
    public final SdkInfoProvider sdkInfo;

    public SurveyStateMapper(Mapper<?, AppInfo> lookupMapper, Mapper<? super SdkParams, DeviceInfo> loadMapper, SdkInfoProvider sdkInfo) {
        this.lookupMapper = lookupMapper;
        this.loadMapper = (Mapper<SdkParams, DeviceInfo>) loadMapper;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public Outcome<SurveyRequestData> map(SdkParams input) {
        Outcome<SurveyRequestData> res;
        if (input == null) {
            res = Outcome.Failure.NullInput.INSTANCE;
        } else {
            Outcome<DeviceInfo> localSurvey = loadMapper.map(input);
            boolean success2 = localSurvey instanceof Outcome.Success;
            if ((success2 ? (Outcome.Success) localSurvey : null) != null) {
                DeviceInfo localSurve2 = ((Outcome.Success<DeviceInfo>) localSurvey).value;
                // runs the mapper with its default (null) input
                Outcome<AppInfo> localSurv = Mapper.map$default(lookupMapper, null, 1, null);
                boolean success = localSurv instanceof Outcome.Success;
                if ((success ? (Outcome.Success) localSurv : null) != null) {
                    AppInfo localSurv2 = ((Outcome.Success<AppInfo>) localSurv).value;
                    // Several local names do not match their contents: surveyId holds the API key,
                    // position holds the Platform, platform holds the Side, and token holds the
                    // platform string from sdkInfo.
                    String surveyId = input.apiKey;
                    boolean offerwall = input.offerwallMode;
                    Platform position = input.platform;
                    boolean rewardMode = input.rewardMode;
                    Side platform = input.indicatorSide;
                    RewardInfo localSurveyReg = input.rewardInfo;
                    UserProperties properties = input.userProperties;
                    String token = sdkInfo.getPlatform();
                    // The arguments are positional: API key, app info, device info, offerwall,
                    // reward mode, Platform, platform string, Side, reward info, user properties.
                    // Reordering them silently swaps values of the same type, such as the two
                    // booleans.
                    SurveyRequestData userProperties = new SurveyRequestData(surveyId, localSurv2, localSurve2, offerwall, rewardMode, position, token, platform, localSurveyReg, properties);
                    res = new Outcome.Success<>(userProperties);
                } else {
                    res = (Outcome.Failure) localSurv;
                }
            } else {
                res = (Outcome.Failure) localSurvey;
            }
        }
        return res;
    }

}
