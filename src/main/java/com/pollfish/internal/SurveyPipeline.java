/*
 * Builds a PreparedSurvey from SDK parameters in a fixed chain: check the SDK config, map the
 * parameters to request data, load the survey with that data, then map the parameters to survey
 * options. Each step runs only if the one before it succeeded. The first failure is returned as
 * the result, so later mappers and the loader are never called after it. On success, the loaded
 * survey is paired with the options.
 */
package com.pollfish.internal;

public final class SurveyPipeline extends Mapper<SdkParams, PreparedSurvey> {

    public final SurveyLoader loader;
    public final Mapper<SdkParams, SurveyOptions> surveyMapper;
    public final Mapper<?, SdkConfig> configMapper;
    public final Mapper<SdkParams, SurveyRequestData> stateMapper;

    public SurveyPipeline(SurveyLoader loader, Mapper<? super SdkParams, SurveyOptions> surveyMapper, Mapper<?, SdkConfig> configMapper, Mapper<? super SdkParams, SurveyRequestData> stateMapper) {
        this.loader = loader;
        this.surveyMapper = (Mapper<SdkParams, SurveyOptions>) surveyMapper;
        this.configMapper = configMapper;
        this.stateMapper = (Mapper<SdkParams, SurveyRequestData>) stateMapper;
    }

    @Override
    public Outcome<PreparedSurvey> map(SdkParams input) {
        Outcome<PreparedSurvey> res;
        if (input == null) {
            res = Outcome.Failure.NullInput.INSTANCE;
        } else {
            // runs the mapper with its default (null) input
            Outcome<SdkConfig> config = Mapper.map$default(configMapper, null, 1, null);
            // Only a config failure matters here; it stops the chain before any request data is
            // built or a load is attempted.
            if (config instanceof Outcome.Failure) {
                res = (Outcome.Failure) config;
            } else {
                Outcome<SurveyRequestData> requestState = stateMapper.map(input);
                if (requestState instanceof Outcome.Success) {
                    SurveyRequestData stateDto = ((Outcome.Success<SurveyRequestData>) requestState).value;
                    Outcome<Survey> surveyReg = loader.load(stateDto);
                    if (surveyReg instanceof Outcome.Success) {
                        Survey adReg = ((Outcome.Success<Survey>) surveyReg).value;
                        // Options are mapped after the load, so a failed load skips this mapper
                        // entirely.
                        Outcome<SurveyOptions> surveyResponse = surveyMapper.map(input);
                        if (surveyResponse instanceof Outcome.Success) {
                            SurveyOptions localSurvey = ((Outcome.Success<SurveyOptions>) surveyResponse).value;
                            // PreparedSurvey takes the survey first, then the options.
                            res = new Outcome.Success<>(new PreparedSurvey(adReg, localSurvey));
                        } else {
                            res = (Outcome.Failure) surveyResponse;
                        }
                    } else {
                        res = (Outcome.Failure) surveyReg;
                    }
                } else {
                    res = (Outcome.Failure) requestState;
                }
            }
        }
        return res;
    }

}
