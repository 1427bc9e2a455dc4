/*
 * Declares the main screen's callbacks for an app-update setting, wallet, subscriptions, VIP room
 * list, profile, gifts and VIP call setting, plus paging, dialogs, messages and Tencent IM setup
 * and messaging. It fixes only method signatures; no shared state or call order is defined here.
 */
package com.valtevio.android.presentation.activity.view;

import com.valtevio.android.domain.model.GiftInfo;
import com.valtevio.android.domain.model.MyProfileInfo;
import com.valtevio.android.domain.model.MySubscriptionInfo;
import com.valtevio.android.domain.model.Setting;
import com.valtevio.android.domain.model.StarsListInfo;
import com.valtevio.android.domain.model.VipCallInfo;
import com.valtevio.android.domain.model.WalletInfo;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

public interface MainView {

    void checkAppUpdate(Setting setting);

    void checkNetwork();

    void setUpPermissions();

    void setUpMyProfile();

    void refresh();

    void setMyWallet(WalletInfo walletInfo);

    void mySubscription(List<MySubscriptionInfo> mySubscriptionInfo);

    void setUpVipRoom(List<StarsListInfo> starsListInfoList);

    void settingsNexPage(int page);

    void showMessage(String message);

    void initProfile(MyProfileInfo myProfileInfo);

    /**
     * hideDialog takes no type, so a caller cannot say which loader type it is hiding.
     */
    void showDialogLoader(int type);

    void hideDialog();

    void goToHome();

    void initUserInvalidation(String message);

    void initGifts(GiftInfo giftInfo);

    void initTIMManager();

    /**
     * systemMessage, groupId and groupName are all Strings, so swapping them still compiles.
     */
    void sendSystemMessage(String systemMessage, String groupId, String groupName);

    /**
     * Takes the Tencent IM SDK's TIMGroupBaseInfo directly, so every implementer depends on that
     * SDK type.
     */
    void showVIPRoomMessage(TIMGroupBaseInfo timGroupBaseInfo);

    void initVipCallSetting(VipCallInfo vipCallInfo);

}
