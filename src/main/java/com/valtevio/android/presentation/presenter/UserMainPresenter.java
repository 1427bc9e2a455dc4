package com.valtevio.android.presentation.presenter;

/**
 * Presenter contract for the user main screen. List calls take a page and a limit.
 */
public interface UserMainPresenter {

    void onStart();
    void setUpFollowList(String token, int page, int limit);
    void initTopFollowers(String token, int page, int limit, int topLimit);
    void onTappedFollow(String token, Integer id, int followers, boolean isChecked, String status);
}
