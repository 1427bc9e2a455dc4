package com.valtevio.android.presentation.presenter;

/**
 * Presenter contract for the user main screen. List calls take a list type and a page.
 */
public interface UserMainPresenter {

    void onStart();
    void setUpFollowList(String token, int type, int page);
    void initTopFollowers(String token, int type, int userId, int page);
    void onTappedFollow(String token, Integer userId, int followType, boolean isChummyProfile, String chumsId);
}
