/*
 * Exposes a SurveyRequester as a SurveyLoader by passing each request straight through and
 * returning its outcome unchanged.
 */
package com.pollfish.internal;

public final class SurveyLoaderWrapper implements SurveyLoader {

    public final SurveyRequester loader;

    public SurveyLoaderWrapper(SurveyRequester loader) {
        this.loader = loader;
    }

    @Override
    public Outcome<Survey> load(SurveyRequestData data) {
        return loader.request(data);
    }

}
