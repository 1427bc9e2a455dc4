/*
 * Holds the configuration, survey request and listener registry in static fields; they are null
 * until init runs, and each init call replaces all three.
 */
package com.pollfish.internal;

public final class AppStateHolder {
    public static PollfishConfig pollfishConfig;
    public static SurveyRequest surveyConfig;
    public static ListenerRegistry listener;
    public static final AppStateHolder INSTANCE = new AppStateHolder();

    public final void init(PollfishConfig pollfishConfig, SurveyRequest surveyConfig, ListenerRegistry listener) {
        AppStateHolder.pollfishConfig = pollfishConfig;
        AppStateHolder.surveyConfig = surveyConfig;
        AppStateHolder.listener = listener;
    }
}
