/*
 * Loads a Survey for the given request data and reports the result as an Outcome.
 */
package com.pollfish.internal;

public interface SurveyLoader {

    Outcome<Survey> load(SurveyRequestData data);

}
