/*
 * Declares the search presenter's operations: setup, tap handling, user search, follow and blocked
 * lists, live users and blocking, each taking its paging or status arguments.
 */
package com.valtevio.android.presentation.presenter;

public interface SearchPresenter {

    void onStart();

    void onTapped(String token, Integer userId, String chumsId, int action);

    void initSearchUser(String token, String keyword, int page);

    void initFollowList(String token, int type, int userId, int page);

    void initBlockedList(String token, int page);

    void initLiveUsers(String token, String type);

    void initBlock(String token, Integer broadcastId, Integer userId, Integer duration, String username);
}
