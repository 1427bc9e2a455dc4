/*
 * Contract for the follow screen presenter: start-up, a follow tap carrying the target's id,
 * chumsId and follow type, and three paged list loaders.
 */
package com.valtevio.android.presentation.presenter;

public interface FollowPresenter {
    void onStart();

    void onTapped(String token, Integer followUserID, String chumsId, int type_follow);

    void setUpFollowerList(String token, int type, int page);

    void setUpFollowingList(String token, int type, int page);

    void setUpFollowList(String token, int type, int page);
}
