/*
 * Declares the callbacks of a go-live screen: profile and setting display, camera and
 * beauty-effect setup, VIP call pricing and invitations, and Firebase and IM setup.
 * startBroadcasting receives the BroadcastInfo to use.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.data.restful.response.WidgetItemSuccess;
import com.valtevio.android.domain.model.BeautyEffectInfo;
import com.valtevio.android.domain.model.BroadcastInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.SearchInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.SettingInfo;
import com.valtevio.android.domain.model.VipCallInfo;

import java.util.List;

public interface GoLiveView {

    void setUpListeners();

    /**
     * Takes a flag for centered display along with the message text.
     */
    void showMessage(String message, boolean isCentered);

    void initProfile(MyProfileInfo myProfileInfo);

    void setSetting(WidgetItemSuccess widgetItemSuccess);

    void showDialog();

    void hideDialog();

    void checkNetwork();

    void hideKeyboard();

    void setUpFirebase();

    void forceOffline();

    void startBroadcasting(BroadcastInfo data);

    void failedIMLogin();

    void sendLog(String tag, String message);

    /**
     * showPrice and showChummyLevel both read from a SettingInfo.
     */
    void showPrice(SettingInfo settingInfo);

    void initVipCallSetting(VipCallInfo data);

    /**
     * Starts the camera preview, on the front camera when isFrontCamera is set.
     */
    void setUpCamera(boolean isFrontCamera);

    void showChummyLevel(SettingInfo setting);

    /**
     * Receives the followed users, as SearchInfo entries, offered for a VIP invite.
     */
    void inviteUserVIP(List<SearchInfo> searchInfoFollow);

    void showVIPRoomMessage(String message);

    void initSetting(Setting data);

    void initializeAds();

    void initBeautyEffectSetting(BeautyEffectInfo beautyEffectInfo);
}
