package com.valtevio.android.presentation.presenter;

import com.google.firebase.database.DatabaseReference;

public interface GoLivePresenter {
    void onStart();
    void initIMLogin(String chumsId, String name, String avatar);
    void initCameraConfig(boolean mFrontCamera);
    void onTappedLayout();
    void onTappedStartLive(String title, String imageCover, String tags, int timeStart, int timeEnd, int numberOfVIP, int mode, boolean isPrivate,
                           Boolean isVipCall, int chummyLevel, int departmentID);
    void initSetting(String modeSetting);
    void initSearchUser(String chumsId, String tag, int page);
    void initVipCallSetting(String chumsId);
    void initMyProfile(String chumsId);
    void initBeautySetting(String chumsId);
    void initWidget(String widgetType, String lang);
    void createAudience(DatabaseReference chatMessagesRef, Integer integer, String userID);
    void initPrivateBroadcast(String chumsId, String count);
    void initPrivateLevel(String chumsId, String count);
}
