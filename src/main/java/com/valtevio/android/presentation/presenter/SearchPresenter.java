/*
 * Declares the search presenter's operations: setup, tap handling, user search, follow and blocked
 * lists, live users and blocking, each taking its paging or status arguments.
 */
package com.valtevio.android.presentation.presenter;

public interface SearchPresenter {

    void onStart();

    void onTapped(String token, Integer requestedUserId, String tag, int status);

    void initSearchUser(String token, String keyword, int page);

    void initFollowList(String token, int userId, int page, int processType);

    void initBlockedList(String token, int page);

    void initLiveUsers(String query, String status);

    void initBlock(String token, Integer requestedUserId, Integer apiCode, Integer page, String status);
}
