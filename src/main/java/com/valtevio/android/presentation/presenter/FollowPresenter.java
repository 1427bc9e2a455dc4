package com.valtevio.android.presentation.presenter;

public interface FollowPresenter {
    void onStart();

    void onTapped(String mToken, Integer postId, String postUser, int postStatus);

    void setUpFollowerList(String mToken, int page, int postId);

    void setUpFollowingList(String mToken, int page, int postId);

    void setUpFollowList(String mToken, int page, int postId);
}
