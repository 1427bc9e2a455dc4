package com.valtevio.android.utilities;

/**
 * Process-wide instance, created once by initInstance. LoginActivity calls initInstance from
 * onCreate; nothing else in the app uses it yet.
 */
public class BackgroundTasks {

    private static BackgroundTasks sInstance;

    private BackgroundTasks() {
    }

    /**
     * Creates the shared instance on the first call; later calls keep the one already made.
     */
    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new BackgroundTasks();
        }
    }
}
