/*
 * Input to SurveyInteractor: a token, a survey id and the SDK parameters state.
 */
package com.pollfish.internal;

public interface SurveyInput {

    String getToken();

    String getSurveyId();

    SdkParams getState();

}
