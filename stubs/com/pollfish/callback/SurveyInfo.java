/*
 * Stand-in for com.pollfish.callback.SurveyInfo, the details of a Pollfish survey that its
 * listeners are given. No survey is ever received here, so it carries nothing.
 */
package com.pollfish.callback;

public class SurveyInfo {

    private SurveyInfo() {
    }
}
