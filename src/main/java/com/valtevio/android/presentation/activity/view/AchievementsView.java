/*
 * Declares one method, initializeAds, for the screen that implements this contract.
 */
package com.valtevio.android.presentation.activity.view;

public interface AchievementsView {

    void initializeAds();
}
