package com.valtevio.android.presentation.presenter;

/**
 * Contract the achievements screen calls into; onStart is its only entry point.
 */
public interface AchievementsPresenter {

    //initializes the events and views of this view-model
    void onStart();
}
