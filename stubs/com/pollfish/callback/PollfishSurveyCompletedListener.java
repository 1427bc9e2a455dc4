/*
 * Stand-in for com.pollfish.callback.PollfishSurveyCompletedListener, told when the user has
 * completed a Pollfish survey. No survey is received here, so it is never called.
 */
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {

    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
