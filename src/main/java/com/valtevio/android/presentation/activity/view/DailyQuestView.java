/*
 * Declares the daily quest callbacks: initiateDailyQuest, handlers for the MyQuestSuccess and
 * InitiateDailyQuestSuccess responses, and dialog, network and message helpers.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.InitiateDailyQuestSuccess;
import com.valtevio.android.data.restful.response.MyQuestSuccess;

public interface DailyQuestView {

    void initiateDailyQuest();

    void onSuccessMyQuest(MyQuestSuccess myQuestSuccess);

    void onSuccessDailyQuestData(InitiateDailyQuestSuccess dailyQuestData);

    void showDialog();

    void hideDialog();

    void checkNetwork();

    void showMessage(String message);
}
