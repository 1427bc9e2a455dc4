/*
 * Sends a request for one survey. The input's SDK parameters are first mapped to device info,
 * which is then packed with the token and survey id into a RequestPayload for the sender. A
 * mapping failure is returned without sending anything.
 */
package com.pollfish.internal;

public final class SurveyInteractor extends Interactor {

    public final RequestSender requestBuilder;
    public final Mapper<SdkParams, DeviceInfo> mapper;

    public SurveyInteractor(RequestSender requestBuilder, Mapper<? super SdkParams, DeviceInfo> mapper, TaskExecutor executor) {
        super(executor);
        this.requestBuilder = requestBuilder;
        this.mapper = (Mapper<SdkParams, DeviceInfo>) mapper;
    }

    @Override
    public Outcome execute(Object o) {
        SurveyInput input = (SurveyInput) o;
        Outcome res;
        if (input == null) {
            res = Outcome.Failure.NullInput.INSTANCE;
        } else {
            // getState() is passed as is, so rejecting a null state is left to the mapper.
            Outcome<DeviceInfo> surveyStored = mapper.map(input.getState());
            boolean success = surveyStored instanceof Outcome.Success;
            Outcome.Success localSurvey = success ? (Outcome.Success) surveyStored : null;
            // A non-Success outcome is treated as a Failure and returned unchanged.
            res = (localSurvey != null) ? sendRequest((Outcome.Success<DeviceInfo>) localSurvey, input) : ((Outcome.Failure) surveyStored);
        }
        return res;
    }

    private final Outcome sendRequest(Outcome.Success<DeviceInfo> localSurvey, SurveyInput input) {
        DeviceInfo stored = localSurvey.value;
        return requestBuilder.send(new RequestPayload(input.getToken(), input.getSurveyId(), stored));
    }

}
