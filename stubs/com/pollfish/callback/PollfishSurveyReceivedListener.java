/*
 * Stand-in for com.pollfish.callback.PollfishSurveyReceivedListener, told when Pollfish has a
 * survey for the user. No survey is received here, so it is never called.
 */
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {

    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
