/*
 * Declares what the go-live screen asks of its presenter: a start hook, IM login, camera and
 * keyboard handling, and the start-broadcast request. It also covers token-based loads of
 * settings, user search, VIP-call and beauty settings, profile, widget and slug settings, plus an
 * audience hook that takes a database reference.
 */
package com.valtevio.android.presentation.presenter;

import com.google.firebase.database.DatabaseReference;

public interface GoLivePresenter {
    void onStart();
    void initIMLogin(String chumsId, String name, String avatar);
    void initCameraConfig(boolean mFrontCamera);
    void onTappedLayout();
    void onTappedStartLive(String title, String imageCover, String tags, int timeStart, int timeEnd, int numberOfVIP, int mode, boolean isPrivate,
                           Boolean isVipCall, int chummyLevel, int departmentID);
    void initSetting(String token);
    void initSearchUser(String token, String name, int page);
    void initVipCallSetting(String token);
    void initMyProfile(String token);
    void initBeautySetting(String token);
    void initWidget(String token, String slug);
    void createAudience(DatabaseReference viewerCountRef, Integer broadcastId, String dateTime);
    void initPrivateBroadcast(String token, String slug);
    void initPrivateLevel(String token, String slug);
}
