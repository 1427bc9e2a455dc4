/*
 * Actions the daily quest screen's presenter must support.
 */
package com.valtevio.android.presentation.presenter;

public interface DailyQuestPresenter {

    void onStart();

    void getDailyQuestData();

    void onTappedDailyQuest();

    void initMyQuest(String token, int batch);

}
