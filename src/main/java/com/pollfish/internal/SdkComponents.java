/*
 * A static registry filled by init and read by three factory methods, which build a repository, a
 * loader and a config source from the stored parts. The factories read the static fields at call
 * time, so calling one before init passes nulls into the new object. The context is held only
 * through a weak reference.
 */
package com.pollfish.internal;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class SdkComponents {
    public static SurveyRequester surveyConfig;
    public static ContentSource wallConfig;
    public static ContentSource pollfishConfig;
    public static Callbacks listener;
    public static WeakReference<Context> contextRef;
    public static final SdkComponents INSTANCE = new SdkComponents();

    public final void init(SurveyRequester surveyConfig, ContentSource pollfishConfig, ContentSource wallConfig,
            Callbacks listener, Context context) {
        SdkComponents.surveyConfig = surveyConfig;
        SdkComponents.pollfishConfig = pollfishConfig;
        SdkComponents.wallConfig = wallConfig;
        SdkComponents.listener = listener;
        SdkComponents.contextRef = new WeakReference<>(context);
    }

    public final SurveyRepository createContentComponent() {
        // wallConfig becomes the repository's remote source and pollfishConfig its local source,
        // the reverse of the order in which init takes them.
        return new SurveyRepositoryImpl(wallConfig, pollfishConfig);
    }

    public final SurveyLoader createWebComponent() {
        return new SurveyLoaderWrapper(surveyConfig);
    }

    public final ConfigSource createListenerComponent() {
        return new ListenerComponentImpl(listener);
    }
}
