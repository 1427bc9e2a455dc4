/*
 * Fetches a Survey for the given request data, as an Outcome.
 */
package com.pollfish.internal;

public interface SurveyRequester {

    Outcome<Survey> request(SurveyRequestData data);

}
